// Stand-in for the dice maker's Android SDK, which no registry serves: connections and commands to
// dice. Each command is answered at once through the response listeners registered at that moment.
// The dice are not rebuilt: readouts come from a die's own motion, which nothing here makes up.
package us.nortera.android.sdk;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import us.nortera.android.sdk.exception.UnsupportedSoftwareVersion;
import us.nortera.android.sdk.protocol.constants.Constants;
import us.nortera.android.sdk.protocol.constants.Constants.DataSource;
import us.nortera.android.sdk.protocol.constants.Constants.PStorageValueType;
import us.nortera.android.sdk.protocol.payload.storage.record.PStorageRecordDescription;
import us.nortera.android.sdk.protocol.payload.storage.record.Vector3;

public final class DiceController {

	/** Dice with an older software version are refused on connect. */
	static final int OLDEST_SUPPORTED_SOFTWARE_VERSION = 2;

	private static final List<DiceConnectionListener> connectionListeners = new ArrayList<DiceConnectionListener>();
	private static final List<DiceResponseListener> responseListeners = new ArrayList<DiceResponseListener>();
	/** Nothing here makes or checks a key. */
	public static void initiate(int[] developerKey) {
	}

	public static void registerDiceConnectionListener(DiceConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public static void unregisterDiceConnectionListener(DiceConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public static void registerDiceResponseListener(DiceResponseListener listener) {
		responseListeners.add(listener);
	}

	public static void unregisterDiceResponseListener(DiceResponseListener listener) {
		responseListeners.remove(listener);
	}

	private static void connection(Consumer<DiceConnectionListener> callback) {
		for (DiceConnectionListener listener : new ArrayList<DiceConnectionListener>(connectionListeners)) callback.accept(listener);
	}

	private static void respond(Consumer<DiceResponseListener> callback) {
		for (DiceResponseListener listener : new ArrayList<DiceResponseListener>(responseListeners)) callback.accept(listener);
	}

	/** Null for a connected die, else the exception that a command to it answers with. */
	private static Exception notConnected(Die die) {
		return die.connected ? null : new IllegalStateException("Die " + die.getAddress() + " is not connected");
	}

	/** The dice near this device that were bonded on connect. */
	public static Set<Die> getBondedDice() {
		Set<Die> bonded = new LinkedHashSet<Die>();
		for (Die die : BluetoothManipulator.nearbyDice) if (die.bonded) bonded.add(die);
		return bonded;
	}

	public static void connect(final Die die) {
		if (die.getSoftwareVersion() < OLDEST_SUPPORTED_SOFTWARE_VERSION) {
			final Exception exception = new UnsupportedSoftwareVersion("Software version " + die.getSoftwareVersion()
					+ " is older than " + OLDEST_SUPPORTED_SOFTWARE_VERSION);
			connection(listener -> listener.onConnectionFailed(die, exception));
			return;
		}
		die.connected = true;
		die.bonded = true;
		connection(listener -> listener.onConnectionEstablished(die));
	}

	public static void disconnectDie(final Die die) {
		if (!die.connected) return;
		die.connected = false;
		connection(listener -> listener.onConnectionLost(die));
	}

	public static void disconnectAllDice() {
		for (Die die : new ArrayList<Die>(BluetoothManipulator.nearbyDice)) disconnectDie(die);
	}

	public static boolean isDieAuthenticated(Die die) {
		return die.connected;
	}

	public static void getDiceStatistics(final Die die) {
		final Exception exception = notConnected(die);
		respond(listener -> listener.onDiceStatistics(die, exception == null ? die.statistics : null, exception));
	}

	private static void subscription(final Die die, final DataSource source) {
		final Exception exception = notConnected(die);
		respond(listener -> listener.onSubscriptionChangeStatus(die, source, exception));
	}

	public static void subscribeRolls(Die die) { subscription(die, DataSource.ROLL); }
	public static void unsubscribeRolls(Die die) { subscription(die, DataSource.ROLL); }
	public static void subscribeFaceReadouts(Die die) { subscription(die, DataSource.FACE); }
	public static void unsubscribeFaceReadouts(Die die) { subscription(die, DataSource.FACE); }
	public static void subscribeTapReadouts(Die die) { subscription(die, DataSource.TAP); }
	public static void unsubscribeTapReadouts(Die die) { subscription(die, DataSource.TAP); }
	public static void subscribeLedState(Die die) { subscription(die, DataSource.LED_STATE); }
	public static void unsubscribeLedState(Die die) { subscription(die, DataSource.LED_STATE); }
	public static void subscribeAccelerometerReadouts(Die die) { subscription(die, DataSource.ACCELEROMETER); }
	public static void subscribeAccelerometerReadouts(Die die, int frequency, int flags) { subscription(die, DataSource.ACCELEROMETER); }
	public static void unsubscribeAccelerometerReadouts(Die die) { subscription(die, DataSource.ACCELEROMETER); }
	public static void subscribeMagnetometerReadouts(Die die) { subscription(die, DataSource.MAGNETOMETER); }
	public static void subscribeMagnetometerReadouts(Die die, int frequency, int flags) { subscription(die, DataSource.MAGNETOMETER); }
	public static void unsubscribeMagnetometerReadouts(Die die) { subscription(die, DataSource.MAGNETOMETER); }
	public static void subscribeOrientationReadouts(Die die) { subscription(die, DataSource.ORIENTATION); }
	public static void subscribeOrientationReadouts(Die die, int frequency) { subscription(die, DataSource.ORIENTATION); }
	public static void unsubscribeOrientationReadouts(Die die) { subscription(die, DataSource.ORIENTATION); }
	public static void subscribeProximityReadouts(Die die) { subscription(die, DataSource.PROXIMITY); }
	public static void subscribeProximityReadouts(Die die, int frequency) { subscription(die, DataSource.PROXIMITY); }
	public static void unsubscribeProximityReadouts(Die die) { subscription(die, DataSource.PROXIMITY); }
	public static void subscribeTouchReadouts(Die die) { subscription(die, DataSource.TOUCH); }
	public static void unsubscribeTouchReadouts(Die die) { subscription(die, DataSource.TOUCH); }
	public static void subscribeTemperatureReadouts(Die die) { subscription(die, DataSource.TEMPERATURE); }
	public static void unsubscribeTemperatureReadouts(Die die) { subscription(die, DataSource.TEMPERATURE); }
	public static void subscribeBatteryState(Die die) { subscription(die, DataSource.BATTERY); }
	public static void unsubscribeBatteryState(Die die) { subscription(die, DataSource.BATTERY); }
	public static void subscribePowerMode(Die die) { subscription(die, DataSource.POWER_MODE); }
	public static void unsubscribePowerMode(Die die) { subscription(die, DataSource.POWER_MODE); }

	public static void setMode(final Die die, Constants.DieMode mode) {
		final Exception exception = mode == null ? new IllegalArgumentException("Unknown die mode") : notConnected(die);
		respond(listener -> listener.onSetModeStatus(die, exception));
	}

	public static void sleep(final Die die) {
		final Exception exception = notConnected(die);
		respond(listener -> listener.onSleepStatus(die, exception));
	}

	private static void animation(final Die die, final Exception exception) {
		respond(listener -> listener.onRunLedAnimationStatus(die, exception));
	}

	public static void runBlinkAnimation(Die die, int ledMask, int priority, int colorR, int colorG, int colorB,
			int ledOnPeriod, int ledCyclePeriod, int blinkCount) {
		animation(die, notConnected(die));
	}

	public static void runFadeAnimation(Die die, int ledMask, int priority, int colorR, int colorG, int colorB,
			int fadePeriod, int switchOffTime) {
		animation(die, notConnected(die));
	}

	public static void runStandardAnimation(Die die, int ledMask, int priority, Constants.LedAnimationType type) {
		animation(die, type == null ? new IllegalArgumentException("Unknown animation type") : notConnected(die));
	}

	private static void storageFailed(final Die die, final Exception exception) {
		respond(listener -> listener.onPStorageOperationFailed(die, exception));
	}

	/** True for a connected die; false after answering onPStorageOperationFailed. */
	private static boolean storageReady(Die die) {
		Exception exception = notConnected(die);
		if (exception != null) storageFailed(die, exception);
		return exception == null;
	}

	/** The record of this handle, or null after answering onPStorageOperationFailed. */
	private static PStorageRecordDescription record(Die die, int handle) {
		if (!storageReady(die)) return null;
		PStorageRecordDescription record = die.valueDescriptions.get(handle);
		if (record == null) storageFailed(die, new IllegalArgumentException("Unknown storage handle " + handle));
		return record;
	}

	public static void initializePStorageCommunication(final Die die) {
		if (!storageReady(die)) return;
		die.valueDescriptions.clear();
		for (PStorageRecordDescription record : die.records) die.valueDescriptions.put(record.getHandle(), record);
		respond(listener -> listener.onPStorageCommunicationInitialized(die));
	}

	public static void readPStorageValue(final Die die, final int handle) {
		PStorageRecordDescription record = record(die, handle);
		if (record == null) return;
		final Object value = die.storedValues.containsKey(handle) ? die.storedValues.get(handle) : record.getDefaultValue();
		switch (record.getType()) {
		case INT:
			respond(listener -> listener.onPStorageValueRead(die, handle, (Integer) value));
			break;
		case STRING:
			respond(listener -> listener.onPStorageValueRead(die, handle, (String) value));
			break;
		default:
			respond(listener -> listener.onPStorageValueRead(die, handle, (Vector3) value));
		}
	}

	private static void write(final Die die, final int handle, PStorageValueType type, Object value) {
		PStorageRecordDescription record = record(die, handle);
		if (record == null) return;
		if (record.getType() != type) {
			storageFailed(die, new IllegalArgumentException("Record " + handle + " holds " + record.getType() + ", not " + type));
			return;
		}
		die.storedValues.put(handle, value);
		respond(listener -> listener.onPStorageValueWrite(die, handle));
	}

	public static void writePStorageValue(Die die, int handle, int value) {
		write(die, handle, PStorageValueType.INT, value);
	}

	public static void writePStorageValue(Die die, int handle, int x, int y, int z) {
		write(die, handle, PStorageValueType.VECTOR3, new Vector3(x, y, z));
	}

	public static void writePStorageValue(Die die, int handle, String value) {
		write(die, handle, PStorageValueType.STRING, value);
	}

	public static void resetPStorage(final Die die) {
		if (!storageReady(die)) return;
		die.storedValues.clear();
		respond(listener -> listener.onPStorageReset(die, null));
	}
}
