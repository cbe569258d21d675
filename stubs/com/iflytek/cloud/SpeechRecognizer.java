/*
 * Stand-in for the iFlytek speech SDK (a cloud service with microphone and speaker, not available
 * here): dictation. Instead of a microphone it "hears" the text of the system property
 * iflytek.heard (absent or empty: nothing) and, on stopListening after a startListening, hands it
 * to the listener as one dictation result JSON.
 */
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONObject;

public class SpeechRecognizer {

    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        initListener.onInit(ErrorCode.SUCCESS);
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        RecognizerListener current = listener;
        listener = null;
        String heard = System.getProperty("iflytek.heard", "");
        if (current == null || heard.isEmpty()) {
            return;
        }
        // One ws entry per word; each keeps its following space, so the joined words give the text.
        StringBuilder ws = new StringBuilder();
        for (String word : heard.split("(?<= )")) {
            if (ws.length() > 0) {
                ws.append(',');
            }
            ws.append("{\"cw\":[{\"w\":").append(JSONObject.quote(word)).append("}]}");
        }
        // The result arrives synchronously inside stopListening here, whereas the real SDK reports
        // it later from the cloud.
        current.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[" + ws + "]}"), true);
    }
}
