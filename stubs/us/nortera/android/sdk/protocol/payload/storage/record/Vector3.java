// Stand-in for the dice maker's Android SDK, which no registry serves: a vector held in persistent storage.
package us.nortera.android.sdk.protocol.payload.storage.record;

public class Vector3 {
	public final int x, y, z;

	public Vector3(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
