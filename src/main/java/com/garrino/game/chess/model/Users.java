/*
 * Holds a user's id, device id and app version along with eight placeholder properties defaulting
 * to "1" or 1. suffix formats all of these into an ampersand-joined query fragment using
 * userProperty keys.
 */
package com.garrino.game.chess.model;

public class Users {
    public String uid;
    public String deviceid;
    public String versionName;

    public String property1 = "1";
    public int property2 = 1;
    public String property3 = "1";
    public int property4 = 1;
    public String property5 = "1";
    public int property6 = 1;
    public String property7 = "1";
    public int property8 = 1;

    /**
     * Any null field renders as "null", and values are not URL-encoded.
     */
    public String suffix() {
        return String.format("uid=%s&deviceid=%s&versionName=%s&userProperty1=%s&userProperty2=%s&userProperty3=%s&userProperty4=%s&userProperty5=%s&userProperty6=%s&userProperty7=%s&userProperty8=%s",
                uid, deviceid, versionName, property1, property2, property3, property4, property5, property6, property7, property8);
    }
}
