// Stand-in for the dice maker's Android SDK, which no registry serves: one orientation readout of a die.
package us.nortera.android.sdk.responsedata;

public class OrientationData {
	public final long timestamp;
	public final int roll;
	public final int pitch;
	public final int yaw;

	public OrientationData(long timestamp, int roll, int pitch, int yaw) {
		this.timestamp = timestamp;
		this.roll = roll;
		this.pitch = pitch;
		this.yaw = yaw;
	}
}
