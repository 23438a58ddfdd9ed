// Stand-in for Unity's UnityPlayerActivity, the activity in which the Unity engine runs its player:
// here a plain Activity, so the plug-in's activity starts without the engine.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
