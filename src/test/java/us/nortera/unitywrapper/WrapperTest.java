/*
 * Drives Wrapper as a Unity script would and checks, line by line, what reaches Unity through
 * UnityPlayer.messages. setUp empties the shared static lists, leaves the one die d1 nearby and
 * turns Bluetooth on. Each test then calls start or startConnected, which discard the messages
 * that creating, scanning and connecting produce. Callbacks that DiceController never produces,
 * such as readouts and unusual failures, come from calling the wrapper's listener methods
 * directly. tearDown destroys the wrapper so that it does not pass later static callbacks to
 * Unity.
 */
package us.nortera.unitywrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import us.nortera.android.sdk.BluetoothManipulator;
import us.nortera.android.sdk.DiceController;
import us.nortera.android.sdk.Die;
import us.nortera.android.sdk.protocol.constants.Constants.BatteryState;
import us.nortera.android.sdk.protocol.constants.Constants.PowerMode;
import us.nortera.android.sdk.responsedata.AccelerometerData;
import us.nortera.android.sdk.responsedata.FaceData;
import us.nortera.android.sdk.responsedata.LedStateData;
import us.nortera.android.sdk.responsedata.MagnetometerData;
import us.nortera.android.sdk.responsedata.OrientationData;
import us.nortera.android.sdk.responsedata.PowerModeData;
import us.nortera.android.sdk.responsedata.ProximityData;
import us.nortera.android.sdk.responsedata.RollData;
import us.nortera.android.sdk.responsedata.TapData;
import us.nortera.android.sdk.responsedata.TemperatureData;
import us.nortera.android.sdk.responsedata.TouchData;

/** Each thing that the plug-in does, as a Unity script starts it, then the rules that these rest on. */
@RunWith(RobolectricTestRunner.class)
public class WrapperTest {

	/** The Unity game object that Wrapper sends every message to. */
	private static final String GAME_OBJECT = gameObject() + " ";

