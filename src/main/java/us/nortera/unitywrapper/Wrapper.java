/*
 * Bridges a Bluetooth dice SDK to a Unity game. Unity scripts call the public methods with a die's
 * address string. Each SDK listener callback is turned into a '#'-separated text message and sent
 * through UnityPlayer.UnitySendMessage to the game object named in UNITY_GAMEOBJECT_NAME. create
 * must run first: it builds the shared static instance, initialises the SDK on the UI thread,
 * registers listeners and starts reporting Bluetooth state. Commands can only turn an address back
 * into a Die through the static diceMap, which onNewDie and getBoundedDice fill, so a die must be
 * discovered or listed as bonded before it can be connected or queried. destroy undoes the setup
 * and empties the map.
 */
package us.nortera.unitywrapper;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import us.nortera.android.sdk.BluetoothManipulator;
import us.nortera.android.sdk.DiceConnectionListener;
import us.nortera.android.sdk.DiceController;
import us.nortera.android.sdk.DiceResponseListener;
import us.nortera.android.sdk.DiceScanningListener;
import us.nortera.android.sdk.Die;
import us.nortera.android.sdk.exception.UnsupportedSoftwareVersion;
import us.nortera.android.sdk.protocol.constants.Constants;
import us.nortera.android.sdk.protocol.payload.storage.record.PStorageRecordDescription;
import us.nortera.android.sdk.protocol.payload.storage.record.Vector3;
import us.nortera.android.sdk.responsedata.AccelerometerData;
import us.nortera.android.sdk.responsedata.DiceStatisticsData;
import us.nortera.android.sdk.responsedata.FaceData;
import us.nortera.android.sdk.responsedata.LedStateData;
import us.nortera.android.sdk.responsedata.MagnetometerData;
import us.nortera.android.sdk.responsedata.OrientationData;
import us.nortera.android.sdk.responsedata.PowerModeData;
import us.nortera.android.sdk.responsedata.ProximityData;
import us.nortera.android.sdk.responsedata.RollData;
import us.nortera.android.sdk.responsedata.TapData;
import us.nortera.android.sdk.responsedata.TemperatureData;
import us.nortera.android.sdk.responsedata.TouchData;

/**
 * Implements all three SDK listener interfaces, so one object receives scanning, connection and
 * data callbacks; create registers the static instance for each of them.
 */
public class Wrapper implements DiceScanningListener, DiceResponseListener, DiceConnectionListener {



	/**
	 * Every UnitySendMessage call in this class targets this game object name. The Unity scene
	 * therefore needs an object with exactly this name whose scripts define the message method
	 * names used below.
	 */
	private static final String UNITY_GAMEOBJECT_NAME = "DicePlusConnector";
	private static final String TAG = Wrapper.class.getSimpleName();

	/**
	 * Error code placed in the onConnectionFailed message when the failure is an
	 * UnsupportedSoftwareVersion; every other failure reports 0.
	 */
	public static final int ERR_VERSION_MISSMATCH = 1;


	/**
	 * Address-to-Die lookup shared across instances and kept between create calls until destroy
	 * clears it. Entries are added only when the address is absent, so the first Die object stored
	 * for an address stays in use.
	 */
	private static final Map<String, Die> diceMap = new HashMap<String, Die>();

	/**
	 * True only for a wrapper built from a non-null Activity; create returns an invalid one when
	 * given null.
	 */
	public boolean isValid() {
		return valid;
	}

	private boolean valid;

	/**
	 * The single live wrapper: create overwrites it and destroy sets it to null. The SDK
	 * registrations and destroy act on this field, not on this.
	 */
	private static Wrapper instance;
	final Activity activity;
	private Wrapper(Activity activity) {
		this.valid = true;
		this.activity = activity;
	}

	/**
	 * State returned for a null context; activity stays null, so methods needing it fail inside
	 * their try blocks and only log.
	 */
	private Wrapper() {
		this.valid = false;
		this.activity = null;
	}

