/*
 * Stand-in for the translation server that com.garvirel.Translator calls, which can't be had here:
 * a small HTTP server on this machine. It reads sl, tl and q from the query, translates q word by
 * word from its own word list (words.tsv beside this folder; a word it lacks stays as it is) and
 * answers in the shape Translator.parseResult reads: [[["word"],["word"],…]].
 *
 * Run: java stubs/translation-server/translationserver/TranslationServer.java [port]
 * The port defaults to the one in the app's settings file, src/main/assets/translate_url.txt.
 */
package translationserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationServer {

    public static final Path WORDS = Path.of("stubs/translation-server/words.tsv");
    public static final Path SETTINGS = Path.of("src/main/assets/translate_url.txt");

    /** "en:ur" and "ur:en" to a map of lower-case words to their translation. */
    private final Map<String, Map<String, String>> mDictionaries = new HashMap<>();

    public TranslationServer(Path words) throws IOException {
        for (String line : Files.readAllLines(words, StandardCharsets.UTF_8)) {
            String[] columns = line.split("\t");
            if (columns.length < 4 || line.startsWith("#"))
                continue;
            add(columns[0], columns[1], columns[2], columns[3]);
            add(columns[1], columns[0], columns[3], columns[2]);
        }
    }

    private void add(String from, String to, String word, String translation) {
        mDictionaries.computeIfAbsent(from + ":" + to, key -> new HashMap<>())
                .put(word.toLowerCase(Locale.ROOT), translation);
    }

    /** The reply for one request: each word of the sentence translated, in Translator's shape. */
    public String translate(String from, String to, String sentence) {
        Map<String, String> words = mDictionaries.getOrDefault(from + ":" + to, Map.of());
        StringBuilder reply = new StringBuilder("[[");
        for (String word : sentence.trim().split("\\s+")) {
            if (word.isEmpty())
                continue;
            if (reply.length() > 2)
                reply.append(',');
            String translation = words.getOrDefault(word.toLowerCase(Locale.ROOT), word);
            reply.append("[\"").append(translation.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"]");
        }
        return reply.append("]]").toString();
    }

    /** Starts serving on this machine's loopback address; stop the returned server when done. */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        byte[] body;
        int status = 200;
        if (query.containsKey("sl") && query.containsKey("tl") && query.containsKey("q")) {
            body = translate(query.get("sl"), query.get("tl"), query.get("q")).getBytes(StandardCharsets.UTF_8);
        } else {
            status = 400;
            body = "sl, tl and q are required".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The port that the app's settings file points the translation URL at. */
    public static int settingsPort() throws IOException {
        Matcher port = Pattern.compile("//[^/:]+:(\\d+)/").matcher(Files.readAllLines(SETTINGS).get(0));
        if (!port.find())
            throw new IOException("no port in " + SETTINGS);
        return Integer.parseInt(port.group(1));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : settingsPort();
        new TranslationServer(WORDS).start(port);
        System.out.println("Translation server stand-in on localhost:" + port);
    }
}
