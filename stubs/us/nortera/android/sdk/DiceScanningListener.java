// Stand-in for the dice maker's Android SDK, which no registry serves: what a scan reports.
package us.nortera.android.sdk;

public interface DiceScanningListener {
	void onNewDie(Die die);
	void onScanStarted();
	void onScanFinished();
	void onScanFailed();
}
