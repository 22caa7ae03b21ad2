package com.garrino.game.web.model;

/**
 * A product to pay for, read by Gson from the JSON given to InApps.startPay. The price is in
 * yuan, as text ("6" or "0.5").
 */
public class MyPayInfo {
    private String id;
    private String name;
    private String desc;
    private String price;
    public String callbackobj;
    public String callbackfun;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }
}
