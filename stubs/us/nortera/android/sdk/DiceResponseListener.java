// Stand-in for the dice maker's Android SDK, which no registry serves: what a die answers to commands.
package us.nortera.android.sdk;

import us.nortera.android.sdk.protocol.constants.Constants;
import us.nortera.android.sdk.protocol.payload.storage.record.Vector3;
import us.nortera.android.sdk.responsedata.AccelerometerData;
import us.nortera.android.sdk.responsedata.DiceStatisticsData;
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

public interface DiceResponseListener {
	void onDiceStatistics(Die die, DiceStatisticsData stats, Exception exception);
	void onRoll(Die die, RollData rd, Exception exception);
	void onFaceReadout(Die die, FaceData rd, Exception exception);
	void onTapReadout(Die die, TapData rd, Exception exception);
	void onLedState(Die die, LedStateData ledData, Exception exception);
	void onAccelerometerReadout(Die die, AccelerometerData rd, Exception exception);
	void onMagnetometerReadout(Die die, MagnetometerData rd, Exception exception);
	void onOrientationReadout(Die die, OrientationData rd, Exception exception);
	void onProximityReadout(Die die, ProximityData rd, Exception exception);
	void onTouchReadout(Die die, TouchData cd, Exception exception);
	void onTemperatureReadout(Die die, TemperatureData rd, Exception exception);
	void onBatteryState(Die die, Constants.BatteryState data, int percentage, boolean low, Exception exception);
	void onPowerMode(Die die, PowerModeData rd, Exception exception);
	void onSubscriptionChangeStatus(Die die, Constants.DataSource subscriptionCode, Exception exception);
	void onSetModeStatus(Die die, Exception exception);
	void onSleepStatus(Die die, Exception exception);
	void onRunLedAnimationStatus(Die die, Exception exception);
	void onPStorageCommunicationInitialized(Die die);
	void onPStorageValueRead(Die die, int handle, int value);
	void onPStorageValueRead(Die die, int handle, String value);
	void onPStorageValueRead(Die die, int handle, Vector3 value);
	void onPStorageValueWrite(Die die, int handle);
	void onPStorageReset(Die die, Exception exception);
	void onPStorageOperationFailed(Die die, Exception exception);
}
