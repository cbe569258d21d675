/*
 * Login callback: onSuccess receives the resulting UserInfo, and onError receives an IOException.
 */
package work.bigbrain.inter;

import java.io.IOException;

import work.bigbrain.module.UserInfo;

/**
 * @ClassName: LoginCallback
 * @Description: 登录的回调函数
 */
public interface LoginCallback {
    void onSuccess(UserInfo data);
    void onError(IOException ioException);
}
