// Stand-in for Tencent's YSDK (not available here): told of the answer to a buyGoods call.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void onPayResult(PayRet ret);
}
