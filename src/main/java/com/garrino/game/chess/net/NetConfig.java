/*
 * Holds the remote web service's namespace, its server base address with port, the service path
 * and the names of its callable methods as string constants.
 */
package com.garrino.game.chess.net;

public class NetConfig {
    public static final String NAME_SPACE = "http://api.chessgame.example/";
    public static final String SERVER_IP = "http://api.chessgame.example:8083";
    public static final String WEB_SERVICE = "/WebService.asmx/";

    public static final String METHOD_NONE = "none";
    public static final String METHOD_REGISTER_USER = "RegisterUser";
    public static final String METHOD_UPDATE_DEVICE_TOKENID = "UpdateDeviceTokenId";
    public static final String METHOD_QUERY_RANK = "QueryRank";
    public static final String METHOD_UPDATE_ENDGAME_LEVEL = "UpdateEndgameLevel";
}
