/*
 * Id, price, name and description are each set on their own, and any not set stays null. Only the
 * id has a getter.
 */
package com.garrino.game.web.model;

/**
 * The product an Order was paid for.
 */
public class Product {
    private String productId;
    /**
     * Kept as the text it is given; nothing here parses or checks it.
     */
    private String productPrice;
    private String productName;
    private String productDesc;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
}
