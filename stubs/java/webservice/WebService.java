// Stand-in for the game's web service (/WebService.asmx/...), which can't be had: players kept in memory.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebService {
    private static final String NAME_SPACE = "http://service.example/";

    private final Map<String, Integer> scores = new ConcurrentHashMap<String, Integer>();
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    private final Map<String, String> levels = new ConcurrentHashMap<String, String>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("WebService listening on port " + server.getAddress().getPort());
    }

    /** Port 0 takes a free port; the server answers on 127.0.0.1 only. */
    public static HttpServer start(int port) throws IOException {
        final WebService service = new WebService();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/WebService.asmx/", exchange -> service.handle(exchange));
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = parse("GET".equals(exchange.getRequestMethod()) ? query : body);
        String uid = params.get("uid");
        String answer;
        if (uid == null || uid.isEmpty()) {
            answer = reply("boolean", "false");
        } else if (method.equals("RegisterUser")) {
            scores.put(uid, toInt(params.get("score")));
            answer = reply("boolean", "true");
        } else if (method.equals("QueryRank")) {
            int score = toInt(params.get("newScore"));
            scores.put(uid, score);
            int rank = 1;
            for (int other : scores.values()) {
                if (other > score) {
                    rank++;
                }
            }
            answer = reply("int", String.valueOf(rank));
        } else if (method.equals("UpdateDeviceTokenId")) {
            tokens.put(uid, String.valueOf(params.get("tokenId")));
            answer = reply("boolean", "true");
        } else if (method.equals("UpdateEndgameLevel")) {
            levels.put(uid, String.valueOf(params.get("level")));
            answer = reply("boolean", "true");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String reply(String type, String value) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<" + type + " xmlns=\"" + NAME_SPACE + "\">"
                + value + "</" + type + ">";
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<String, String>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
