/*
 * Stand-in for the iFlytek speech SDK (a cloud service with microphone and speaker, not available
 * here): the success code.
 */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
}
