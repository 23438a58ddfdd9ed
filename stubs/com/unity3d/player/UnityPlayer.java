// Stand-in for Unity's UnityPlayer, which the Unity engine supplies and which can't run here.
// UnitySendMessage writes each message to Android's log under its own tag instead of calling a script.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "UnitySendMessage";

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + "." + method + ": " + message);
	}
}
