// Stand-in for the dice maker's Android SDK, which no registry serves: one temperature readout of a die.
package us.nortera.android.sdk.responsedata;

public class TemperatureData {
	public final long timestamp;
	public final float temperature;

	public TemperatureData(long timestamp, float temperature) {
		this.timestamp = timestamp;
		this.temperature = temperature;
	}
}
