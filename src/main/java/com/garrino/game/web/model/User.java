package com.garrino.game.web.model;

/**
 * The signed-in user handed to IBillingHandler.onGetUserInfo.
 */
public class User {
}
