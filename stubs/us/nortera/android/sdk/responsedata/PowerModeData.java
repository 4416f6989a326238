// Stand-in for the dice maker's Android SDK, which no registry serves: the power mode that a die reports.
package us.nortera.android.sdk.responsedata;

import us.nortera.android.sdk.protocol.constants.Constants;

public class PowerModeData {
	public final long timestamp;
	public final Constants.PowerMode mode;

	public PowerModeData(long timestamp, Constants.PowerMode mode) {
		this.timestamp = timestamp;
		this.mode = mode;
	}
}
