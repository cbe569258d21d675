/*
 * Stand-in for the iFlytek speech SDK (a cloud service with microphone and speaker, not available
 * here): the error a callback may report; the stand-in never reports one.
 */
package com.iflytek.cloud;

public class SpeechError {
}
