// Stand-in for the dice maker's Android SDK, which no registry serves: a die whose software is too old.
package us.nortera.android.sdk.exception;

public class UnsupportedSoftwareVersion extends Exception {
	public UnsupportedSoftwareVersion(String message) {
		super(message);
	}
}
