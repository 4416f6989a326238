// Stand-in for Unity's own UnityPlayer, which the Unity engine supplies in a game and which is not
// rebuilt here. It prints and keeps what Unity would receive, so the example and the tests can read it.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

	/** Every message sent so far, in order, as "gameObject method message". */
	public static final List<String> messages = new ArrayList<String>();

	/**
	 * Unlike Unity's UnitySendMessage, which calls the named method on the named game object in
	 * the scene, this one calls nothing and only records the line.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		String line = gameObject + " " + method + " " + message;
		System.out.println(line);
		messages.add(line);
	}
}