	/**
	 * Reads Wrapper's private name by reflection, so the expected lines follow whatever name
	 * Wrapper sends. A failed lookup throws during class initialization, and then no test here
	 * runs.
	 */
	private static String gameObject() {
		try {
			Field name = Wrapper.class.getDeclaredField("UNITY_GAMEOBJECT_NAME");
			name.setAccessible(true);
			return (String) name.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Each test instance gets a fresh die. The same object sits in nearbyDice, so a direct
	 * DiceController.connect(d1) changes the die that the wrapper holds after a scan.
	 */
	private final Die d1 = UnityHostExample.die("D1", 3);
	private Activity activity;
	private Wrapper wrapper;

	@Before
	public void setUp() {
		// Both lists are static and outlive a test; without clearing them, leftovers from an
		// earlier test would appear in received or in a scan.
		UnityPlayer.messages.clear();
		BluetoothManipulator.nearbyDice.clear();
		BluetoothManipulator.nearbyDice.add(d1);
		// With the adapter on, Wrapper.create reports ready and startScan succeeds; tests that
		// need Bluetooth off switch it off themselves.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		// Destroy stops the wrapper from passing callbacks to Unity, as
		// destroyEndsTheScanAndConnectionsThenNothingReachesUnity checks. Without it, an earlier
		// test's wrapper would add lines to a later test's messages.
		if (wrapper != null) wrapper.destroy();
	}

	/** Asserts that Unity received exactly these (method, payload) pairs since the last check. */
	private static void received(String... methodsAndPayloads) {
		// Arguments come in pairs, so an odd count throws ArrayIndexOutOfBoundsException. For
		// example, received("onScanFinished", "false") expects exactly one line, GAME_OBJECT +
		// "onScanFinished false", and received() expects none. Clearing afterwards makes each
		// check cover only what came after the previous one.
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < methodsAndPayloads.length; i += 2) {
			expected.add(GAME_OBJECT + methodsAndPayloads[i] + " " + methodsAndPayloads[i + 1]);
		}
		assertEquals(expected, UnityPlayer.messages);
		UnityPlayer.messages.clear();
	}

	/**
	 * Creating with Bluetooth on always sends ready first; checking it here keeps it out of every
	 * later assertion.
	 */
	private void start() {
		wrapper = Wrapper.create(activity, new int[] {1, 2, 3});
		received("onBluetoothStateChanged", "ready");
	}

	/**
	 * The scan makes D1 known to the wrapper before connect names it by address; the scan and
	 * connection lines are then dropped.
	 */
	private void startConnected() {
		start();
		wrapper.startScan();
		wrapper.connect("D1");
		UnityPlayer.messages.clear();
	}

	/**
	 * Robolectric queues the broadcast on the main looper, so the receiver runs only once the
	 * looper is idled; without that, nothing would be sent before the assertion.
	 */
	private void stateChanges(int state) {
		activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startUpSendsTheStateAndRegistersEveryListener() {
		start();
		assertTrue(wrapper.isValid());
		assertTrue(wrapper.startScan());
		wrapper.connect("D1");
		wrapper.sleep("D1");
		// Each line proves a different listener is registered: scanning twice, connection and
		// response. D1#-40 is the address and signal strength, and the empty part after # in D1#
		// means no error.
		received("onScanStarted", "", "onNewDie", "D1#-40", "onConnectionEstablished", "D1", "onSleepStatus", "D1#");
	}

	@Test
	public void startUpWithBluetoothOffMissingOrNoActivity() {
		// With the adapter off before create, create also asks for Bluetooth to be enabled through
		// startActivityForResult. A null key is accepted.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		Wrapper.create(activity, null).destroy();
		received("onBluetoothStateChanged", "not_ready");
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
		// The request code is compared as a literal, so any change to it in Wrapper fails here.
		assertEquals(3114873, request.requestCode);

		// With Bluetooth unsupported the default adapter is absent, and create reports unsupported
		// instead of not_ready.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		Wrapper.create(activity, null).destroy();
		received("onBluetoothStateChanged", "unsupported");

		// Without an activity the wrapper is invalid and sends nothing, not even a state.
		assertFalse(Wrapper.create(null, null).isValid());
		received();
	}

	@Test
	public void receiverSendsReadyOnlyOnStateOn() {
		start();
		// start already consumed the ready from create, so both expected lines come from these
		// broadcasts: STATE_ON gives ready and TURNING_OFF gives not_ready.
		stateChanges(BluetoothAdapter.STATE_ON);
		stateChanges(BluetoothAdapter.STATE_TURNING_OFF);
		received("onBluetoothStateChanged", "ready", "onBluetoothStateChanged", "not_ready");
	}

	@Test
	public void destroyEndsTheScanAndConnectionsThenNothingReachesUnity() {
		start();
		wrapper.startScan();
		wrapper.connect("D1");
		UnityPlayer.messages.clear();
		// Destroy ends the scan and disconnects D1 while still sending, so Unity hears
		// onScanFinished and onConnectionLost.
		wrapper.destroy();
		received("onScanFinished", "false", "onConnectionLost", "D1");

		// After destroy, none of a state broadcast, a direct connect or a scan reaches Unity. The
		// remembered D1 is gone too, so getModelNumber answers empty.
		stateChanges(BluetoothAdapter.STATE_ON);
		DiceController.connect(d1);
		BluetoothManipulator.startScan();
		received();
		assertEquals("", wrapper.getModelNumber("D1"));
		// The wrapper is already destroyed, so tearDown must not destroy it again.
		wrapper = null;
	}

	@Test
	public void scanFindsAndRemembersDice() {
		start();
		assertTrue(wrapper.startScan());
		wrapper.stopScan();
		// The false in onScanFinished marks a scan that ended without failing;
		// scanWithBluetoothOffFails shows true for a failed scan.
		received("onScanStarted", "", "onNewDie", "D1#-40", "onScanFinished", "false");
		// A die found by the scan stays known after the scan ends; 7 is d1's model number.
		assertEquals("7", wrapper.getModelNumber("D1"));
	}

	@Test
	public void scanWithBluetoothOffFails() {
		start();
		// Switched off after create, so BluetoothManipulator.startScan finds the adapter disabled
		// and calls onScanFailed, which Unity receives as onScanFinished true.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		assertFalse(wrapper.startScan());
		received("onScanFinished", "true");
	}

	@Test
	public void bondedDiceAreJoinedAndRemembered() {
		Die d2 = UnityHostExample.die("D2", 3);
		BluetoothManipulator.nearbyDice.add(d2);
		start();
		// No die is bonded before a connection. DiceController.connect marks the die bonded, and
		// the addresses are joined with # in nearbyDice order: D1, then D1#D2.
		assertEquals("", wrapper.getBoundedDice());
		DiceController.connect(d1);
		assertEquals("D1", wrapper.getBoundedDice());
		DiceController.connect(d2);
		assertEquals("D1#D2", wrapper.getBoundedDice());
		// D2 was never scanned, so this UID answer shows that getBoundedDice also makes the listed
		// dice known.
		assertEquals("UID-D2", wrapper.getUID("D2"));
	}

	@Test
	public void connectDisconnectAndAnOldDie() {
		// Software version 1 is below DiceController's oldest supported version, 2, so connecting
		// OLD fails.
		BluetoothManipulator.nearbyDice.add(UnityHostExample.die("OLD", 1));
		start();
		wrapper.startScan();
		UnityPlayer.messages.clear();
		wrapper.connect("D1");
		assertTrue(wrapper.hasConnectionEstabilished("D1"));
		wrapper.disconnect("D1");
		assertFalse(wrapper.hasConnectionEstabilished("D1"));
		wrapper.connect("D1");
		// Only D1 is connected, so disconnectAll produces a single onConnectionLost.
		wrapper.disconnectAll();
		wrapper.connect("OLD");
		// In the failure payload, the field after the address is 1 here;
		// connectionFailureCodeIsZeroForAnyOtherFailure shows it is 0 for other failures.
		received("onConnectionEstablished", "D1", "onConnectionLost", "D1", "onConnectionEstablished", "D1",
				"onConnectionLost", "D1", "onConnectionFailed", "OLD#1#error:Software version 1 is older than 2");
		assertFalse(wrapper.hasConnectionEstabilished("OLD"));
	}

	@Test
	public void connectionFailureCodeIsZeroForAnyOtherFailure() {
		start();
		// These are called directly as the connection listener, since DiceController reports no
		// other failure. A null exception leaves the error part empty, giving D1#0#.
		wrapper.onConnectionFailed(d1, new Exception("timeout"));
		wrapper.onConnectionFailed(d1, null);
		received("onConnectionFailed", "D1#0#error:timeout", "onConnectionFailed", "D1#0#");
	}

	@Test
	public void dieInformationAndMissingValues() {
		// Every value of this die is null, and each getter below answers with an empty string.
		BluetoothManipulator.nearbyDice.add(new Die("BLANK", (short) -70, null, null, null, null, null, null, null, null, null));
		start();
		wrapper.startScan();
		// The expected values are the ones UnityHostExample.die passes: model 7, software 3,
		// hardware 2, status 0, the UID, 21 LEDs and 6 faces.
		assertEquals(Arrays.asList("7", "3", "2", "0", "UID-D1", "21", "6"), Arrays.asList(wrapper.getModelNumber("D1"),
				wrapper.getSoftwareVersion("D1"), wrapper.getHardwareVersion("D1"), wrapper.getStatus("D1"),
				wrapper.getUID("D1"), wrapper.getLedCount("D1"), wrapper.getFaceCount("D1")));
		assertEquals(Arrays.asList("", "", "", "", "", "", ""), Arrays.asList(wrapper.getModelNumber("BLANK"),
				wrapper.getSoftwareVersion("BLANK"), wrapper.getHardwareVersion("BLANK"), wrapper.getStatus("BLANK"), wrapper.getUID("BLANK"),
				wrapper.getLedCount("BLANK"), wrapper.getFaceCount("BLANK")));
	}

	@Test
	public void unknownAddressGivesEmptyAnswersAndNoMessage() {
		// D1 is connected, yet every call naming the unknown X answers empty or false and sends
		// Unity nothing, even the commands that report errors for a known die.
		startConnected();
		assertEquals(Arrays.asList("", "", ""), Arrays.asList(wrapper.getModelNumber("X"), wrapper.getSoftwareVersion("X"),
				wrapper.getPStorageRecordDescription("X", 1)));
		assertFalse(wrapper.hasConnectionEstabilished("X"));
		wrapper.connect("X");
		wrapper.getDiceStatistics("X");
		wrapper.subscribeRolls("X");
		wrapper.readPStorageValue("X", 1);
		received();
	}

	@Test
	public void statisticsSendEightTotalsThenEachRollCounter() {
		startConnected();
		wrapper.getDiceStatistics("D1");
		// The eight statistics totals come first, then each entry of the long array, here 10 and
		// 20, all joined with #.
		received("onDiceStatistics", "D1#1#2#3#4#5#6#7#8#10#20");
	}

	@Test
	public void everySubscriptionAnswersWithItsSource() {
		startConnected();
		wrapper.subscribeRolls("D1");
		wrapper.unsubscribeRolls("D1");
		wrapper.subscribeFaceReadouts("D1");
		wrapper.unsubscribeFaceReadouts("D1");
		wrapper.subscribeTapReadouts("D1");
		wrapper.unsubscribeTapReadouts("D1");
		wrapper.subscribeLedState("D1");
		wrapper.unsubscribeLedState("D1");
		wrapper.subscribeAccelerometerReadouts("D1");
		wrapper.subscribeAndConfigureAccelerometerReadouts("D1", 10, 1);
		wrapper.unsubscribeAccelerometerReadouts("D1");
		wrapper.subscribeMagnetometerReadouts("D1");
		wrapper.subscribeAndConfigureMagnetometerReadouts("D1", 10, 1);
		wrapper.unsubscribeMagnetometerReadouts("D1");
		wrapper.subscribeOrientationReadouts("D1");
		wrapper.subscribeAndConfigureOrientationReadouts("D1", 10);
		wrapper.unsubscribeOrientationReadouts("D1");
		wrapper.subscribeProximityReadouts("D1");
		wrapper.subscribeAndConfigureProximityReadouts("D1", 10);
		wrapper.unsubscribeProximityReadouts("D1");
		wrapper.subscribeTouchReadouts("D1");
		wrapper.unsubscribeTouchReadouts("D1");
		wrapper.subscribeTemperatureReadouts("D1");
		wrapper.unsubscribeTemperatureReadouts("D1");
		wrapper.subscribeBatteryState("D1");
		wrapper.unsubscribeBatteryState("D1");
		wrapper.subscribePowerMode("D1");
		wrapper.unsubscribePowerMode("D1");
		// There is one source number per call, in call order, from ROLL 0 to POWER_MODE 11. A
		// subscribe, its configuring variant and its unsubscribe all answer with the same number,
		// so accelerometer, magnetometer, orientation and proximity appear three times.
		int[] sources = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11};
		List<String> expected = new ArrayList<String>();
		for (int source : sources) expected.add(GAME_OBJECT + "onSubscriptionChangeStatus D1#" + source + "#");
		// Compared directly because startConnected cleared the list; the empty part after each
		// trailing # means no error.
		assertEquals(expected, UnityPlayer.messages);
	}

	@Test
	public void commandsToADieThatIsNotConnectedAnswerWithAnError() {
		start();
		// D1 is scanned but never connected, so DiceController answers each command with its
		// not-connected exception, whose message follows error:.
		wrapper.startScan();
		UnityPlayer.messages.clear();
		wrapper.subscribeTapReadouts("D1");
		wrapper.getDiceStatistics("D1");
		wrapper.initializePStorageCommunication("D1");
		// Only the subscription answer carries a source between the address and the error: 2, for
		// taps.
		received("onSubscriptionChangeStatus", "D1#2#error:Die D1 is not connected",
				"onDiceStatistics", "D1#error:Die D1 is not connected",
				"onPStorageOperationFailed", "D1#error:Die D1 is not connected");
	}

	@Test
	public void everyReadoutReachesUnityUnderItsOwnNameWithDataOrError() {
		start();
		// Each payload is the address, then the data fields in constructor order, joined with #;
		// for example, RollData(100, 900, 4, 1) gives D1#100#900#4#1.
		wrapper.onRoll(d1, new RollData(100, 900, 4, 1), null);
		wrapper.onFaceReadout(d1, new FaceData(101, 5), null);
		wrapper.onTapReadout(d1, new TapData(102, 1, 2, 3), null);
		wrapper.onLedState(d1, new LedStateData(103, 7, 2, 1), null);
		wrapper.onAccelerometerReadout(d1, new AccelerometerData(104, 1, -2, 3, 0), null);
		wrapper.onMagnetometerReadout(d1, new MagnetometerData(105, 4, 5, -6, 1), null);
		wrapper.onOrientationReadout(d1, new OrientationData(106, 10, 20, 30), null);
		wrapper.onProximityReadout(d1, new ProximityData(107, new int[] {8, 9}), null);
		wrapper.onTouchReadout(d1, new TouchData(108, 3, 1), null);
		wrapper.onTemperatureReadout(d1, new TemperatureData(109, 21.5f), null);
		// DISCHARGING becomes 1 and false becomes 0, giving D1#1#80#0; the SLEEP power mode below
		// becomes 1.
		wrapper.onBatteryState(d1, BatteryState.DISCHARGING, 80, false, null);
		wrapper.onPowerMode(d1, new PowerModeData(110, PowerMode.SLEEP), null);
		received("onRoll", "D1#100#900#4#1", "onFaceReadout", "D1#101#5", "onTapReadout", "D1#102#1#2#3",
				"onLedState", "D1#103#7#2#1", "onAccelerometerReadout", "D1#104#1#-2#3#0",
				"onMagnetometerReadout", "D1#105#4#5#-6#1", "onOrientationReadout", "D1#106#10#20#30",
				"onProximityReadout", "D1#107#8#9", "onTouchReadout", "D1#108#3#1", "onTemperatureReadout", "D1#109#21.5",
				"onBatteryState", "D1#1#80#0", "onPowerMode", "D1#110#1");

		// With an exception, every readout drops its data and sends only the address and
		// error:lost.
		Exception lost = new Exception("lost");
		wrapper.onRoll(d1, null, lost);
		wrapper.onFaceReadout(d1, null, lost);
		wrapper.onTapReadout(d1, null, lost);
		wrapper.onLedState(d1, null, lost);
		wrapper.onAccelerometerReadout(d1, null, lost);
		wrapper.onMagnetometerReadout(d1, null, lost);
		wrapper.onOrientationReadout(d1, null, lost);
		wrapper.onProximityReadout(d1, null, lost);
		wrapper.onTouchReadout(d1, null, lost);
		wrapper.onTemperatureReadout(d1, null, lost);
		wrapper.onBatteryState(d1, null, 0, false, lost);
		wrapper.onPowerMode(d1, null, lost);
		List<String> expected = new ArrayList<String>();
		for (String name : Arrays.asList("onRoll", "onFaceReadout", "onTapReadout", "onLedState", "onAccelerometerReadout",
				"onMagnetometerReadout", "onOrientationReadout", "onProximityReadout", "onTouchReadout",
				"onTemperatureReadout", "onBatteryState", "onPowerMode")) {
			expected.add(GAME_OBJECT + name + " D1#error:lost");
		}
		assertEquals(expected, UnityPlayer.messages);
	}

	@Test
	public void unknownBatteryStatePowerModeAndDataSourceAndAnErrorWithoutMessage() {
		start();
		// A null battery state, power mode or data source has no number, so each becomes an error,
		// and the data source still puts -1 in its slot. An exception without a message gives
		// error:null.
		wrapper.onBatteryState(d1, null, 50, true, null);
		wrapper.onPowerMode(d1, new PowerModeData(1, null), null);
		wrapper.onSubscriptionChangeStatus(d1, null, null);
		wrapper.onSleepStatus(d1, new Exception());
		received("onBatteryState", "D1#error:Unknown battery state", "onPowerMode", "D1#error:Unknown power mode",
				"onSubscriptionChangeStatus", "D1#-1#error:Unknown data source", "onSleepStatus", "D1#error:null");
	}

	@Test
	public void setModeAndSleepAnswerTheirStatus() {
		startConnected();
		// Mode 1 is accepted. Mode 9 has no mode and answers with the same error that
		// DiceController gives for a null mode.
		wrapper.setMode("D1", 1);
		wrapper.setMode("D1", 9);
		wrapper.sleep("D1");
		received("onSetModeStatus", "D1#", "onSetModeStatus", "D1#error:Unknown die mode", "onSleepStatus", "D1#");
	}

	@Test
	public void ledAnimationsAnswerTheirStatus() {
		startConnected();
		// DiceController ignores the colours and timings of blink and fade. Standard type 2 exists
		// and 9 does not, so only the last call fails.
		wrapper.runBlinkAnimation("D1", 0xff, 1, 255, 0, 0, 100, 200, 3);
		wrapper.runFadeAnimation("D1", 0xff, 1, 0, 255, 0, 300, 1000);
		wrapper.runStandardAnimation("D1", 0xff, 1, 2);
		wrapper.runStandardAnimation("D1", 0xff, 1, 9);
		received("onRunLedAnimationStatus", "D1#", "onRunLedAnimationStatus", "D1#", "onRunLedAnimationStatus", "D1#",
				"onRunLedAnimationStatus", "D1#error:Unknown animation type");
	}

	@Test
	public void persistentStorageReadsWritesAndResets() {
		startConnected();
		// This must come first: DiceController fills the handle map only here, and the
		// initialization reports the record count, 3.
		wrapper.initializePStorageCommunication("D1");
		// The description is the record's values joined with #, with the type shown as 0. Handle 9
		// is not a record, so its description is an empty string.
		assertEquals("1#0#0#count#Rolls counted#rolls#0#100#5", wrapper.getPStorageRecordDescription("D1", 1));
		assertEquals("", wrapper.getPStorageRecordDescription("D1", 9));
		wrapper.writePStorageIntValue("D1", 1, 42);
		wrapper.writePStorageStrValue("D1", 2, "Ann");
		wrapper.writePStorageVecValue("D1", 3, 1, 2, 3);
		wrapper.readPStorageValue("D1", 1);
		wrapper.readPStorageValue("D1", 2);
		wrapper.readPStorageValue("D1", 3);
		// Handle 1 holds an INT, so a string write fails, names both types and stores nothing.
		wrapper.writePStorageStrValue("D1", 1, "no");
		// Reset forgets written values, so the next read of handle 1 gives its default 5 instead
		// of 42.
		wrapper.resetPStorage("D1");
		wrapper.readPStorageValue("D1", 1);
		// An unknown handle fails through onPStorageOperationFailed and sends no read.
		wrapper.readPStorageValue("D1", 9);
		received("onPStorageCommunicationInitialized", "D1#3", "onPStorageValueWrite", "D1#1", "onPStorageValueWrite", "D1#2",
				"onPStorageValueWrite", "D1#3", "onPStorageIntValueRead", "D1#1#42", "onPStorageStrValueRead", "D1#2#Ann",
				"onPStorageVec3ValueRead", "D1#3#1#2#3", "onPStorageOperationFailed", "D1#error:Record 1 holds INT, not STRING",
				"onPStorageReset", "D1#", "onPStorageIntValueRead", "D1#1#5",
				"onPStorageOperationFailed", "D1#error:Unknown storage handle 9");
	}
}
