// Stand-in for the dice maker's Android SDK, which no registry serves: one proximity readout of a die, one value per sensor.
package us.nortera.android.sdk.responsedata;

public class ProximityData {
	public final long timestamp;
	public final int[] readouts;

	public ProximityData(long timestamp, int[] readouts) {
		this.timestamp = timestamp;
		this.readouts = readouts;
	}
}
