/*
 * Stand-in for the iFlytek speech SDK (a cloud service with microphone and speaker, not available
 * here): the dictation dialog, only as the type of a field the app never fills.
 */
package com.iflytek.cloud.ui;

public class RecognizerDialog {
}
