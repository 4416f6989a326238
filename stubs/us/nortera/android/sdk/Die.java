// Stand-in for the dice maker's Android SDK, which no registry serves: one die. The die is hardware
// and is not rebuilt: the example or a test makes it with what it reports and puts it in
// BluetoothManipulator.nearbyDice. The SDK's own state of the die is kept here for DiceController.
package us.nortera.android.sdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.nortera.android.sdk.protocol.payload.storage.record.PStorageRecordDescription;
import us.nortera.android.sdk.responsedata.DiceStatisticsData;

public class Die {
	private final String address;
	private final short rssi;
	private final Long modelNumber;
	private final Integer softwareVersion, hardwareVersion, status;
	private final String uid;
	private final Integer ledCount, faceCount;
	final DiceStatisticsData statistics;
	final List<PStorageRecordDescription> records;

	/** The die's storage records by handle, filled by DiceController.initializePStorageCommunication. */
	public final Map<Integer, PStorageRecordDescription> valueDescriptions = new HashMap<Integer, PStorageRecordDescription>();
	/** Values written to the die's storage by handle; a record without one holds its default. */
	final Map<Integer, Object> storedValues = new HashMap<Integer, Object>();
	boolean connected, bonded;

	public Die(String address, short rssi, Long modelNumber, Integer softwareVersion, Integer hardwareVersion,
			Integer status, String uid, Integer ledCount, Integer faceCount, DiceStatisticsData statistics,
			List<PStorageRecordDescription> records) {
		this.address = address;
		this.rssi = rssi;
		this.modelNumber = modelNumber;
		this.softwareVersion = softwareVersion;
		this.hardwareVersion = hardwareVersion;
		this.status = status;
		this.uid = uid;
		this.ledCount = ledCount;
		this.faceCount = faceCount;
		this.statistics = statistics;
		this.records = records;
	}

	public String getAddress() { return address; }
	public short getRSSI() { return rssi; }
	public Long getModelNumber() { return modelNumber; }
	public Integer getSoftwareVersion() { return softwareVersion; }
	public Integer getHardwareVersion() { return hardwareVersion; }
	public Integer getStatus() { return status; }
	public String getUID() { return uid; }
	public Integer getLedCount() { return ledCount; }
	public Integer getFaceCount() { return faceCount; }
}
