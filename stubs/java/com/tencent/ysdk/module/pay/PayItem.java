// Stand-in for Tencent's YSDK (not available here): the product a buyGoods call asks to pay for.
package com.tencent.ysdk.module.pay;

public class PayItem {
    public String id;
    public String name;
    public String desc;
    public int price;
    public int num;
}
