// Stand-in for the dice maker's Android SDK, which no registry serves: what a connection reports.
package us.nortera.android.sdk;

public interface DiceConnectionListener {
	void onConnectionEstablished(Die die);
	void onConnectionLost(Die die);
	void onConnectionFailed(Die die, Exception exception);
}
