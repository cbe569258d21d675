/*
 * Callback that delivers a UsageResponseVo on success, or any Exception on failure.
 */
package work.bigbrain.inter;

import work.bigbrain.module.UsageResponseVo;

public interface StartResponseCallback {
    void onDataReceived(UsageResponseVo response);
    void onError(Exception e);
}
