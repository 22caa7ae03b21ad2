package com.garrino.game.web.model;

/**
 * The outcome of a purchase or reward, with the object and function a game engine calls back.
 */
public class PayResult {
    public static final int OK = 0;

    public String id;
    public int result;
    public String callbackobj;
    public String callbackfun;
}
