package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP side that the two stand-in servers share (part of the stand-ins in stubs/, not of the
 * app): a table from path patterns to handlers, served by the JDK's HTTP server on the loopback
 * address. A request's JSON body or form and its query are read into one Call; the handler's
 * answer goes back as JSON. A path outside the table is answered 404, a Refusal with its status
 * and the "message", "error_code" and "errors" that the app's clients read.
 */
final class Routes implements HttpHandler {

    interface Handler {
        JsonElement handle(Call call);
    }

    /** One request: its method, path match, query and body parameters, and the "token" header. */
    static final class Call {
        final String method;
        final Matcher match;
        final Map<String, String> query;
        final JsonObject body;
        final String token;

        Call(String method, Matcher match, Map<String, String> query, JsonObject body, String token) {
            this.method = method;
            this.match = match;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        long id(int group) {
            return Long.parseLong(match.group(group));
        }

        /** A body value, else a query value, else the fallback. */
        String param(String name, String fallback) {
            JsonElement value = body.get(name);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
            return query.getOrDefault(name, fallback);
        }

        long number(String name, long fallback) {
            String value = param(name, null);
            try {
                return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** Refuses the request with an HTTP error status and the reason the app shows. */
    static final class Refusal extends RuntimeException {
        final int status;
        final long code;
        final JsonObject errors;

        Refusal(int status, long code, String message, JsonObject errors) {
            super(message);
            this.status = status;
            this.code = code;
            this.errors = errors;
        }

        Refusal(int status, String message) {
            this(status, status, message, null);
        }
    }

    private final List<Pattern> patterns = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private Consumer<Call> check = call -> { };

    /** Sets a check that every request of the table passes first; it may refuse the request. */
    Routes check(Consumer<Call> check) {
        this.check = check;
        return this;
    }

    Routes add(String pattern, Handler handler) {
        patterns.add(Pattern.compile(pattern));
        handlers.add(handler);
        return this;
    }

    /** Serves the table on 127.0.0.1 at the port; 0 picks a free one. */
    HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        return server;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        int status = 200;
        JsonElement reply;
        try {
            Call call = read(exchange, path);
            if (call != null) {
                check.accept(call);
            }
            reply = call == null ? null : handlers.get(indexOf(path)).handle(call);
            if (reply == null) {
                throw new Refusal(404, "no such path: " + path);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            JsonObject error = new JsonObject();
            error.addProperty("ok", false);
            error.addProperty("message", refusal.getMessage());
            error.addProperty("error_code", refusal.code);
            if (refusal.errors != null) {
                error.add("errors", refusal.errors);
            }
            reply = error;
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("ok", false);
            error.addProperty("message", "bad request: " + e);
            reply = error;
        }
        System.out.println(exchange.getRequestMethod() + " /" + path + " -> " + status);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < patterns.size(); i++) {
            if (patterns.get(i).matcher(path).matches()) {
                return i;
            }
        }
        return -1;
    }

    private Call read(HttpExchange exchange, String path) throws IOException {
        int index = indexOf(path);
        if (index < 0) {
            return null;
        }
        Matcher match = patterns.get(index).matcher(path);
        match.matches();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject body = new JsonObject();
        if (text.startsWith("{")) {
            body = JsonParser.parseString(text).getAsJsonObject();
        } else {
            decode(text).forEach(body::addProperty);
        }
        return new Call(exchange.getRequestMethod(), match, decode(exchange.getRequestURI().getRawQuery()),
                body, exchange.getRequestHeaders().getFirst("token"));
    }

    static Map<String, String> decode(String form) {
        Map<String, String> values = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return values;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
