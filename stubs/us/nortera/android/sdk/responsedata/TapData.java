// Stand-in for the dice maker's Android SDK, which no registry serves: one tap on a die.
package us.nortera.android.sdk.responsedata;

public class TapData {
	public final long timestamp;
	public final int x;
	public final int y;
	public final int z;

	public TapData(long timestamp, int x, int y, int z) {
		this.timestamp = timestamp;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
