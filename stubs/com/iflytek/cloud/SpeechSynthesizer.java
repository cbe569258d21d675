/*
 * Stand-in for the iFlytek speech SDK (a cloud service with microphone and speaker, not available
 * here): speech synthesis. Each text is logged and kept in a list (spoken()) instead of being
 * played; begin and completion are reported later on the main looper, never inside startSpeaking.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeechSynthesizer {

    private static final List<String> SPOKEN = Collections.synchronizedList(new ArrayList<>());

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        initListener.onInit(ErrorCode.SUCCESS);
        return new SpeechSynthesizer();
    }

    public static List<String> spoken() {
        return SPOKEN;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        Log.i("TTS", "TTS speak: " + text);
        System.out.println("TTS speak: " + text);
        SPOKEN.add(text);
        // This skips the buffer and speak progress callbacks the real SDK reports during playback.
        handler.post(() -> {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        });
        return ErrorCode.SUCCESS;
    }
}
