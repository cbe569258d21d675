/*
 * Stand-in for the iFlytek speech SDK (a cloud service with microphone and speaker, not available
 * here): the engine initialisation callback.
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
