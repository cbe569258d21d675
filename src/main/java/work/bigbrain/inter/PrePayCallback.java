/*
 * Prepay callback: onSuccess receives the PrepayWithRequestPaymentResponse, and onError receives
 * an IOException.
 */
package work.bigbrain.inter;

import java.io.IOException;

import work.bigbrain.module.PrepayWithRequestPaymentResponse;

public interface PrePayCallback {
    void onSuccess(PrepayWithRequestPaymentResponse data);
    void onError(IOException ioException);
}
