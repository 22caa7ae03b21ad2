/*
 * Holds one game's score plus eight placeholder properties, each defaulting to "1" or 1. suffix
 * renders them as an ampersand-joined key=value fragment; uid is not part of that output.
 */
package com.garrino.game.chess.model;

public class Score {
    public String uid;
    /**
     * 当局游戏得分
     */
    public int score;


    /*游戏得分记录*/
    public String property1 = "1";
    public int property2 = 1;
    public String property3 = "1";
    public int property4 = 1;
    public String property5 = "1";
    public int property6 = 1;
    public String property7 = "1";
    public int property8 = 1;


    /**
     * Values are inserted as they are, without URL encoding, so an ampersand or equals sign inside
     * a property would split or change the fragment.
     */
    public String suffix() {
        return String.format("score=%s&scoreProperty1=%s&scoreProperty2=%s&scoreProperty3=%s&scoreProperty4=%s" +
                        "&scoreProperty5=%s&scoreProperty6=%s&scoreProperty7=%s&scoreProperty8=%s",
                score, property1, property2, property3, property4, property5, property6, property7, property8);
    }
}
