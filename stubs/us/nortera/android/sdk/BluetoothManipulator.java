// Stand-in for the dice maker's Android SDK, which no registry serves: scanning for dice over the
// activity's Bluetooth adapter. The radio is not rebuilt: a scan finds the dice in nearbyDice.
package us.nortera.android.sdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class BluetoothManipulator {

	/** The dice in range of this device; the example and the tests put stand-in dice here. */
	public static final List<Die> nearbyDice = new ArrayList<Die>();

	private static final List<DiceScanningListener> listeners = new ArrayList<DiceScanningListener>();
	private static Activity activity;
	private static boolean scanning;

	public static void initiate(Activity activity) {
		BluetoothManipulator.activity = activity;
	}

	public static void registerDiceScanningListener(DiceScanningListener listener) {
		listeners.add(listener);
	}

	public static void unregisterDiceScanningListener(DiceScanningListener listener) {
		listeners.remove(listener);
	}

	/** Returns false, after onScanFailed, when the activity has no Bluetooth adapter or it is off. */
	public static boolean startScan() {
		BluetoothAdapter adapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		List<DiceScanningListener> registered = new ArrayList<DiceScanningListener>(listeners);
		if (adapter == null || !adapter.isEnabled()) {
			for (DiceScanningListener listener : registered) listener.onScanFailed();
			return false;
		}
		scanning = true;
		for (DiceScanningListener listener : registered) listener.onScanStarted();
		for (Die die : new ArrayList<Die>(nearbyDice)) {
			for (DiceScanningListener listener : registered) listener.onNewDie(die);
		}
		return true;
	}

	public static void cancelScan() {
		if (!scanning) return;
		scanning = false;
		for (DiceScanningListener listener : new ArrayList<DiceScanningListener>(listeners)) listener.onScanFinished();
	}
}
