/*
 * Stand-in for the Unity player library (engine not available here): the player's view is a
 * plain coloured view standing for the character, and UnitySendMessage only logs the object,
 * method and argument it would send to the scene.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class UnityPlayerForActivityOrService {

    private final View view;

    public UnityPlayerForActivityOrService(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(120, 170, 220));
    }

    public View getView() {
        return view;
    }

    public static void UnitySendMessage(String obj, String method, String arg) {
        String line = "UnitySendMessage " + obj + "." + method + "(\"" + arg + "\")";
        Log.i("Unity", line);
        System.out.println(line);
    }
}
