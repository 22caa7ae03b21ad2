// Stand-in for Tencent's YSDK (not available here): told of each sign-in answer.
package com.tencent.ysdk.module.user;

public interface UserListener {
    void onLogin(UserLoginRet ret);
}
