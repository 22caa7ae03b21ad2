// Stand-in for Tencent's YSDK (not available here): a sign-in record, filled by YSDKApi.getLoginRecord.
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

public class UserLoginRet {
    /** 0 when a user is signed in. */
    public int flag = -1;
    /** 0 when the sign-in succeeded. */
    public int ret = -1;
    /** The ePlatform value of the sign-in. */
    public int platform = ePlatform.None.val();
}
