// Stand-in for the dice maker's Android SDK, which no registry serves: the state of a die's LEDs.
package us.nortera.android.sdk.responsedata;

public class LedStateData {
	public final long timestamp;
	public final int mask;
	public final int animation_id;
	public final int type;

	public LedStateData(long timestamp, int mask, int animation_id, int type) {
		this.timestamp = timestamp;
		this.mask = mask;
		this.animation_id = animation_id;
		this.type = type;
	}
}
