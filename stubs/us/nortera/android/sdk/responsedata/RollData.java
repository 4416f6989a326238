// Stand-in for the dice maker's Android SDK, which no registry serves: one roll of a die.
package us.nortera.android.sdk.responsedata;

public class RollData {
	public final long timestamp;
	public final int duration;
	public final int face;
	public final int flags;

	public RollData(long timestamp, int duration, int face, int flags) {
		this.timestamp = timestamp;
		this.duration = duration;
		this.face = face;
		this.flags = flags;
	}
}
