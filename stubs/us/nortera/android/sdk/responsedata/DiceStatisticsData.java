// Stand-in for the dice maker's Android SDK, which no registry serves: the statistics that a die keeps.
package us.nortera.android.sdk.responsedata;

public class DiceStatisticsData {
	public final long totalRolls;
	public final long validRolls;
	public final long timesAuthorized;
	public final long chargingCycles;
	public final long chargingTime;
	public final long connectedTime;
	public final long rollTime;
	public final long wakeupCount;
	public final long[] rolls;

	public DiceStatisticsData(long totalRolls, long validRolls, long timesAuthorized, long chargingCycles, long chargingTime, long connectedTime, long rollTime, long wakeupCount, long[] rolls) {
		this.totalRolls = totalRolls;
		this.validRolls = validRolls;
		this.timesAuthorized = timesAuthorized;
		this.chargingCycles = chargingCycles;
		this.chargingTime = chargingTime;
		this.connectedTime = connectedTime;
		this.rollTime = rollTime;
		this.wakeupCount = wakeupCount;
		this.rolls = rolls;
	}
}
