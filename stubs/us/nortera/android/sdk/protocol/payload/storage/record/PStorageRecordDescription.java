// Stand-in for the dice maker's Android SDK, which no registry serves: one record of a die's
// persistent storage, as the die describes it.
package us.nortera.android.sdk.protocol.payload.storage.record;

import us.nortera.android.sdk.protocol.constants.Constants;

public class PStorageRecordDescription {
	private final int handle, flags, minValue, maxValue;
	private final Constants.PStorageValueType type;
	private final String name, description, unit;
	/** An Integer, String or Vector3, as the type says. */
	private final Object defaultValue;

	public PStorageRecordDescription(int handle, Constants.PStorageValueType type, int flags, String name,
			String description, String unit, int minValue, int maxValue, Object defaultValue) {
		this.handle = handle;
		this.type = type;
		this.flags = flags;
		this.name = name;
		this.description = description;
		this.unit = unit;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.defaultValue = defaultValue;
	}

	public int getHandle() { return handle; }
	public Constants.PStorageValueType getType() { return type; }
	public int getFlags() { return flags; }
	public String getName() { return name; }
	public String getDescription() { return description; }
	public String getUnit() { return unit; }
	public int getMinValue() { return minValue; }
	public int getMaxValue() { return maxValue; }
	public Object getDefaultValue() { return defaultValue; }
}
