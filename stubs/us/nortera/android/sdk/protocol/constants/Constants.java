// Stand-in for the dice maker's Android SDK, which no registry serves: the enumerations that the
// plug-in passes on by index.
package us.nortera.android.sdk.protocol.constants;

public final class Constants {

	public enum BatteryState {
		CHARGING, DISCHARGING, FULL;
		public int index() { return ordinal(); }
	}

	public enum DataSource {
		ROLL, FACE, TAP, LED_STATE, ACCELEROMETER, MAGNETOMETER, ORIENTATION, PROXIMITY, TOUCH, TEMPERATURE, BATTERY, POWER_MODE;
		public int index() { return ordinal(); }
	}

	public enum DieMode {
		NORMAL, LOW_POWER;

		/** The mode with this index, or null when there is none. */
		public static DieMode getMode(int index) {
			return index >= 0 && index < values().length ? values()[index] : null;
		}
	}

	public enum LedAnimationType {
		PULSE, SPIN, FLASH;

		/** The animation type with this index, or null when there is none. */
		public static LedAnimationType getType(int index) {
			return index >= 0 && index < values().length ? values()[index] : null;
		}
	}

	/** The die's power mode, as PowerModeData reports it. */
	public enum PowerMode {
		ACTIVE, SLEEP;
		public int index() { return ordinal(); }
	}

	/** The type of value that a persistent storage record holds. */
	public enum PStorageValueType {
		INT, STRING, VECTOR3;
		public int index() { return ordinal(); }
	}
}
