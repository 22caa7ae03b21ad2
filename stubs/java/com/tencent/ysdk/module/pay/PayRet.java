// Stand-in for Tencent's YSDK (not available here): the answer to a buyGoods call.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public static final int PAID = 0;
    public static final int CANCELLED = 1;

    public int state = CANCELLED;
}
