// Stand-in for the dice maker's Android SDK, which no registry serves: one accelerometer readout of a die.
package us.nortera.android.sdk.responsedata;

public class AccelerometerData {
	public final long timestamp;
	public final int x;
	public final int y;
	public final int z;
	public final int flags;

	public AccelerometerData(long timestamp, int x, int y, int z, int flags) {
		this.timestamp = timestamp;
		this.x = x;
		this.y = y;
		this.z = z;
		this.flags = flags;
	}
}
