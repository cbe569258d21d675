/*
 * Registration callback: onDataReceived gets the UserInfo, and onError accepts any Exception.
 */
package work.bigbrain.inter;

import work.bigbrain.module.UserInfo;

/**
 * @ClassName RegisterCallback
 */
public interface RegisterCallback {
    void onDataReceived(UserInfo data);
    void onError(Exception e);
}
