/*
 * Static helpers that drive a character's animations in the Unity scene. Each one sends a named
 * message to a scene object through UnitySendMessage, always with an empty argument. The speaking
 * and head animations each have a start and a stop call.
 */
package work.bigbrain.unityController;

import com.unity3d.player.UnityPlayerForActivityOrService;

public class MyUnityController {

    public static UnityPlayerForActivityOrService mUnityPlayer;//控制unity




    /**
     * Targets the object named U_Char_1. The message name must match a method on that Unity
     * object, or nothing plays.
     */
    public static void playSpeak() {
        UnityPlayerForActivityOrService.UnitySendMessage("U_Char_1", "PlaySpeakAnimation4", "");
    }

    public static void stopSpeak() {
        UnityPlayerForActivityOrService.UnitySendMessage("U_Char_1", "StopSpeak1Animation", "");
    }

    /**
     * Head animations go to the Bip001 object rather than U_Char_1.
     */
    public static void rightHead() {
        UnityPlayerForActivityOrService.UnitySendMessage("Bip001", "PlayRightHeadAnimation1", "");
    }

    public static void stopHead() {
        UnityPlayerForActivityOrService.UnitySendMessage("Bip001", "StopRightHeadAnimation1", "");
    }

    public static void playThink(){
        UnityPlayerForActivityOrService.UnitySendMessage("U_Char_1","PlayFace2s","");
    }


    public static void stopThink(){

    }


}
