/*
 * Stand-in for the Unity player library (engine not available here): the activity that creates
 * the player and shows its view in a frame first, so a subclass can move that view into its own
 * layout.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class UnityPlayerActivity extends Activity {

    protected UnityPlayerForActivityOrService mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayerForActivityOrService(this);
        FrameLayout frame = new FrameLayout(this);
        frame.addView(mUnityPlayer.getView());
        setContentView(frame);
    }
}
