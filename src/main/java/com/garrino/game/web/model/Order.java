/*
 * Each of the six fields is filled through its own setter. Only the Product can be read back, so a
 * handler that gets an Order learns nothing else from it through this class.
 */
package com.garrino.game.web.model;

/**
 * A finished purchase, as MyPay hands it to the billing handler.
 */
public class Order {
    private String userId;
    private String market;
    private String errmsg;
    private String orderId;
    private String requestId;
    /**
     * Null until setProduct is called; getProduct hands back the same reference that was set.
     */
    private Product product;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
