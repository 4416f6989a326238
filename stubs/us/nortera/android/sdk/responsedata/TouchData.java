// Stand-in for the dice maker's Android SDK, which no registry serves: one touch readout of a die.
package us.nortera.android.sdk.responsedata;

public class TouchData {
	public final long timestamp;
	public final int current_state_mask;
	public final int change_mask;

	public TouchData(long timestamp, int current_state_mask, int change_mask) {
		this.timestamp = timestamp;
		this.current_state_mask = current_state_mask;
		this.change_mask = change_mask;
	}
}
