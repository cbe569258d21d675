/*
 * Stand-in for the iFlytek speech SDK (a cloud service with microphone and speaker, not available
 * here): one dictation result, as JSON text.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
