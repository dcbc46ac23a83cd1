/*
 * Holds the FAQ list from the seed plus registered devices, issues and message threads in memory
 * for the life of the process, and routes() maps each request name to the handler that reads or
 * changes them. Issues and messages take their ids from the one shared nextId counter, so an issue
 * and its first message never get the same id. registerIssue creates an issue's thread before add
 * appends to it. Every stored message is written with user_type USER, so the unread count that
 * issueList computes is always zero.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the help desk's server, which can't be had (part of stubs/, not of the app). It
 * answers, on 127.0.0.1, the form posts of the help desk's client http.HttpClient2: device
 * registration, the FAQ (from the seed file, with its reference and like counts), and issues
 * with their messages, kept from the requests since its start. Support staff don't exist here,
 * so an issue holds only what the user sent and has nothing unread.
 *
 * Start: java -cp ... server.HelpDeskServer [port] [seed.json]; the app then runs with
 * -Ddallaren.help.base=http://127.0.0.1:port .
 */
public final class HelpDeskServer {
    static final int USER = 0;

    final List<JsonObject> faqs = new ArrayList<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<Long, JsonObject> issues = new LinkedHashMap<>();
    final Map<Long, List<JsonObject>> messages = new LinkedHashMap<>();
    long nextId = 1;

    HelpDeskServer(JsonObject seed) {
        for (JsonElement faq : seed.getAsJsonArray("faqs")) {
            JsonObject item = faq.getAsJsonObject().deepCopy();
            item.addProperty("reference_count", 0);
            item.addProperty("like_count", 0);
            faqs.add(item);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        Path seedFile = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
        HelpDeskServer server = new HelpDeskServer(JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject());
        int bound = server.routes().start(port).getAddress().getPort();
        System.out.println("Help desk stand-in on http://127.0.0.1:" + bound + " (run the app with -Ddallaren.help.base=http://127.0.0.1:" + bound + ")");
    }

    Routes routes() {
        return new Routes()
                .add("initialize.json", this::initialize)
                .add("get_faqs.json", c -> faqs.isEmpty() ? new JsonObject() : faqList())
                .add("increment_(reference|like)_counter", this::increment)
                .add("get_issues.json", c -> issueList())
                .add("register_issue.json", this::registerIssue)
                .add("get_messages.json", this::messageList)
                .add("send_message.json", this::sendMessage);
    }

    JsonElement initialize(Routes.Call c) {
        String uuid = c.param("uuid", "");
        if (uuid.isEmpty()) {
            throw new Routes.Refusal(422, "uuid is required");
        }
        JsonObject device = new JsonObject();
        for (String key : new String[] {"app_key", "push_token", "sdk_ver", "uuid"}) {
            device.addProperty(key, c.param(key, ""));
        }
        devices.put(uuid, device);
        JsonObject reply = new JsonObject();
        reply.addProperty("result", devices.size());
        return reply;
    }

    JsonArray faqList() {
        JsonArray list = new JsonArray();
        for (JsonObject faq : faqs) {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"faq_id", "question", "answer"}) {
                item.add(key, faq.get(key));
            }
            list.add(item);
        }
        return list;
    }

    JsonElement increment(Routes.Call c) {
        String counter = c.match.group(1) + "_count";
        long id = c.number("faq_id", 0);
        for (JsonObject faq : faqs) {
            if (faq.get("faq_id").getAsLong() == id) {
                faq.addProperty(counter, faq.get(counter).getAsLong() + 1);
                JsonObject reply = new JsonObject();
                reply.add(counter, faq.get(counter));
                return reply;
            }
        }
        throw new Routes.Refusal(404, "no such faq: " + id);
    }

    JsonArray issueList() {
        JsonArray list = new JsonArray();
        for (long id : issues.keySet()) {
            JsonObject issue = issues.get(id).deepCopy();
            List<JsonObject> thread = messages.get(id);
            JsonObject last = thread.get(thread.size() - 1);
            issue.addProperty("unread_message_count", thread.stream().filter(m -> m.get("user_type").getAsInt() != USER && !m.has("read")).count());
            issue.add("last_message_sent_datetime_text", last.get("sent_datetime"));
            list.add(issue);
        }
        return list;
    }

    JsonElement registerIssue(Routes.Call c) {
        String body = c.param("message", "").trim();
        if (body.isEmpty()) {
            throw new Routes.Refusal(422, "message is required");
        }
        long id = nextId++;
        JsonObject issue = c.body.deepCopy();
        issue.addProperty("issue_id", String.valueOf(id));
        issue.addProperty("message", body);
        issue.addProperty("status", 0);
        issues.put(id, issue);
        messages.put(id, new ArrayList<>());
        add(id, body);
        JsonObject reply = new JsonObject();
        reply.addProperty("issue_id", String.valueOf(id));
        return reply;
    }

    List<JsonObject> thread(Routes.Call c) {
        List<JsonObject> thread = messages.get(c.number("issue_id", 0));
        if (thread == null) {
            throw new Routes.Refusal(404, "no such issue: " + c.param("issue_id", ""));
        }
        return thread;
    }

    /** The issue's messages after message_id (all without it); staff messages become read. */
    JsonElement messageList(Routes.Call c) {
        long after = c.number("message_id", 0);
        JsonArray list = new JsonArray();
        for (JsonObject message : thread(c)) {
            if (message.get("message_id").getAsLong() > after) {
                message.addProperty("read", true);
                JsonObject item = message.deepCopy();
                item.remove("read");
                list.add(item);
            }
        }
        return list;
    }

    JsonElement sendMessage(Routes.Call c) {
        thread(c);
        String body = c.param("message", "").trim();
        if (body.isEmpty()) {
            throw new Routes.Refusal(422, "message is required");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message_id", String.valueOf(add(c.number("issue_id", 0), body)));
        return reply;
    }

    long add(long issueId, String body) {
        long id = nextId++;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        JsonObject message = new JsonObject();
        message.addProperty("message_id", String.valueOf(id));
        message.addProperty("message", body);
        message.addProperty("type", 0);
        message.addProperty("user_type", USER);
        message.addProperty("sent_datetime", format.format(new Date()));
        messages.get(issueId).add(message);
        return id;
    }
}
