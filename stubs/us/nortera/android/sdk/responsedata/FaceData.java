// Stand-in for the dice maker's Android SDK, which no registry serves: the face that a die shows.
package us.nortera.android.sdk.responsedata;

public class FaceData {
	public final long timestamp;
	public final int face;

	public FaceData(long timestamp, int face) {
		this.timestamp = timestamp;
		this.face = face;
	}
}
