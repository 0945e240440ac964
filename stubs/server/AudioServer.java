/*
 * Stand-in for the audio server, which cannot be reached from here: a small HTTP server on this
 * machine serving a folder given at its start, laid out as <folder>/<section>/<id>.mp3.
 * GET getSound.php?src=<section>&id=<id> answers {"msg":true} when that file exists and
 * {"msg":false} otherwise; GET <section>/<id>.mp3 returns the file, or 404.
 * Start: java stubs/server/AudioServer.java <folder> [port]   (port 8080 by default), then run
 * the app with -Driaad.server=http://localhost:<port>/
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AudioServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = start(new File(args[0]), port);
        System.out.println("audio server on http://localhost:" + server.getAddress().getPort() + "/ serving " + args[0]);
    }

    /** Starts serving folder on the loopback interface; port 0 picks a free port. */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> handle(folder, exchange));
        server.start();
        return server;
    }

    private static void handle(File folder, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/getSound.php")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            File file = new File(new File(folder, query.getOrDefault("src", "")), query.getOrDefault("id", "") + ".mp3");
            send(exchange, 200, "application/json", ("{\"msg\":" + file.isFile() + "}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(folder, path);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "audio/mpeg", Files.readAllBytes(file.toPath()));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