	/**
	 * Builds the wrapper for the given Activity and wires it into the SDK. instance is first set
	 * to an invalid wrapper, so a null context still yields a non-null but invalid result. The
	 * developer key is handed to DiceController.initiate unchanged.
	 */
	public static Wrapper create(Activity context, final int[] developerKey) {
		instance = new Wrapper();
		try {
			if (context == null) return instance;
			instance = new Wrapper(context);

			//Initiate Bluetooth Manipulator and Dice Controller
			instance.activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// When create is called off the UI thread, runOnUiThread only posts this
					// block, so the receiver registration and the initial state message below can
					// run before the SDK is initiated. The listeners are registered with whatever
					// Wrapper.instance holds when the block runs.
					BluetoothManipulator.initiate(instance.activity);
					DiceController.initiate(developerKey);

					//Register of listeners
					DiceController.registerDiceConnectionListener(Wrapper.instance);
					BluetoothManipulator.registerDiceScanningListener(Wrapper.instance);
					DiceController.registerDiceResponseListener(Wrapper.instance);
				}
			});

			//Start listening for Bluetooth state changes
			IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
			// mReceiver is static and shared, so this registration and the unregistration in
			// destroy must stay paired. It reports later Bluetooth changes, while
			// broadcastInitialBTState covers the state at start.
			instance.activity.registerReceiver(mReceiver, filter);
			//Check current bluetooth state in case of already being enabled
			instance.broadcastInitialBTState();

		} catch(Exception e) {
			// A failure after the valid wrapper is built is only logged, so the returned instance
			// can report isValid true even though setup did not finish.
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
		return instance;
	}

	/**
	 * Request code passed with the enable-Bluetooth prompt in broadcastInitialBTState.
	 */
	static final int REQUEST_ENABLE_BT = 3114873;
	/**
	 * Sends Unity the Bluetooth state once. It sends "unsupported" when the device has no adapter
	 * and "ready" when Bluetooth is on; otherwise it asks the user to enable Bluetooth and sends
	 * "not_ready". If the user then turns it on, mReceiver sends the follow-up "ready".
	 */
	void broadcastInitialBTState() {
		try {
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (mBluetoothAdapter != null) {
				if (mBluetoothAdapter.isEnabled()) {
					UnityPlayer.UnitySendMessage(
							UNITY_GAMEOBJECT_NAME, 
							"onBluetoothStateChanged", 
							"ready");
				} else {
					Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
					activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
					UnityPlayer.UnitySendMessage(
							UNITY_GAMEOBJECT_NAME, 
							"onBluetoothStateChanged", 
							"not_ready");
				}
			} else {
				UnityPlayer.UnitySendMessage(
						UNITY_GAMEOBJECT_NAME, 
						"onBluetoothStateChanged", 
						"unsupported");
			}
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}


	/**
	 * Maps each Bluetooth state broadcast to a Unity message. Only STATE_ON yields "ready";
	 * STATE_OFF, the turning-on and turning-off transitions and a missing state all yield
	 * "not_ready".
	 */
	private static final  BroadcastReceiver mReceiver = new BroadcastReceiver() {  
		@Override  
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();  

			if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){  
				// BluetoothAdapter.ERROR is the fallback when the intent carries no state, and it
				// falls to the default branch.
				final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
				switch(state){
				case BluetoothAdapter.STATE_OFF:
					UnityPlayer.UnitySendMessage(
							UNITY_GAMEOBJECT_NAME, 
							"onBluetoothStateChanged", 
							"not_ready");
					break;  
				case BluetoothAdapter.STATE_ON:
					UnityPlayer.UnitySendMessage(
							UNITY_GAMEOBJECT_NAME, 
							"onBluetoothStateChanged", 
							"ready");
					break;
				default:
					UnityPlayer.UnitySendMessage(
							UNITY_GAMEOBJECT_NAME, 
							"onBluetoothStateChanged", 
							"not_ready");
				}  
			}  
		}  
	};  

	/**
	 * Tears down in order: stop Bluetooth broadcasts, cancel any scan, disconnect the dice,
	 * unregister the three listeners, then drop the instance and empty diceMap. All steps share
	 * one try block, so a failing step skips every later one. After instance is null, a second
	 * call fails at the first line and is only logged.
	 */
	public void destroy() {
		try {
			instance.activity.unregisterReceiver(mReceiver);
			BluetoothManipulator.cancelScan();
			DiceController.disconnectAllDice();

			DiceController.unregisterDiceConnectionListener(instance);
			BluetoothManipulator.unregisterDiceScanningListener(instance);
			DiceController.unregisterDiceResponseListener(instance);

			instance = null;
			// Clearing the map last means a later create starts with no known dice, so scanning or
			// getBoundedDice must run again before commands work.
			diceMap.clear();
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**API for UNITY SCRIPTS**/

	/* Commands */
	public void disconnectAll() {
		try {
			DiceController.disconnectAllDice();
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}


	/**
	 * Returns the SDK's bonded dice as addresses joined by '#', adding any not yet known to
	 * diceMap so later commands can find them. Example: bonded dice A and B build "A#B#", and
	 * cutting the last character gives "A#B". Order follows the set's iteration order.
	 */
	public String getBoundedDice() {
		try {
			String result = "";
			Set<Die> data = DiceController.getBondedDice();

			Die die = null;
			for (Iterator<Die> itr = data.iterator(); itr.hasNext();)
			{
				die = itr.next();

				// As in onNewDie, an existing Die object for the address is kept rather than
				// swapped for the new one.
				if(!diceMap.containsKey(die.getAddress())) {
					diceMap.put(die.getAddress(), die);
				}


				result += die.getAddress()+"#";
			}
			// The empty check guards the substring, which would throw for a length of 0; no bonded
			// dice give "".
			if(!result.equals(""))
				return result.substring(0, result.length()-1);
			else return "";
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
			return "";
		}
	}

	/**
	 * Looks up the Die stored for the address. An unknown address makes diceMap.get return null,
	 * the call throws, and the catch turns it into "". A null model number also gives "".
	 */
	public String getModelNumber(String address) {
		try {
			Long result = diceMap.get(address).getModelNumber();
			if(result == null) return ""; else return result.toString();
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
			return "";
		}
	}	

	/**
	 * Uses the same lookup as getModelNumber and returns the version object's string form. Any
	 * failure, including an unknown address or a null version, gives "".
	 */
	public String getSoftwareVersion(String address) {
		try {
			String result = diceMap.get(address).getSoftwareVersion().toString();
			if(result != null) return result; else return "";
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
			return "";
		}
	}
	public String getHardwareVersion(String address) {

		try {
			String result = diceMap.get(address).getHardwareVersion().toString();
			if(result != null) return result; else return "";
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
			return "";
		}
	}
	public String getStatus(String address) {

		try {
			String result = diceMap.get(address).getStatus().toString();
			if(result != null) return result; else return "";
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
			return "";
		}
	}
	public String getUID(String address) {

		try {
			String result = diceMap.get(address).getUID();
			if(result != null) return result; else return "";
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
			return "";
		}
	}
	/**
	 * Counts come back as decimal strings, e.g. 20 becomes "20"; "" means the address is unknown
	 * or the value is null.
	 */
	public String getLedCount(String address) {

		try {
			Integer result = diceMap.get(address).getLedCount();
			if(result == null) return ""; else return result.toString();
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
			return "";
		}
	}
	public String getFaceCount(String address) {

		try {
			Integer result = diceMap.get(address).getFaceCount();
			if(result == null) return ""; else return result.toString();
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
			return "";
		}
	}
	/**
	 * Only sends the request; the statistics reach Unity later through onDiceStatistics, not as a
	 * return value.
	 */
	public void getDiceStatistics(String address) {

		try {
			DiceController.getDiceStatistics(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}
	/**
	 * Reports whether the SDK counts the die as authenticated. false also covers an unknown
	 * address or any exception.
	 */
	public boolean hasConnectionEstabilished(String address) {

		try {
			return DiceController.isDieAuthenticated(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
			return false;
		}
	}
	public void resetPStorage(String address) {

		try {
			DiceController.resetPStorage(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}
	/**
	 * Completion is reported through onPStorageCommunicationInitialized, which sends the number of
	 * storage descriptions the die holds.
	 */
	public void initializePStorageCommunication(String address) {

		try {
			DiceController.initializePStorageCommunication(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * The value is not returned here; it reaches Unity through an onPStorageValueRead callback.
	 */
	public void readPStorageValue(String address, int handle) {

		try {
			DiceController.readPStorageValue(diceMap.get(address), handle);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * The three write methods differ only in value type (one int, three ints, or a string). Each
	 * logs what it sent, and completion is reported through onPStorageValueWrite.
	 */
	public void writePStorageIntValue(String address, int handle, int intvalue) {

		try {
			DiceController.writePStorageValue(diceMap.get(address), handle, intvalue);
			Log.e("write", "handle: " + handle + " intvalue: " + intvalue);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	public void writePStorageVecValue(String address, int handle, int x, int y, int z) {

		try {
			DiceController.writePStorageValue(diceMap.get(address), handle, x, y, z);
			Log.e("write", "handle: " + handle + " vector: " + x +","+y+","+z);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	public void writePStorageStrValue(String address, int handle, String str) {

		try {
			DiceController.writePStorageValue(diceMap.get(address), handle, str);
			Log.e("write", "handle: " + handle + " str: " + str);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * Formats the stored description for a handle as nine '#'-separated fields: handle, type
	 * index, flags, name, description, unit, min, max and default value. Example: handle 3, type
	 * index 1, flags 0, name "a", description "b", unit "c", range 0 to 10 and default 5 give
	 * "3#1#0#a#b#c#0#10#5". Returns "" when the handle has no description or its type is null.
	 */
	public String getPStorageRecordDescription(String address, int handle) {

		try {
			PStorageRecordDescription vd = diceMap.get(address).valueDescriptions.get(handle);
			if(vd == null) return "";
			if(vd.getType() == null) return ""; 

			String readout = "";
			readout += Integer.toString(vd.getHandle())+ "#" ;
			readout += Integer.toString(vd.getType().index())+ "#" ;
			readout += Integer.toString(vd.getFlags()) + "#" ;
			readout += vd.getName() + "#"; 
			readout += vd.getDescription() + "#"; 
			readout += vd.getUnit() + "#";
			readout += Integer.toString(vd.getMinValue()) + "#";
			readout += Integer.toString(vd.getMaxValue()) + "#";
			readout += vd.getDefaultValue().toString();

			return readout;		

		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
			return "";
		}
	}



	/*** IMPLEMENTATION OF DicePlus API listeners ***/


	/****BLE SCAN IMPLEMENTATION****/


	@Override
	public void onConnectionEstablished(Die die) {
		// The payload is the address alone.
		try {
			String diceNumber = die.getAddress();
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onConnectionEstablished", 
					"" + diceNumber);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * Runs for each die the scan reports. It stores the die in diceMap if the address is new, then
	 * sends "address#rssi", e.g. "A#-60" for a signal of -60.
	 */
	public void onNewDie(Die die) {
		try {
			if(!diceMap.containsKey(die.getAddress())) {
				diceMap.put(die.getAddress(), die);
			}
			String diceNumber = die.getAddress();
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onNewDie", 
					diceNumber + "#" + Short.toString(die.getRSSI()));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * Connect and disconnect resolve the address through diceMap, so they work only for dice
	 * already seen by onNewDie or getBoundedDice. The outcome arrives through
	 * onConnectionEstablished, onConnectionFailed or onConnectionLost.
	 */
	public void connect(String address) {

		try {
			DiceController.connect(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	public void disconnect(String address) {

		try {
			DiceController.disconnectDie(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * A failed scan and a finished scan both go to Unity's onScanFinished; the payload "true"
	 * marks failure and "false" marks a normal end.
	 */
	@Override
	public void onScanFailed() {
		try {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onScanFinished", 
					"true");
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}


	}

	@Override
	public void onScanFinished() {
		try {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onScanFinished", 
					"false");
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}


	}

	@Override
	public void onScanStarted() {
		try {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onScanStarted", 
					"");
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	/**
	 * Returns the SDK's result of starting the scan, or false if it threw. Discovered dice arrive
	 * through onNewDie.
	 */
	public boolean startScan() {

		try {
			return BluetoothManipulator.startScan();
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
			return false;
		}
	}

	public void stopScan() {

		try {
			BluetoothManipulator.cancelScan();
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}


	/**
	 * Builds the status suffix appended after an address: "#" alone for no exception, otherwise
	 * "#error:" plus the message. Example: a message "timeout" gives "#error:timeout", and a null
	 * message gives "#error:null".
	 */
	private String wrapException(Exception exception) {
		return "#" + (exception==null?"":"error:"+exception.getMessage());
	}

	/**
	 * The sensor callbacks share one shape. On an exception they send "address#error:message" and
	 * stop; otherwise they send the address followed by '#'-prefixed fields. Here the fields are
	 * timestamp, x, y, z and flags, e.g. "A#1000#12#-3#980#0".
	 */
	@Override
	public void onAccelerometerReadout(Die die, AccelerometerData rd, Exception exception) {
		String diceNumber = die.getAddress();
		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onAccelerometerReadout", 
					diceNumber + wrapException(exception));
			return;
		}
		try {
			String readout = "";
			readout += "#" + Long.toString(rd.timestamp);
			readout += "#" + Integer.toString(rd.x);
			readout += "#" + Integer.toString(rd.y);
			readout += "#" + Integer.toString(rd.z);
			readout += "#" + Integer.toString(rd.flags);

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onAccelerometerReadout", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	/**
	 * Sends "address#stateIndex#percentage#low", with low as 1 or 0, e.g. "A#2#75#0". A null
	 * battery state gets its own fixed error text instead.
	 */
	@Override
	public void onBatteryState(Die die, Constants.BatteryState data,
			int percentage, boolean low,
			Exception exception) {
		String diceNumber = die.getAddress();
		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onBatteryState", 
					diceNumber + wrapException(exception));
			return;
		}
		if(data == null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onBatteryState", 
					diceNumber + "#error:Unknown battery state");
			return;
		}
		try {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onBatteryState", 
					diceNumber + "#" + Integer.toString(data.index())+ "#" +percentage+ "#" + (low?1:0));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}



	/**
	 * Sends the timestamp, the current touch mask and the change mask, each as a decimal number.
	 */
	@Override
	public void onTouchReadout(Die die, TouchData cd, Exception exception) {
		String diceNumber = die.getAddress();
		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onTouchReadout", 
					diceNumber + wrapException(exception));
			return;
		}
		try {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onTouchReadout", 
					diceNumber + "#" + Long.toString(cd.timestamp)+ 
					"#"+Long.toString(cd.current_state_mask) + "#"+Long.toString(cd.change_mask));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * The field count depends on the readouts array: the timestamp comes first, then one field per
	 * element, so three readings give four fields after the address.
	 */
	@Override
	public void onProximityReadout(Die die, ProximityData rd, Exception exception) {
		String diceNumber = die.getAddress();

		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onProximityReadout", 
					diceNumber + wrapException(exception));
			return;
		}
		try {
			String readout = "";

			readout += "#" + Long.toString(rd.timestamp);

			for(int i = 0; i < rd.readouts.length; i++)  {

				readout += "#" +  Integer.toString(rd.readouts[i]);

			}

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onProximityReadout", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * Status callbacks like this one send the address plus wrapException's suffix, so success
	 * arrives as "address#" with nothing after the separator.
	 */
	@Override
	public void onRunLedAnimationStatus(Die die, Exception exception) {
		String diceNumber = die.getAddress();
		try {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onRunLedAnimationStatus", 
					diceNumber + wrapException(exception));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * Fields: timestamp, duration, face and flags, e.g. "A#5000#300#4#0".
	 */
	@Override
	public void onRoll(Die die, RollData rd, Exception exception) {
		String diceNumber = die.getAddress();

		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onRoll", 
					diceNumber + wrapException(exception));
			return;
		}
		try {
			String readout = "";
			readout += "#" + Long.toString(rd.timestamp);
			readout += "#" + Integer.toString(rd.duration);
			readout += "#" + Integer.toString(rd.face);
			readout += "#" + Integer.toString(rd.flags);

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onRoll", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * Uses the same layout as the accelerometer message: timestamp, x, y, z, flags.
	 */
	@Override
	public void onMagnetometerReadout(Die die, MagnetometerData rd, Exception exception) {

		String diceNumber = die.getAddress();

		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onMagnetometerReadout", 
					diceNumber + wrapException(exception));
			return;
		}
		try {
			String readout = "";
			readout += "#" + Long.toString(rd.timestamp);
			readout += "#" + Integer.toString(rd.x);
			readout += "#" + Integer.toString(rd.y);
			readout += "#" + Integer.toString(rd.z);
			readout += "#" + Integer.toString(rd.flags);

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onMagnetometerReadout", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	/**
	 * Fields: timestamp, LED mask, animation id and type.
	 */
	@Override
	public void onLedState(Die die, LedStateData ledData, Exception exception) {
		String diceNumber = die.getAddress();

		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onLedState", 
					diceNumber + wrapException(exception));
			return;
		}
		try {
			String readout = "#" + Long.toString(ledData.timestamp) + "#" + Long.toString(ledData.mask) + 
					"#" + Long.toString(ledData.animation_id) + "#" + Long.toString(ledData.type);


			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onLedState", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}



	@Override
	public void onConnectionLost(Die die) {

		try {
			String diceNumber = die.getAddress();
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onConnectionLost", 
					"" + diceNumber);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}



	/**
	 * Sends "address#code" plus the error suffix. code is ERR_VERSION_MISSMATCH (1) for an
	 * UnsupportedSoftwareVersion and 0 otherwise. Example: a version failure with message "old"
	 * gives "A#1#error:old", and a null exception gives "A#0#".
	 */
	@Override	
	public void onConnectionFailed(Die die, Exception excp) {

		try {
			String diceNumber = die.getAddress();
			int errorCode = 0;
			if(excp instanceof UnsupportedSoftwareVersion) errorCode = Wrapper.ERR_VERSION_MISSMATCH;
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onConnectionFailed", 
					diceNumber + "#" + Integer.toString(errorCode) + wrapException(excp));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * Reports the data source's index with the error suffix. A null source is sent as index -1
	 * with a fixed error text: "A#-1#error:Unknown data source".
	 */
	@Override
	public void onSubscriptionChangeStatus(Die die,
			Constants.DataSource subscriptionCode, Exception exception) {

		try {
			String diceNumber = die.getAddress();


			if(subscriptionCode == null) {
				UnityPlayer.UnitySendMessage(
						UNITY_GAMEOBJECT_NAME, 
						"onSubscriptionChangeStatus",
						diceNumber + "#" + Integer.toString(-1) + "#error:Unknown data source");
				return;
			}

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onSubscriptionChangeStatus", 
					diceNumber + "#" + Integer.toString(subscriptionCode.index()) + wrapException(exception));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	@Override
	public void onSetModeStatus(Die die, Exception exception) {
		try {
			String diceNumber = die.getAddress();
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onSetModeStatus", 
					diceNumber + wrapException(exception));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}


	@Override
	public void onSleepStatus(Die die, Exception exception) {
		try {
			String diceNumber = die.getAddress();
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onSleepStatus", 
					diceNumber + wrapException(exception));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}


	}

	/**
	 * Each subscription method passes the stored Die to the matching DiceController call, and data
	 * then flows back through the corresponding readout callback. The AndConfigure variants also
	 * pass a frequency and, for the accelerometer and magnetometer, flags.
	 */
	public void subscribeRolls(String address) {
		try {
			DiceController.subscribeRolls(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	public void subscribeLedState(String address) {

		try {
			DiceController.subscribeLedState(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	public void subscribeAccelerometerReadouts(String address) {

		try {
			DiceController.subscribeAccelerometerReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	public void subscribeAndConfigureAccelerometerReadouts(String address, int frequency, int flags) {
		try {
			DiceController.subscribeAccelerometerReadouts(diceMap.get(address), frequency, flags);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}






	public void subscribeBatteryState(String address) {
		try {
			DiceController.subscribeBatteryState(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}





	public void subscribeTouchReadouts(String address) {
		try {
			DiceController.subscribeTouchReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}





	public void subscribeProximityReadouts(String address) {
		try {
			DiceController.subscribeProximityReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}
	public void subscribeAndConfigureProximityReadouts(String address, int frequency) {
		try {
			DiceController.subscribeProximityReadouts(diceMap.get(address), frequency);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}





	public void subscribeOrientationReadouts(String address) {
		try {
			DiceController.subscribeOrientationReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	public void subscribeAndConfigureOrientationReadouts(String address, int frequency) {
		try {
			DiceController.subscribeOrientationReadouts(diceMap.get(address), frequency);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}





	public void subscribeTemperatureReadouts(String address) {
		try {
			DiceController.subscribeTemperatureReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}






	public void subscribePowerMode(String address) {
		try {
			DiceController.subscribePowerMode(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}





	public void subscribeMagnetometerReadouts(String address) {

		try {
			DiceController.subscribeMagnetometerReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}
	public void subscribeAndConfigureMagnetometerReadouts(String address, int frequency, int flags) {
		try {
			DiceController.subscribeMagnetometerReadouts(diceMap.get(address), frequency, flags);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}











	/**
	 * The unsubscribe methods mirror the subscribe ones one for one, each resolving the address
	 * through diceMap.
	 */
	public void unsubscribeRolls(String address) {
		try {
			DiceController.unsubscribeRolls(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}



	}

	public void unsubscribeLedState(String address) {
		try {
			DiceController.unsubscribeLedState(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	public void unsubscribeAccelerometerReadouts(String address) {
		try {
			DiceController.unsubscribeAccelerometerReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}





	public void unsubscribeBatteryState(String address) {
		try {
			DiceController.unsubscribeBatteryState(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}



	public void unsubscribeTouchReadouts(String address) {
		try {
			DiceController.unsubscribeTouchReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}



	public void unsubscribeProximityReadouts(String address) {
		try {
			DiceController.unsubscribeProximityReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}


	public void unsubscribeMagnetometerReadouts(String address) {
		try {
			DiceController.unsubscribeMagnetometerReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}



	public void unsubscribeOrientationReadouts(String address) {
		try {
			DiceController.unsubscribeOrientationReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}


	public void unsubscribeTemperatureReadouts(String address) {
		try {
			DiceController.unsubscribeTemperatureReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}


	public void unsubscribePowerMode(String address) {
		try {
			DiceController.unsubscribePowerMode(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}




	/**
	 * Unity passes the mode as an int, which Constants.DieMode.getMode converts; the status comes
	 * back through onSetModeStatus.
	 */
	public void setMode(String address, int mode) {
		try {
			DiceController.setMode(diceMap.get(address), Constants.DieMode.getMode(mode));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	public void sleep(String address) {
		try {
			DiceController.sleep(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	/**
	 * Mask, priority, colour and timing values are forwarded unchanged. The result is reported
	 * through onRunLedAnimationStatus.
	 */
	public void runBlinkAnimation(String address, int ledMask, int priority, int colorR, int colorG, int colorB, int ledOnPeriod, int ledCyclePeriod, int blinkCount) {
		try {
			DiceController.runBlinkAnimation(diceMap.get(address), ledMask, priority, colorR, colorG, colorB, ledOnPeriod, ledCyclePeriod, blinkCount);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	public void runFadeAnimation(String address, int ledMask, int priority, int colorR, int colorG, int colorB, int fadePeriod, int switchOffTime) {
		try {
			DiceController.runFadeAnimation(diceMap.get(address), ledMask, priority, colorR, colorG, colorB, fadePeriod, switchOffTime);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * The animation type arrives as an int and is mapped with Constants.LedAnimationType.getType
	 * before sending.
	 */
	public void runStandardAnimation(String address, int ledMask, int priority, int animationType) {
		try {
			DiceController.runStandardAnimation(diceMap.get(address), ledMask, priority, Constants.LedAnimationType.getType(animationType));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}


	/**
	 * Sends eight fixed counters in order: total rolls, valid rolls, times authorized, charging
	 * cycles, charging time, connected time, roll time and wakeup count. One field follows for
	 * each entry of the rolls array, so a six-entry array yields fourteen fields after the
	 * address.
	 */
	@Override
	public void onDiceStatistics(Die die, DiceStatisticsData stats,
			Exception exception) {
		String diceNumber = die.getAddress();

		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onDiceStatistics", 
					diceNumber + wrapException(exception));
			return;
		}
		try {
			String readout = "";
			readout += "#" + Long.toString(stats.totalRolls);
			readout += "#" + Long.toString(stats.validRolls);
			readout += "#" + Long.toString(stats.timesAuthorized);
			readout += "#" + Long.toString(stats.chargingCycles);
			readout += "#" + Long.toString(stats.chargingTime);
			readout += "#" + Long.toString(stats.connectedTime);
			readout += "#" + Long.toString(stats.rollTime);
			readout += "#" + Long.toString(stats.wakeupCount);

			for(int i = 0; i < stats.rolls.length; i++)  {

				readout += "#" +  Long.toString(stats.rolls[i]);

			}

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onDiceStatistics", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}


	}

	/**
	 * Fields: timestamp, roll, pitch and yaw.
	 */
	@Override
	public void onOrientationReadout(Die die, OrientationData rd,
			Exception exception) {
		String diceNumber = die.getAddress();

		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onOrientationReadout", 
					diceNumber + wrapException(exception));
			return;
		}
		try {
			String readout = "";
			readout += "#" + Long.toString(rd.timestamp);
			readout += "#" + Integer.toString(rd.roll);
			readout += "#" + Integer.toString(rd.pitch);
			readout += "#" + Integer.toString(rd.yaw);



			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onOrientationReadout", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * A null mode is reported with a fixed error text instead of an index; otherwise the fields
	 * are the timestamp and the mode's index.
	 */
	@Override
	public void onPowerMode(Die die, PowerModeData rd, Exception exception) {
		String diceNumber = die.getAddress();

		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onPowerMode", 
					diceNumber + wrapException(exception));
			return;
		}
		if(rd.mode == null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onPowerMode", 
					diceNumber + "#error:Unknown power mode");
			return;
		}
		try {
			String readout = "";
			readout += "#" + Long.toString(rd.timestamp);
			readout += "#" + Integer.toString(rd.mode.index());


			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onPowerMode", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * Temperature is formatted with Float.toString, so a value of 21.5 arrives as "21.5".
	 */
	@Override
	public void onTemperatureReadout(Die die, TemperatureData rd,
			Exception exception) {
		String diceNumber = die.getAddress();

		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onTemperatureReadout", 
					diceNumber + wrapException(exception));
			return;
		}
		try {
			String readout = "";
			readout += "#" + Long.toString(rd.timestamp);
			readout += "#" + Float.toString(rd.temperature);


			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onTemperatureReadout", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * Sends the number of storage descriptions the die holds, e.g. "A#4". These are the entries
	 * getPStorageRecordDescription reads by handle.
	 */
	@Override
	public void onPStorageCommunicationInitialized(Die die) {
		try {
			String diceNumber = die.getAddress();

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onPStorageCommunicationInitialized", 
					diceNumber + "#" + die.valueDescriptions.size());
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * The three read overloads send to different Unity methods by value type:
	 * onPStorageIntValueRead, onPStorageStrValueRead and onPStorageVec3ValueRead. Here the payload
	 * is "address#handle#value".
	 */
	@Override
	public void onPStorageValueRead(Die die, int handle, int value) {
		try {
			String diceNumber = die.getAddress();
			String readout = "";

			readout += "#" + Long.toString(handle);
			readout += "#" + Long.toString(value);

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onPStorageIntValueRead", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	@Override
	public void onPStorageOperationFailed(Die die, Exception exception) {
		try {
			String diceNumber = die.getAddress();

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onPStorageOperationFailed", 
					diceNumber + wrapException(exception));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	@Override
	public void onPStorageReset(Die die, Exception exception) {
		try {
			String diceNumber = die.getAddress();
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onPStorageReset", 
					diceNumber + wrapException(exception));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * The string value is appended as is after the handle.
	 */
	@Override
	public void onPStorageValueRead(Die die, int handle, String value) {
		try {
			String diceNumber = die.getAddress();
			String readout = "";

			readout += "#" + Long.toString(handle);
			readout += "#" + value;

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onPStorageStrValueRead", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	/**
	 * Confirms a write with "address#handle".
	 */
	@Override
	public void onPStorageValueWrite(Die die, int handle) {
		try {
			String diceNumber = die.getAddress();
			String readout = "";

			readout += "#" + Long.toString(handle);

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onPStorageValueWrite", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}

	/**
	 * The vector is split into three fields, giving "address#handle#x#y#z".
	 */
	@Override
	public void onPStorageValueRead(Die die, int handle, Vector3 value) {
		try {
			String diceNumber = die.getAddress();
			String readout = "";

			readout += "#" + Long.toString(handle);
			readout += "#" + value.x;
			readout += "#" + value.y;
			readout += "#" + value.z;

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onPStorageVec3ValueRead", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	/**
	 * Face and tap subscriptions follow the same pattern as the others; their data arrives in
	 * onFaceReadout and onTapReadout.
	 */
	public void subscribeFaceReadouts(String address) {
		try {
			DiceController.subscribeFaceReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	public void unsubscribeFaceReadouts(String address) {
		try {
			DiceController.unsubscribeFaceReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	public void subscribeTapReadouts(String address) {
		try {
			DiceController.subscribeTapReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	public void unsubscribeTapReadouts(String address) {
		try {
			DiceController.unsubscribeTapReadouts(diceMap.get(address));
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	/**
	 * Fields: timestamp and face.
	 */
	@Override
	public void onFaceReadout(Die die, FaceData rd, Exception exception) {
		String diceNumber = die.getAddress();

		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onFaceReadout", 
					diceNumber + wrapException(exception));
			return;
		}
		try {
			String readout = "";
			readout += "#" + Long.toString(rd.timestamp);
			readout += "#" + Integer.toString(rd.face);

			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onFaceReadout", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}

	}

	/**
	 * Fields: timestamp and the tap's x, y and z.
	 */
	@Override
	public void onTapReadout(Die die, TapData rd, Exception exception) {
		String diceNumber = die.getAddress();

		if(exception!=null) {
			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onTapReadout", 
					diceNumber + wrapException(exception));
			return;
		}
		try {
			String readout = "";
			readout += "#" + Long.toString(rd.timestamp);
			readout += "#" + Integer.toString(rd.x);
			readout += "#" + Integer.toString(rd.y);
			readout += "#" + Integer.toString(rd.z);


			UnityPlayer.UnitySendMessage(
					UNITY_GAMEOBJECT_NAME, 
					"onTapReadout", 
					diceNumber + readout);
		} catch(Exception e) {
			Log.e(TAG, Thread.currentThread().getStackTrace()[1].getMethodName(), e);
		}
	}



}
