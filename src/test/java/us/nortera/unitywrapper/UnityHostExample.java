/*
 * Runs one whole session in the order a Unity game would use it: create, scan, connect, query,
 * subscribe, initialize storage, read and write, disconnect and destroy. It sets up two dice in
 * BluetoothManipulator.nearbyDice, an enabled Bluetooth adapter and a real activity before it
 * calls Wrapper. It asserts nothing; its output is what it prints.
 */
package us.nortera.unitywrapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.nortera.android.sdk.BluetoothManipulator;
import us.nortera.android.sdk.Die;
import us.nortera.android.sdk.protocol.constants.Constants.PStorageValueType;
import us.nortera.android.sdk.protocol.payload.storage.record.PStorageRecordDescription;
import us.nortera.android.sdk.protocol.payload.storage.record.Vector3;
import us.nortera.android.sdk.responsedata.DiceStatisticsData;

/**
 * Plays Unity's part: two stand-in dice lie near a phone with Bluetooth on, and a Unity script drives
 * them through Wrapper. Run with `mvn -B test -Dtest=UnityHostExample`; it prints what each call
 * returns, and the UnityPlayer stand-in prints every message that Unity would receive.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	/** A stand-in die with six faces and three storage records: an int (1), a string (2) and a vector (3). */
	static Die die(String address, int softwareVersion) {
		// The arguments after the address come back through Wrapper's getters, as WrapperTest
		// checks: signal strength -40, model 7, the software version, hardware 2, status 0, the
		// UID, 21 LEDs and 6 faces. The statistics hold eight totals and two roll counters. Each
		// record's last argument is the value a read gives before any write or after a reset.
		return new Die(address, (short) -40, 7L, softwareVersion, 2, 0, "UID-" + address, 21, 6,
				new DiceStatisticsData(1, 2, 3, 4, 5, 6, 7, 8, new long[] {10, 20}),
				Arrays.asList(new PStorageRecordDescription(1, PStorageValueType.INT, 0, "count", "Rolls counted", "rolls", 0, 100, 5),
						new PStorageRecordDescription(2, PStorageValueType.STRING, 0, "owner", "Owner's name", "", 0, 16, "nobody"),
						new PStorageRecordDescription(3, PStorageValueType.VECTOR3, 0, "home", "Home position", "mm", -9, 9, new Vector3(0, 0, 0))));
	}

	@Test
	public void unitySession() {
		// Version 3 is at least DiceController's oldest supported version, 2, so connecting
		// succeeds.
		BluetoothManipulator.nearbyDice.add(die("D1", 3));
		BluetoothManipulator.nearbyDice.add(die("D2", 3));
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		Wrapper wrapper = Wrapper.create(activity, new int[] {1, 2, 3});
		System.out.println("startScan: " + wrapper.startScan());
		wrapper.stopScan();
		wrapper.connect("D1");
		System.out.println("hasConnectionEstabilished: " + wrapper.hasConnectionEstabilished("D1"));
		System.out.println("getModelNumber: " + wrapper.getModelNumber("D1"));
		System.out.println("getSoftwareVersion: " + wrapper.getSoftwareVersion("D1"));
		System.out.println("getFaceCount: " + wrapper.getFaceCount("D1"));
		wrapper.subscribeRolls("D1");
		// This must come before the description lookup and the reads and writes, because
		// DiceController fills a die's handle map only here.
		wrapper.initializePStorageCommunication("D1");
		System.out.println("getPStorageRecordDescription: " + wrapper.getPStorageRecordDescription("D1", 1));
		// The first read gives the default 5, and the read after the write gives 42.
		wrapper.readPStorageValue("D1", 1);
		wrapper.writePStorageIntValue("D1", 1, 42);
		wrapper.readPStorageValue("D1", 1);
		wrapper.disconnect("D1");
		wrapper.destroy();
	}
}
