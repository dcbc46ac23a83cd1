/*
 * Keeps every account, token, history and pending request in memory inside the one ApiServer
 * object, so a restart keeps only what the seed file holds. main reads the seed, builds the route
 * table with routes(), starts it and adds the mail image context by hand. Each route handler takes
 * a Routes.Call and finds the caller through account(c) by the call's token. It changes the shared
 * maps and lists, then returns a JsonObject. Many handlers wrap that object in withBalance so the
 * app reads the new balance from _meta.own_changeset. A chat, mail or call moves past the user's
 * own side only when a teller/ route is called for it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

/**
 * Stand-in for the app's API server, which can't be had (part of stubs/, not of the app). It
 * answers, on 127.0.0.1, the paths that app.api.HttpHelper and the request classes send, with
 * the JSON the app reads: the "ok" flag, "_meta" with paging and own_changeset (the point
 * balance), and the models' json names. Everything it answers comes from its state: the seed
 * file (tellers, categories, banners, campaign codes, missions, products, news) and what the
 * requests since its start have changed (accounts and tokens, karte, favourites, likes,
 * bookmarks, histories and their messages, reviews, reports, points and their history). The
 * teller's side of a consultation is never made up: a request stays pending and a history holds
 * only what the user sent until a person at the start gives a teller's act under teller/ (paths
 * the app never calls). Purchases through Play billing answer unpaid.
 *
 * Start: java -cp ... server.ApiServer [port] [seed.json]; the app then runs with
 * -Ddallaren.api.base=http://127.0.0.1:port/ .
 */
public final class ApiServer {

    /** One registered user: the User json the app reads, and what the server keeps beside it. */
    static final class Account {
        String uid;
        String password;
        long number;
        JsonObject user = new JsonObject();
        String email = "";
        String mailPassword = "";
        int authMails;
        final Set<Long> favorites = new LinkedHashSet<>();
        final Set<Long> blocks = new LinkedHashSet<>();
        final Set<Long> likes = new LinkedHashSet<>();
        final Set<Long> readNews = new LinkedHashSet<>();
        final Set<Long> readThreads = new LinkedHashSet<>();
        final Set<Long> deletedThreads = new LinkedHashSet<>();
        final Set<String> codes = new LinkedHashSet<>();
        final Set<Long> missionsClaimed = new LinkedHashSet<>();
        final List<JsonObject> income = new ArrayList<>();
        final List<JsonObject> gifts = new ArrayList<>();
        final List<JsonObject> partners = new ArrayList<>();
        final List<JsonObject> tickets = new ArrayList<>();
        final List<JsonObject> omikuji = new ArrayList<>();
        /**
         * Counts the user's actions by name: login, karte, message, review, register, partner and
         * request_ followed by a teller id. A seeded mission reads its progress from the counter
         * that its "counter" field names.
         */
        final Map<String, Long> counters = new HashMap<>();
        String bonusDay = "";
        int loginDays;
        String adDay = "";
        int adRewards;
        boolean readHistory;
        boolean readHistorySample;
        boolean icInfoRead;
        long newsAccess;
    }

    /** A chat, mail or telephone history of one user with one teller. */
    static final class History {
        String kind;
        long id;
        String uid;
        long tellerId;
        long created;
        long modified;
        long finishedAt;
        boolean bookmark;
        boolean inputting;
        boolean chanceUsed;
        // A call's length in seconds, from the teller's approval to its end, and the minutes its free ticket gave.
        long seconds;
        long freeMinutes;
        String memo = "";
        JsonObject review;
        final List<JsonObject> messages = new ArrayList<>();
    }

    /** A request to a teller (chat or telephone) that waits for the teller's answer. */
    static final class Pending {
        String kind;
        long id;
        String uid;
        long tellerId;
        long created;
        /**
         * Changes from "pending" to "approved" or "declined" through tellerAnswer, or to
         * "canceled" through cancelPending. Entries leave the list only when their account is
         * deleted. status, tellerInbox and tellerView count only those still pending.
         */
        String status = "pending";
        long historyId;
        long ticketId;
    }

    /** The karte fields that updateUser takes. */
    static final Set<String> KARTE = Set.of("name", "kana_name", "first_name", "kana_first_name", "gender", "birthday",
            "birthtime", "blood_type", "prefecture_code", "marital_status");

    final JsonObject seed;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<Long, JsonObject> tellers = new LinkedHashMap<>();
    final Map<Long, JsonObject> categories = new LinkedHashMap<>();
    final List<History> histories = new ArrayList<>();
    final List<Pending> pending = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> recommends = new ArrayList<>();
    final List<JsonObject> partnerActions = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    final Map<Long, byte[]> images = new ConcurrentHashMap<>();
    /** This server's own address, which the addresses of the mails' images start with. */
    String base = "";
    /**
     * One counter for every id the server makes: histories, messages, requests, tickets, reviews,
     * income, partners and images. It starts at 1000 and only grows, so the paging cursors can
     * compare these ids as creation order.
     */
    long nextId = 1000;

    /**
     * Replaces each teller's category uid arrays with the category objects themselves. tellerView,
     * hasCategory and the matching in recommendedFavorites, recommendMatch and diagnosisResult
     * then read ids and names off the teller directly.
     */
    ApiServer(JsonObject seed) {
        this.seed = seed;
        for (String group : new String[] {"fortune_telling_methods", "fortune_telling_styles", "fortune_telling_regions"}) {
            for (JsonElement category : seed.getAsJsonObject("categories").getAsJsonArray(group)) {
                categories.put(category.getAsJsonObject().get("uid").getAsLong(), category.getAsJsonObject());
            }
        }
        for (JsonElement element : seed.getAsJsonArray("tellers")) {
            JsonObject teller = element.getAsJsonObject().deepCopy();
            for (String group : new String[] {"fortune_telling_methods", "fortune_telling_styles", "fortune_telling_regions", "fortune_telling_emphasize_points"}) {
                JsonArray expanded = new JsonArray();
                if (teller.has(group)) {
                    teller.getAsJsonArray(group).forEach(uid -> expanded.add(categories.get(uid.getAsLong())));
                }
                teller.add(group, expanded);
            }
            tellers.put(teller.get("_id").getAsLong(), teller);
        }
        seed.getAsJsonArray("reviews").forEach(review -> reviews.add(review.getAsJsonObject().deepCopy()));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seedFile = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
        ApiServer server = new ApiServer(JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject());
        HttpServer http = server.routes().start(port);
        http.createContext("/mail_images/", server::image);
        int bound = http.getAddress().getPort();
        server.base = "http://127.0.0.1:" + bound + "/";
        System.out.println("API stand-in on http://127.0.0.1:" + bound + "/ (run the app with -Ddallaren.api.base=http://127.0.0.1:" + bound + "/)");
    }

    Routes routes() {
        return new Routes()
                .check(this::maintenance)
                .add("users/create", this::createUser)
                .add("users/auth", this::auth)
                .add("users/delete", this::deleteUser)
                .add("my/status", c -> status(account(c)))
                .add("my/user", c -> obj("ok", true, "user", account(c).user))
                .add("updateUser", this::updateUser)
                .add("my/register_type", this::registerType)
                .add("my/unread_count", c -> obj("ok", true, "unread_count", unreadCount(account(c))))
                .add("my/notification_setting", c -> obj("ok", true, "notification_setting", account(c).user.get("notification_setting")))
                .add("my/notification_setting/update", this::notificationUpdate)
                .add("resume_informations/(validate|create|edit)", this::resume)
                .add("resume_informations/mail", this::resumeMail)
                .add("resume_informations/send_auth_mail", this::sendAuthMail)
                .add("resume_informations/reset_password", this::resetPassword)
                .add("resume_informations/auth_and_change_password", this::changePassword)
                .add("fortune_tellers/search", this::search)
                .add("fortune_tellers/(ranking|mail_ranking|telephone_ranking)", this::ranking)
                .add("fortune_tellers/recommended_favorites", this::recommendedFavorites)
                .add("fortune_tellers/chat_sample_random", this::chatSample)
                .add("fortune_tellers/(\\d+)", this::teller)
                .add("fortune_tellers/(\\d+)/words_of_thanks", this::wordsOfThanks)
                .add("fortune_tellers/(\\d+)/user_news_from_tellers", c -> tellerNews(c, n -> n.get("teller_id").getAsLong() == c.id(1)))
                .add("fortune_tellers/report/violation", this::report)
                .add("fortune_tellers/user_news_from_teller/(\\d+)/(like|unlike)", this::like)
                .add("fortune_tellers/(\\d+)/request_tel/android", this::requestTelephone)
                .add("fortune_tellers/(\\d+)/gifts", this::sendGift)
                .add("my/(favorite|blocked)_tellers", this::myTellers)
                .add("my/favorite_fortune_tellers/user_news_from_tellers", c -> tellerNews(c, n -> account(c).favorites.contains(n.get("teller_id").getAsLong())))
                .add("my/user_news_from_teller", this::newsFromTellers)
                .add("my/fortune_telling_histories", c -> historyList(c, "fortune_telling", "fortune_telling_histories"))
                .add("my/mail_histories", c -> historyList(c, "mail", "mail_histories"))
                .add("my/telephone_histories", c -> historyList(c, "telephone", "telephone_histories"))
                .add("my/history_bookmark", c -> historyList(c, null, "history_bookmarks"))
                .add("my/mail_histories/check", this::mailCheck)
                .add("mail_histories/create", this::sendMail)
                .add("messages", this::sendText)
                .add("fortune_telling_histories/(\\d+)/messages", c -> messages(c, "fortune_telling", "messages"))
                .add("mail_histories/(\\d+)/mail_messages", c -> messages(c, "mail", "mail_messages"))
                .add("fortune_telling_histories/(\\d+)/send_(stamp|template)_message", this::sendStock)
                .add("fortune_telling_histories/(\\d+)/inputting", this::inputting)
                .add("fortune_telling_histories/(\\d+)/points_short_dialog", this::pointsShort)
                .add("fortune_telling_histories/(\\d+)/use_chance_point_in_chat", this::useChance)
                .add("(fortune_telling|mail|telephone)_histories/(\\d+)/(simple_review|review)", this::review)
                .add("telephone_histories/(\\d+)/activity", this::telephoneActivity)
                .add("telephone_histories/(\\d+)/memo", this::memo)
                .add("telephone_histories/(\\d+)/memo/update", this::memoUpdate)
                .add("(fortune_telling|mail|telephone)_histories/(\\d+)/bookmark/update", this::bookmark)
                .add("(fortune_telling|mail)_histories/(\\d+)/delete", this::deleteHistory)
                .add("fortune_telling_histories/(\\d+)/(activity|chance_point_icon|teller_inputting|finish)", this::chatState)
                .add("fortune_tellers/(\\d+)/(favorite|unfavorite|block|unblock)", this::tellerMark)
                .add("fortune_tellers/(\\d+)/status", this::tellerStatus)
                .add("fortune_tellers/(\\d+)/request_chat", this::requestChat)
                .add("fortune_tellers/(\\d+)/request_when_free", this::requestWhenFree)
                .add("fortune_telling_requests/(\\d+)", this::chatRequest)
                .add("my/direct_message_threads", this::threads)
                .add("direct_message_threads/(\\d+)/(read|delete)", this::threadMark)
                .add("my/(bonus|gift)_point_histories", this::pointHistories)
                .add("telephone_histories/statusError/update", c -> withBalance(account(c), obj("ok", true)))
                .add("telephone_requests/(\\d+)", this::telephoneRequest)
                .add("my/pending_requests/cancel", this::cancelPending)
                .add("agora/telephone_histories/(\\d+)/get_real_time_limit_second", this::realTimeLimit)
                .add("agora/telephone_histories/(\\d+)/get_call_token", this::callToken)
                .add("teller/requests", this::tellerInbox)
                .add("teller/requests/(\\d+)/(approve|decline)", this::tellerAnswer)
                .add("teller/histories/(\\d+)/(message|partner_request|answer|end)", this::tellerAct)
                .add("free_ticket/(\\d+)", this::freeTickets)
                .add("urala_recommends/check_available", this::recommendAvailable)
                .add("urala_recommends/match", this::recommendMatch)
                .add("urala_recommends/(\\d+)/request", this::recommendRequest)
                .add("my/user_partner_infos/search", this::partners)
                .add("user_partner_infos/create", this::partnerCreate)
                .add("user_partner_infos/([^/]+)/update", this::partnerUpdate)
                .add("teller/send_partner_info_input_action", this::partnerAction)
                .add("campaign_codes/register", this::campaignCode)
                .add("my/missions", this::missions)
                .add("mission/(\\d+)/point_get", this::missionPoints)
                .add("my/login_bonus", this::loginBonus)
                .add("omikuji_histories/draw", this::omikuji)
                .add("my/ic_info_online/read", c -> { account(c).icInfoRead = true; return obj("ok", true); })
                .add("user_read_history/check", this::readHistoryCheck)
                .add("user_read_history/read", this::readHistory)
                .add("my/free_daily_content", this::dailyContent)
                .add("user_news", this::userNews)
                .add("user_news/(\\d+)", this::userNewsItem)
                .add("my/user_news/news_list", this::newsList)
                .add("top_screen_banners/(\\w+)", c -> obj("ok", true, "top_screen_banners", array(seedList("banners", b -> b.get("screen").getAsString().equals(c.match.group(1))))))
                .add("my/purchase_histories", this::purchaseHistories)
                .add("android_products", c -> obj("ok", true, "android_products", seed.get("android_products"), "payment_methods", seed.get("payment_methods")))
                .add("android_products/consume_with_product_uid", c -> { account(c); throw new Routes.Refusal(402, "購入を確認できません（未決済）"); })
                .add("app_stores/android/current_version", c -> obj("version", seed.get("android_current_version")))
                .add("app_settings", c -> { JsonObject reply = seed.getAsJsonObject("app_settings").deepCopy(); reply.addProperty("ok", true); return reply; })
                .add("recommendation_diagnosis", c -> obj("ok", true, "dianosis", seed.get("diagnosis")))
                .add("recommendation_diagnosis/result", this::diagnosisResult)
                .add("fortune_telling_points", c -> { JsonObject reply = seed.getAsJsonObject("categories").deepCopy(); reply.addProperty("ok", true); return reply; })
                .add("ad_rewards/(movie|complete)", this::adReward);
    }

    /**
     * While the seed's app settings say the API is under maintenance, each of its requests is
     * refused with the scheduled time; the store's version file stays served.
     */
    void maintenance(Routes.Call c) {
        JsonObject settings = seed.getAsJsonObject("app_settings");
        if (settings.get("maintenance").getAsBoolean() && !c.match.pattern().pattern().startsWith("app_stores/")) {
            // The decision goes by the matched route's pattern text, so only routes whose pattern
            // starts with app_stores/ pass. The refusal carries 503, the code 50300 and the seed's
            // maintenance_time as its message.
            throw new Routes.Refusal(503, 50300, settings.get("maintenance_time").getAsString(), null);
        }
    }

    // Accounts ---------------------------------------------------------------------------------

    JsonElement createUser(Routes.Call c) {
        String uid = c.param("user_uid", "");
        if (uid.isEmpty()) {
            // Without a user_uid from the app, the account gets a random 64-bit number written in
            // base 36, at most 13 characters long. A uid that is given and already taken gets 409
            // instead.
            uid = new BigInteger(64, random).toString(36);
        } else if (accounts.containsKey(uid)) {
            throw new Routes.Refusal(409, 409, "このユーザーは登録済みです", null);
        }
        Account a = new Account();
        a.uid = uid;
        a.password = c.param("password", "");
        // The account's position at creation, 1 for the first account. callToken hands it out as
        // the uid for the voice channel.
        a.number = accounts.size() + 1;
        a.user = seed.getAsJsonObject("new_user").deepCopy();
        a.user.addProperty("_id", uid);
        a.user.addProperty("point_balance", 0);
        a.user.add("notification_setting", seed.get("notification_setting").deepCopy());
        // Each account has its default partner slot from the start; the karte saves into it by id.
        a.partners.add(obj("_id", String.valueOf(++nextId), "usage", "default", "birthday", 0));
        for (JsonElement element : seed.getAsJsonArray("signup_free_tickets")) {
            JsonObject ticket = element.getAsJsonObject().deepCopy();
            ticket.addProperty("_id", ++nextId);
            // valid_days is removed from the copy and turned into expired_at in seconds. A ticket
            // with 7 valid days made at time T expires at T + 604800, after which tickets() no
            // longer lists it.
            ticket.addProperty("expired_at", now() + ticket.remove("valid_days").getAsLong() * 86400);
            a.tickets.add(ticket);
        }
        accounts.put(uid, a);
        long bonus = seed.get("signup_bonus_points").getAsLong();
        if (bonus > 0) {
            credit(a, bonus, "新規登録ボーナス");
        }
        return obj("ok", true, "user_uid", uid, "give_bonus_points", bonus > 0);
    }

    JsonElement auth(Routes.Call c) {
        Account a = accounts.get(c.param("user_uid", ""));
        if (a == null || !a.password.equals(c.param("password", ""))) {
            throw new Routes.Refusal(401, 401, "ユーザーIDまたはパスワードが違います", null);
        }
        String token = new BigInteger(128, random).toString(36);
        // Drops the account's earlier token before storing the new one, so each account holds one
        // live token. After a second sign-in, requests with the first token get 401 from
        // account().
        tokens.values().remove(a.uid);
        tokens.put(token, a.uid);
        a.user.addProperty("token", token);
        count(a, "login");
        return obj("ok", true, "token", token, "user_uid", a.uid, "has_external_product_purchased", false, "user", a.user);
    }

    /** Deletes the account with its histories; the reason is kept as a report. */
    JsonElement deleteUser(Routes.Call c) {
        Account a = account(c);
        reports.add(obj("_id", ++nextId, "uid", a.uid, "reason", c.param("reason", ""), "comment", c.param("comment", ""), "created", now()));
        histories.removeIf(h -> h.uid.equals(a.uid));
        pending.removeIf(p -> p.uid.equals(a.uid));
        tokens.values().removeIf(a.uid::equals);
        accounts.remove(a.uid);
        return obj("ok", true);
    }

    Account account(Routes.Call c) {
        // A missing or unknown token gets 401. deleteUser removes the account's tokens together
        // with the account, so no token is left pointing at a deleted account.
        String uid = c.token == null ? null : tokens.get(c.token);
        if (uid == null) {
            throw new Routes.Refusal(401, 401, "ログインしてください", null);
        }
        return accounts.get(uid);
    }

    /**
     * The start's state as the splash reads it: a chat or telephone request still waiting for its
     * teller sends the app back to it ("redirect" with its location and params), else "normal".
     * No telephone payment fails here, so "error" and "status_error" stay false.
     */
    JsonElement status(Account a) {
        JsonObject reply = obj("ok", true, "user", a.user, "unread_count", unreadCount(a),
                "error", false, "status_error", false, "status", "normal");
        for (Pending p : pending) {
            if (p.uid.equals(a.uid) && p.status.equals("pending")) {
                boolean chat = p.kind.equals("fortune_telling");
                JsonObject params = obj("_id", p.id, "teller", obj("_id", p.tellerId),
                        "seconds_remaining", Math.max(0, p.created + seed.get("request_timeout_sec").getAsLong() - now()));
                if (!chat) {
                    params.addProperty("twilio_capability_token", "");
                }
                reply.addProperty("status", "redirect");
                reply.addProperty("location", (chat ? "fortune_telling_requests/" : "telephone_requests/") + p.id);
                reply.add("params", params);
            }
        }
        return withBalance(a, reply);
    }

    JsonElement updateUser(Routes.Call c) {
        Account a = account(c);
        for (Map.Entry<String, JsonElement> field : c.body.entrySet()) {
            if (KARTE.contains(field.getKey())) {
                a.user.add(field.getKey(), field.getValue());
            }
        }
        long birthday = a.user.get("birthday").getAsLong();
        if (birthday != 0) {
            // The divisor is a year of 365.25 days, 31557600 seconds. A birthday 29.9 years back
            // gives age 29 and age_range "20代"; one 30.0 years back gives "30代". birthday is read
            // before this check, so the seed's new_user must carry it.
            long age = (now() - birthday) / (365L * 86400 + 21600);
            a.user.addProperty("age_range", (age / 10 * 10) + "代");
        }
        count(a, "karte");
        JsonObject reply = a.user.deepCopy();
        reply.addProperty("ok", true);
        return reply;
    }

    JsonElement registerType(Routes.Call c) {
        Account a = account(c);
        return obj("ok", true, "user_register_type", obj("ok", true, "email", a.email,
                "mail_authentication", false, "point_issued", a.codes.contains("#register")));
    }

    JsonElement notificationUpdate(Routes.Call c) {
        Account a = account(c);
        JsonObject setting = a.user.getAsJsonObject("notification_setting");
        for (Map.Entry<String, JsonElement> field : c.body.entrySet()) {
            if (setting.has(field.getKey())) {
                setting.add(field.getKey(), field.getValue());
            }
        }
        return obj("ok", true, "notification_setting", setting);
    }

    /** validate checks the fields; create registers mail and password; edit changes either. */
    JsonElement resume(Routes.Call c) {
        Account a = account(c);
        String step = c.match.group(1);
        // create checks both the address and the password. validate and edit take the app's
        // action: "email" skips the password checks, and "password" skips the address checks and
        // needs the old mail password.
        String action = step.equals("create") ? "create" : c.param("action", "");
        JsonObject errors = new JsonObject();
        String email = c.param("email", "");
        String password = c.param("password", "");
        if (!action.equals("password") && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.addProperty("email", "メールアドレスの形式が正しくありません");
        }
        // This error uses the same key as the format error and replaces it. A taken address
        // therefore reports only that it is in use.
        if (!action.equals("password") && accounts.values().stream().anyMatch(o -> o != a && o.email.equals(email))) {
            errors.addProperty("email", "このメールアドレスは使用されています");
        }
        if (!action.equals("email")) {
            if (password.length() < 6) {
                errors.addProperty("password", "パスワードは6文字以上で入力してください");
            }
            if (!password.equals(c.param("password_confirmation", ""))) {
                errors.addProperty("password_confirmation", "パスワードが一致しません");
            }
            if (action.equals("password") && !a.mailPassword.equals(c.param("old_password", ""))) {
                errors.addProperty("old_password", "現在のパスワードが違います");
            }
        }
        if (errors.size() > 0) {
            // The message is the first error left, in the order the checks added them. The whole
            // errors object goes along as the refusal's fourth argument.
            throw new Routes.Refusal(422, 422, errors.entrySet().iterator().next().getValue().getAsString(), errors);
        }
        if (!step.equals("validate")) {
            if (!action.equals("password")) {
                a.email = email;
            }
            if (!action.equals("email")) {
                a.mailPassword = password;
            }
            // "#register" in codes marks the first completed registration. The set's add returns
            // false after that, so the register counter grows once per account. registerType reads
            // the same mark as point_issued.
            if (a.codes.add("#register")) {
                count(a, "register");
            }
        }
        return withBalance(a, obj("ok", true, "email", a.email));
    }

    JsonElement resumeMail(Routes.Call c) {
        Account a = account(c);
        if (a.email.isEmpty()) {
            throw new Routes.Refusal(404, "メールアドレスは登録されていません");
        }
        return obj("ok", true, "email", a.email);
    }

    JsonElement sendAuthMail(Routes.Call c) {
        Account a = account(c);
        if (a.email.isEmpty()) {
            throw new Routes.Refusal(422, "メールアドレスが登録されていません");
        }
        a.authMails++;
        return obj("ok", true, "message", a.email + " 宛ての認証メール (" + a.authMails + "通目) は、このサーバーからは送られません");
    }

    JsonElement resetPassword(Routes.Call c) {
        String email = c.param("email", "");
        if (email.isEmpty() || accounts.values().stream().noneMatch(o -> o.email.equals(email))) {
            throw new Routes.Refusal(404, "このメールアドレスは登録されていません");
        }
        return obj("ok", true);
    }

    /** Signs in by mail address and the registered password, and sets a new login password. */
    JsonElement changePassword(Routes.Call c) {
        String email = c.param("email", "");
        Account a = accounts.values().stream()
                .filter(o -> !o.email.isEmpty() && o.email.equals(email) && o.mailPassword.equals(c.param("password", "")))
                .findFirst().orElseThrow(() -> new Routes.Refusal(401, 401, "メールアドレスまたはパスワードが違います", null));
        JsonObject user = c.body.getAsJsonObject("user");
        if (user != null && user.has("password")) {
            a.password = user.get("password").getAsString();
        }
        return obj("ok", true, "user", obj("user_uid", a.uid));
    }

    // Tellers ----------------------------------------------------------------------------------

    /** A teller with the counts, review score and ranking that the histories and reviews give. */
    JsonObject tellerView(long id) {
        JsonObject teller = tellers.get(id).deepCopy();
        for (String kind : new String[] {"fortune_telling", "mail", "telephone"}) {
            String key = kind.equals("fortune_telling") ? "finished_fortune_telling_history_count"
                    : kind.equals("mail") ? "finished_mail_history_count" : "finished_phone_history_count";
            // A seeded review stands for a finished consultation that no history holds.
            long seeded = seedList("reviews", r -> r.get("teller_id").getAsLong() == id && r.get("kind").getAsString().equals(kind)).size();
            teller.addProperty(key, histories.stream().filter(h -> h.tellerId == id && h.kind.equals(kind)).count() + seeded);
        }
        List<JsonObject> own = filter(reviews, r -> r.get("teller_id").getAsLong() == id);
        teller.addProperty("total_review_count", own.size());
        // A teller with no reviews gets an average of 0, which puts them last in the score sorts.
        teller.addProperty("average_review_score", own.stream().mapToDouble(r -> r.get("score").getAsDouble()).average().orElse(0));
        teller.addProperty("fortune_telling_process_count", pending.stream().filter(p -> p.tellerId == id && p.status.equals("pending")).count());
        return teller;
    }

    List<JsonObject> tellerViews(Predicate<JsonObject> keep) {
        List<JsonObject> views = new ArrayList<>();
        for (long id : tellers.keySet()) {
            JsonObject view = tellerView(id);
            if (keep.test(view)) {
                views.add(view);
            }
        }
        return views;
    }

    static boolean hasCategory(JsonObject teller, String group, String ids) {
        if (ids.isEmpty()) {
            return true;
        }
        for (JsonElement category : teller.getAsJsonArray(group)) {
            for (String id : ids.split(",")) {
                if (id.trim().equals(category.getAsJsonObject().get("_id").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The teller's chat price, per character of a text; a balance below it pays for none. */
    static long price(JsonObject teller) {
        return price(teller, "amount");
    }

    static long price(JsonObject teller, String amount) {
        return teller.getAsJsonObject("teller_required_point").get(amount).getAsLong();
    }

    static String statusKey(String type) {
        return type.equals("mail") ? "mail_status" : type.equals("telephone") ? "tel_status" : "chat_status";
    }

    JsonElement search(Routes.Call c) {
        Account a = account(c);
        String name = c.param("name", "");
        String type = c.param("type", "");
        long lower = c.number("point_price_lower_limit", Long.MIN_VALUE);
        long upper = c.number("point_price_upper_limit", Long.MAX_VALUE);
        // The range and the sort by price go by the searched kind's price.
        String amount = type.equals("mail") ? "amount_mail" : type.equals("telephone") ? "amount_tel_per_minute" : "amount";
        List<JsonObject> found = tellerViews(t -> !a.blocks.contains(t.get("_id").getAsLong())
                && t.get("name").getAsString().contains(name)
                && hasCategory(t, "fortune_telling_methods", c.param("fortune_telling_method_ids", ""))
                && hasCategory(t, "fortune_telling_styles", c.param("fortune_telling_style_ids", ""))
                && hasCategory(t, "fortune_telling_regions", c.param("fortune_telling_region_ids", ""))
                && (type.isEmpty() || !t.get(statusKey(type)).getAsString().equals("disabled"))
                && price(t, amount) >= lower && price(t, amount) <= upper);
        // The result page's sort: by review score, by consultations done, or by price, cheapest
        // first.
        String sort = c.param("sort", "");
        if (sort.equals("review")) {
            found.sort(Comparator.comparingDouble((JsonObject t) -> -t.get("average_review_score").getAsDouble()));
        } else if (sort.equals("history")) {
            found.sort(Comparator.comparingLong((JsonObject t) -> -(t.get("finished_fortune_telling_history_count").getAsLong()
                    + t.get("finished_mail_history_count").getAsLong() + t.get("finished_phone_history_count").getAsLong())));
        } else if (sort.equals("point")) {
            found.sort(Comparator.comparingLong((JsonObject t) -> price(t, amount)));
        }
        long page = Math.max(c.number("page", 1), 1);
        long count = Math.max(c.number("count", 20), 1);
        // Pages count from 1. Page 2 with count 20 over 45 tellers shows positions 20 to 39, and
        // next_page is true because 40 < 45. A page past the end gives an empty list.
        List<JsonObject> shown = found.subList((int) Math.min(found.size(), (page - 1) * count), (int) Math.min(found.size(), page * count));
        JsonArray suggest = new JsonArray();
        if (found.isEmpty()) {
            // Only an empty result fills suggest_tellers, and then with every teller the user
            // hasn't blocked.
            tellerViews(t -> !a.blocks.contains(t.get("_id").getAsLong())).forEach(suggest::add);
        }
        return obj("ok", true, "fortune_tellings", array(shown), "_meta", obj("current_page", page,
                "next_page", page * count < found.size(), "suggest_tellers", suggest,
                "favorite_tellers", array(tellerViews(t -> a.favorites.contains(t.get("_id").getAsLong())))));
    }

    /** Tellers by finished consultations of the ranking's kind, then by review score; by score alone, or new faces only, where the type asks. */
    JsonElement ranking(Routes.Call c) {
        Account a = account(c);
        String kind = c.match.group(1);
        String key = kind.startsWith("mail") ? "finished_mail_history_count"
                : kind.startsWith("telephone") ? "finished_phone_history_count" : "finished_fortune_telling_history_count";
        String type = c.param("type", "");
        List<JsonObject> ranked = tellerViews(t -> !a.blocks.contains(t.get("_id").getAsLong())
                && (!type.equals("campaign") || t.has("teller_pointback_campaign"))
                && (!type.equals("new_face") || t.get("is_new_face").getAsBoolean()));
        Comparator<JsonObject> byScore = Comparator.comparingDouble(t -> -t.get("average_review_score").getAsDouble());
        // review_score sorts by score alone. Any other type sorts by the kind's finished count,
        // highest first, with ties broken by score. ranking_number is the position after sorting,
        // so tellers that tie still get different numbers.
        ranked.sort(type.equals("review_score") ? byScore : Comparator.comparingLong((JsonObject t) -> -t.get(key).getAsLong()).thenComparing(byScore));
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).addProperty("ranking_number", i + 1);
        }
        return obj("ok", true, "fortune_tellers", array(ranked));
    }

    /**
     * The worries the app sends by id (named in the seed as the app labels them) become favourites:
     * each teller with a region or emphasized point that a worry's name holds, whom the user
     * neither follows nor blocks yet, is followed and listed.
     */
    JsonElement recommendedFavorites(Routes.Call c) {
        Account a = account(c);
        List<String> worries = new ArrayList<>();
        if (c.body.has("worry_ids")) {
            c.body.getAsJsonArray("worry_ids").forEach(id -> {
                JsonElement name = seed.getAsJsonObject("worries").get(id.getAsString());
                if (name != null) {
                    worries.add(name.getAsString());
                }
            });
        }
        Predicate<JsonObject> worried = t -> {
            for (String group : new String[] {"fortune_telling_regions", "fortune_telling_emphasize_points"}) {
                for (JsonElement category : t.getAsJsonArray(group)) {
                    // A worry matches when its name contains the category's name. A worry named "A
                    // and B" matches a category named "B".
                    if (worries.stream().anyMatch(w -> w.contains(category.getAsJsonObject().get("name").getAsString()))) {
                        return true;
                    }
                }
            }
            return false;
        };
        List<JsonObject> found = tellerViews(t -> !a.favorites.contains(t.get("_id").getAsLong())
                && !a.blocks.contains(t.get("_id").getAsLong()) && worried.test(t));
        // Reading this route changes state: the listed tellers become favourites before the reply
        // is built. A second call lists none of them again, because followed tellers are excluded.
        found.forEach(t -> a.favorites.add(t.get("_id").getAsLong()));
        return obj("ok", true, "fortune_tellers", array(found));
    }

    JsonElement chatSample(Routes.Call c) {
        account(c);
        return obj("ok", true, "count", tellerViews(t -> !t.get("chat_status").getAsString().equals("disabled")).size());
    }

    JsonElement teller(Routes.Call c) {
        Account a = account(c);
        long id = c.id(1);
        if (!tellers.containsKey(id)) {
            throw new Routes.Refusal(404, "鑑定師が見つかりません");
        }
        JsonObject teller = tellerView(id);
        teller.addProperty("has_free_tickets", tickets(a, id).stream().anyMatch(t -> t.get("grey_out").getAsInt() == 0));
        boolean history = histories.stream().anyMatch(h -> h.uid.equals(a.uid) && h.tellerId == id);
        teller.add("_meta", obj("has_user_partner_info", a.partners.stream().anyMatch(p -> p.has("name") && !p.get("name").getAsString().isEmpty()), "is_blocked", a.blocks.contains(id),
                "is_first_time_fortune_telling", !history, "flag_has_user_karte_info", !a.user.get("name").getAsString().isEmpty(),
                "is_reviewed", reviews.stream().anyMatch(r -> r.get("uid").getAsString().equals(a.uid) && r.get("teller_id").getAsLong() == id)));
        return obj("ok", true, "fortune_teller", teller, "_meta", obj("is_my_favorite", a.favorites.contains(id),
                "has_my_history", history, "is_first_time_fortune_telling_user", histories.stream().noneMatch(h -> h.uid.equals(a.uid))));
    }

    JsonElement wordsOfThanks(Routes.Call c) {
        account(c);
        List<JsonObject> thanks = new ArrayList<>();
        for (JsonObject r : filter(reviews, r -> r.get("teller_id").getAsLong() == c.id(1))) {
            Account account = accounts.get(r.get("uid").getAsString());
            JsonObject writer = account != null ? account.user : r;
            thanks.add(obj("_id", r.get("_id"), "age", writer.get("age_range"), "gender", writer.get("gender"),
                    "content", r.get("comment"), "review_type", r.get("kind"), "review_score", r.get("score"),
                    "has_gift", r.get("gift").getAsLong() > 0, "created_text", text(r.get("created").getAsLong())));
        }
        return page(c, "last_words_of_thanks_id", thanks, "words_of_thanks", obj());
    }

    JsonObject newsView(Account a, JsonObject news) {
        long id = news.get("_id").getAsLong();
        JsonObject teller = tellerView(news.get("teller_id").getAsLong());
        return obj("_id", id, "teller_id", teller.get("_id"), "teller", teller, "name", teller.get("name"),
                "avatar_thumb_file_url", teller.get("avatar_thumb_file_url"), "teller_is_new_face", teller.get("is_new_face"),
                "message", news.get("message"), "content", news.get("message"), "created", news.get("created"),
                "created_text", text(news.get("created").getAsLong()), "is_liked", a.likes.contains(id) ? 1 : 0,
                "count_liked", accounts.values().stream().filter(o -> o.likes.contains(id)).count());
    }

    JsonElement tellerNews(Routes.Call c, Predicate<JsonObject> keep) {
        Account a = account(c);
        List<JsonObject> news = new ArrayList<>();
        seedList("teller_news", keep).forEach(n -> news.add(newsView(a, n)));
        return page(c, "last_user_news_from_teller_id", news, "user_news_from_tellers", obj());
    }

    JsonElement newsFromTellers(Routes.Call c) {
        Account a = account(c);
        JsonArray news = new JsonArray();
        seedList("teller_news", n -> !a.blocks.contains(n.get("teller_id").getAsLong())).forEach(n -> news.add(newsView(a, n)));
        return obj("ok", true, "news", news);
    }

    JsonElement like(Routes.Call c) {
        Account a = account(c);
        long id = c.id(1);
        if (seedList("teller_news", n -> n.get("_id").getAsLong() == id).isEmpty()) {
            throw new Routes.Refusal(404, "お知らせが見つかりません");
        }
        if (c.match.group(2).equals("like")) {
            a.likes.add(id);
        } else {
            a.likes.remove(id);
        }
        JsonObject view = newsView(a, seedList("teller_news", n -> n.get("_id").getAsLong() == id).get(0));
        return obj("ok", true, "is_liked", view.get("is_liked"), "count_liked", view.get("count_liked"));
    }

    JsonElement report(Routes.Call c) {
        Account a = account(c);
        long teller = c.number("teller_id", 0);
        if (!tellers.containsKey(teller)) {
            throw new Routes.Refusal(404, "鑑定師が見つかりません");
        }
        reports.add(obj("_id", ++nextId, "uid", a.uid, "teller_id", teller, "comment", c.param("comment", ""), "created", now()));
        return obj("ok", true, "report_id", nextId);
    }

    JsonElement myTellers(Routes.Call c) {
        Account a = account(c);
        Set<Long> ids = c.match.group(1).equals("favorite") ? a.favorites : a.blocks;
        List<JsonObject> list = new ArrayList<>();
        ids.forEach(id -> list.add(tellerView(id)));
        return obj("ok", true, "fortune_tellers", array(list));
    }

    // Histories --------------------------------------------------------------------------------

    JsonObject historyView(History h) {
        JsonObject teller = tellerView(h.tellerId);
        JsonObject last = h.messages.isEmpty() ? null : h.messages.get(h.messages.size() - 1);
        String body = last == null ? "" : last.get("body").getAsString();
        JsonObject view = obj("_id", h.id, "type", h.kind, "teller", teller, "bookmark", h.bookmark,
                "has_gift", h.review != null && h.review.get("gift").getAsLong() > 0, "finished_at", h.finishedAt,
                "last_history_bookmark_id", h.bookmark ? h.id : 0);
        if (h.kind.equals("fortune_telling")) {
            view.addProperty("last_message_body", body);
        } else if (h.kind.equals("mail")) {
            view.addProperty("last_mail_message_summary", body);
            view.addProperty("step", mailStep(h));
            view.addProperty("submitted_at", h.created);
            view.addProperty("review_writable", h.review == null);
            view.addProperty("is_reply_message_unread", false);
            view.addProperty("is_blocked", false);
        } else {
            view.addProperty("status", 0);
            view.addProperty("has_memo", !h.memo.isEmpty());
            view.addProperty("dial_call_duration", h.seconds);
        }
        return view;
    }

    History history(Account a, String kind, long id) {
        for (History h : histories) {
            if (h.id == id && h.uid.equals(a.uid) && (kind == null || h.kind.equals(kind))) {
                return h;
            }
        }
        throw new Routes.Refusal(404, "履歴が見つかりません");
    }

    /** The user's histories of one kind (or the bookmarked ones), filtered by teller id or name. */
    JsonElement historyList(Routes.Call c, String kind, String key) {
        Account a = account(c);
        long teller = c.number("teller_id", 0);
        String name = c.param("teller_name", "");
        List<JsonObject> list = new ArrayList<>();
        for (History h : histories) {
            if (h.uid.equals(a.uid) && (kind == null ? h.bookmark : h.kind.equals(kind))
                    && (teller == 0 || h.tellerId == teller) && tellers.get(h.tellerId).get("name").getAsString().contains(name)) {
                list.add(historyView(h));
            }
        }
        String cursor = kind == null ? "last_history_bookmark_id" : "last_" + kind + "_history_id";
        JsonObject meta = obj("last_modified", histories.stream().filter(h -> h.uid.equals(a.uid)).mapToLong(h -> h.modified).max().orElse(0));
        JsonObject reply = (JsonObject) page(c, cursor, list, key, meta);
        if (key.equals("telephone_histories")) {
            reply.addProperty("error", false);
            reply.addProperty("status_error", false);
        }
        return reply;
    }

    JsonElement mailCheck(Routes.Call c) {
        Account a = account(c);
        long since = c.number("last_modified", 0);
        long modified = histories.stream().filter(h -> h.uid.equals(a.uid) && h.kind.equals("mail")).mapToLong(h -> h.modified).max().orElse(0);
        return obj("ok", true, "update_available", modified > since, "_meta", obj("last_modified", modified));
    }

    /**
     * Messages before first_message_id (0: the newest), count at most: a chat's oldest first, a
     * mail's newest first, as the mail's detail reverses them.
     */
    JsonElement messages(Routes.Call c, String kind, String key) {
        Account a = account(c);
        History h = history(a, kind, c.id(1));
        long first = c.number(kind.equals("mail") ? "first_mail_message_id" : "first_message_id", 0);
        int count = (int) c.number("count", 30);
        List<JsonObject> before = filter(h.messages, m -> first == 0 || m.get("_id").getAsLong() < first);
        List<JsonObject> shown = new ArrayList<>(before.subList(Math.max(0, before.size() - count), before.size()));
        if (kind.equals("mail")) {
            Collections.reverse(shown);
        }
        // Every history of the user takes a bookmark, so its icon shows with the history's own mark.
        JsonObject meta = obj("next_page", shown.size() < before.size(), "last_modified", h.modified, "unread_count", unreadCount(a),
                "show_bookmark_icon", true, "bookmark", h.bookmark);
        if (c.query.containsKey("include_own_changeset")) {
            meta.add("own_changeset", obj("point_balance", a.user.get("point_balance")));
        }
        return obj("ok", true, key, array(shown), "has_show_chance_point", !h.chanceUsed, "_meta", meta);
    }

    /** Adds a message from the user to the open chat with the teller, charging its chat price for each character of a text, once for a stamp. */
    JsonObject post(Account a, long tellerId, String type, String body) {
        if (!tellers.containsKey(tellerId)) {
            throw new Routes.Refusal(404, "鑑定師が見つかりません");
        }
        if (a.blocks.contains(tellerId)) {
            throw new Routes.Refusal(403, "この鑑定師には送信できません");
        }
        // The cost counts Unicode code points, not chars. At a price of 10, a text of five
        // characters costs 50 even when one of them is an emoji stored as two chars. A stamp costs
        // 10 whatever its body.
        long cost = price(tellers.get(tellerId)) * (type.equals("text") ? body.codePointCount(0, body.length()) : 1);
        if (a.user.get("point_balance").getAsLong() < cost) {
            throw new Routes.Refusal(402, 402, "ポイントが不足しています", null);
        }
        History h = null;
        for (History o : histories) {
            // The loop keeps the last unfinished chat with this teller. A new history opens only
            // when none is open. Once the chat is finished through chatState, a review or the
            // teller's end, the next message opens another.
            if (o.uid.equals(a.uid) && o.tellerId == tellerId && o.kind.equals("fortune_telling") && o.finishedAt == 0) {
                h = o;
            }
        }
        if (h == null) {
            h = new History();
            h.kind = "fortune_telling";
            h.id = ++nextId;
            h.uid = a.uid;
            h.tellerId = tellerId;
            h.created = now();
            histories.add(h);
        }
        // read_status is the viewer's: the user's own messages are read.
        JsonObject message = obj("_id", ++nextId, "type", type, "body", body, "body_md5", md5(body), "created", now(),
                "from_user_id", a.uid, "from_user_name", a.user.get("name"), "teller_id", tellerId, "read_status", 1, "is_active", true);
        h.messages.add(message);
        h.modified = now();
        debit(a, cost);
        count(a, "message");
        return withBalance(a, obj("ok", true, "message", message, "fortune_telling_history", historyView(h)));
    }

    JsonElement sendText(Routes.Call c) {
        Account a = account(c);
        String body = c.param("body", "");
        if (body.isEmpty()) {
            throw new Routes.Refusal(422, "メッセージを入力してください");
        }
        JsonObject reply = post(a, c.number("to_user_id", 0), c.param("message_type", "text"), body);
        reply.add("body_md5", reply.getAsJsonObject("message").get("body_md5"));
        return reply;
    }

    /** A mail to a teller opens a mail history holding it, charging the teller's mail price; the reply is the teller's to write. */
    JsonElement sendMail(Routes.Call c) {
        Account a = account(c);
        long tellerId = c.number("fortune_teller_id", 0);
        JsonObject teller = tellers.get(tellerId);
        if (teller == null || !teller.get("mail_status").getAsString().equals("active") || a.blocks.contains(tellerId)) {
            throw new Routes.Refusal(409, "この鑑定師は現在受け付けていません");
        }
        String body = c.param("message", "");
        if (body.isEmpty()) {
            throw new Routes.Refusal(422, "相談内容を入力してください。");
        }
        long cost = teller.getAsJsonObject("teller_required_point").get("amount_mail").getAsLong();
        if (a.user.get("point_balance").getAsLong() < cost) {
            throw new Routes.Refusal(402, 402, "ポイントが不足しています", null);
        }
        History h = new History();
        h.kind = "mail";
        h.id = ++nextId;
        h.uid = a.uid;
        h.tellerId = tellerId;
        h.created = now();
        h.modified = now();
        // Each attached image becomes an image message whose addresses serve it back; the text
        // comes last, as the list's summary.
        if (c.body.has("images")) {
            for (JsonElement image : c.body.getAsJsonArray("images")) {
                // Each image is decoded from Base64 and stored under a fresh id. That id is both
                // the image message's _id and the path segment at which image() serves the bytes.
                images.put(++nextId, Base64.getDecoder().decode(image.getAsString()));
                String url = base + "mail_images/" + nextId;
                h.messages.add(obj("_id", nextId, "type", "image", "body", "", "image_url", url, "thumbnail_url", url,
                        "large_image_url", url, "created", now(), "from_user_id", a.uid, "from_user_name", a.user.get("name"),
                        "teller_id", tellerId, "read_status", 0, "is_active", true));
            }
        }
        h.messages.add(obj("_id", ++nextId, "type", "text", "body", body, "body_md5", md5(body), "created", now(),
                "from_user_id", a.uid, "from_user_name", a.user.get("name"), "teller_id", tellerId, "read_status", 1, "is_active", true));
        histories.add(h);
        debit(a, cost);
        return withBalance(a, obj("ok", true, "mail_history", historyView(h)));
    }

    /** Serves a mail's image at the address its message gives, as the app's image loader fetches it. */
    void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/mail_images/".length());
        byte[] bytes = name.matches("\\d+") ? images.get(Long.parseLong(name)) : null;
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonElement sendStock(Routes.Call c) {
        Account a = account(c);
        History h = history(a, "fortune_telling", c.id(1));
        boolean stamp = c.match.group(2).equals("stamp");
        long id = c.number(stamp ? "stamp_message_id" : "template_message_id", 0);
        List<JsonObject> stock = seedList(stamp ? "stamp_messages" : "template_messages", m -> m.get("_id").getAsLong() == id);
        if (stock.isEmpty()) {
            throw new Routes.Refusal(404, "メッセージが見つかりません");
        }
        return post(a, h.tellerId, stamp ? "stamp" : "text", stock.get(0).get("body").getAsString());
    }

    JsonElement inputting(Routes.Call c) {
        History h = history(account(c), "fortune_telling", c.id(1));
        h.inputting = Boolean.parseBoolean(c.param("inputting", "false"));
        return obj("ok", true, "inputting", h.inputting);
    }

    JsonElement pointsShort(Routes.Call c) {
        Account a = account(c);
        History h = history(a, "fortune_telling", c.id(1));
        return withBalance(a, obj("ok", true, "is_show_points_short_dialog",
                a.user.get("point_balance").getAsLong() < price(tellers.get(h.tellerId))));
    }

    JsonElement useChance(Routes.Call c) {
        Account a = account(c);
        History h = history(a, "fortune_telling", c.id(1));
        if (h.chanceUsed) {
            throw new Routes.Refusal(409, "チャンスポイントは使用済みです");
        }
        h.chanceUsed = true;
        credit(a, seed.get("chance_points").getAsLong(), "チャンスポイント");
        return withBalance(a, obj("ok", true));
    }

    /** Stores the user's review of a history; a gift takes its points from the balance. */
    JsonElement review(Routes.Call c) {
        Account a = account(c);
        History h = history(a, c.match.group(1), c.id(2));
        if (h.review != null) {
            throw new Routes.Refusal(409, "レビューは投稿済みです");
        }
        JsonObject review = c.body.has("review") ? c.body.getAsJsonObject("review") : new JsonObject();
        long gift = c.number("gift_point_amount", 0);
        if (gift > a.user.get("point_balance").getAsLong()) {
            throw new Routes.Refusal(402, 402, "ポイントが不足しています", null);
        }
        if (gift > 0) {
            debit(a, gift);
        }
        h.review = obj("_id", ++nextId, "uid", a.uid, "teller_id", h.tellerId, "kind", h.kind, "simple", c.match.group(3).equals("simple_review"),
                "score", review.has("score") ? review.get("score").getAsDouble() : 0, "comment", review.has("comment") ? review.get("comment").getAsString() : "",
                "gift", gift, "created", now());
        reviews.add(h.review);
        h.finishedAt = h.finishedAt == 0 ? now() : h.finishedAt;
        count(a, "review");
        return withBalance(a, obj("ok", true, "review", h.review));
    }

    /** A gift to a teller takes its points, as the seed's gift list prices it, from the balance. */
    JsonElement sendGift(Routes.Call c) {
        Account a = account(c);
        if (!tellers.containsKey(c.id(1))) {
            throw new Routes.Refusal(404, "鑑定師が見つかりません");
        }
        long giftId = c.number("gift_id", 0);
        long price = -1;
        for (JsonElement gift : seed.getAsJsonArray("gifts")) {
            if (gift.getAsJsonObject().get("gift_id").getAsLong() == giftId) {
                price = gift.getAsJsonObject().get("point_amount").getAsLong();
            }
        }
        if (price < 0) {
            throw new Routes.Refusal(404, "ギフトが見つかりません");
        }
        boolean sent = price <= a.user.get("point_balance").getAsLong();
        if (sent) {
            debit(a, price);
            a.gifts.add(obj("_id", ++nextId, "teller_id", c.id(1), "gift", price, "created", now()));
        }
        return withBalance(a, obj("ok", true, "add_point_result", sent));
    }

    JsonElement telephoneActivity(Routes.Call c) {
        Account a = account(c);
        History h = history(a, "telephone", c.id(1));
        // The steps TelephoneHistoryActivityModel reads: 20 approved, 30 finished, 40 reviewed.
        return withBalance(a, obj("ok", true, "_id", h.id, "step", h.finishedAt == 0 ? 20 : h.review == null ? 30 : 40, "review_writable", h.review == null,
                "simple_review_writable", h.review == null, "expired_at", h.created + 7 * 86400, "pointback_amount", 0,
                "notified_user", a.user.get("point_balance").getAsLong() < telephonePrice(h.tellerId)));
    }

    JsonElement memo(Routes.Call c) {
        Account a = account(c);
        History h = history(a, "telephone", c.id(1));
        return obj("ok", true, "_id", h.id, "bookmark", h.bookmark, "dial_call_duration", h.seconds / 60 + "分" + h.seconds % 60 + "秒", "memo", h.memo,
                "finished_at", text(h.finishedAt), "teller_name", tellers.get(h.tellerId).get("name"));
    }

    JsonElement memoUpdate(Routes.Call c) {
        History h = history(account(c), "telephone", c.id(1));
        h.memo = c.param("memo", "");
        h.modified = now();
        return obj("ok", true, "memo", h.memo);
    }

    /** Turns a history's bookmark; a fourth bookmark is refused with the flag the app shows. */
    JsonElement bookmark(Routes.Call c) {
        Account a = account(c);
        History h = history(a, c.match.group(1), c.id(2));
        // Bookmarks are counted over all kinds of history, three at most. A fourth is answered
        // with ok, bookmark false and the over-3 flag rather than an error code. Removing a
        // bookmark is not checked.
        if (!h.bookmark && histories.stream().filter(o -> o.uid.equals(a.uid) && o.bookmark).count() >= 3) {
            return obj("ok", true, "bookmark", false, "show_over_3_bookmarks", true);
        }
        h.bookmark = !h.bookmark;
        return obj("ok", true, "bookmark", h.bookmark);
    }

    JsonElement deleteHistory(Routes.Call c) {
        histories.remove(history(account(c), c.match.group(1), c.id(2)));
        return obj("ok", true);
    }

    /** The state of a chat: activity, chance point icon, the teller's typing, and its end. */
    JsonElement chatState(Routes.Call c) {
        Account a = account(c);
        History h = history(a, "fortune_telling", c.id(1));
        switch (c.match.group(2)) {
            case "activity":
                return withBalance(a, obj("ok", true, "_id", h.id, "last_modified", h.modified, "seconds_left", 0,
                        "step", h.finishedAt == 0 ? 10 : 30, "review_writable", h.review == null, "simple_review_writable", h.review == null));
            case "chance_point_icon":
                return obj("ok", true, "chance_point_icon_in_chat_status", h.chanceUsed ? "inactive_done" : "active");
            case "teller_inputting":
                return obj("ok", true, "teller_key_pressed", false, "last_modified", h.modified, "timeout_sec", seed.get("request_timeout_sec"));
            default:
                h.finishedAt = h.finishedAt == 0 ? now() : h.finishedAt;
                h.modified = now();
                return withBalance(a, obj("ok", true, "review_writable", h.review == null, "simple_review_writable", false,
                        "notified_user", a.user.get("point_balance").getAsLong() < price(tellers.get(h.tellerId)), "pointback_amount", 0));
        }
    }

    JsonElement tellerMark(Routes.Call c) {
        Account a = account(c);
        long id = c.id(1);
        if (!tellers.containsKey(id)) {
            throw new Routes.Refusal(404, "鑑定師が見つかりません");
        }
        switch (c.match.group(2)) {
            case "favorite":
                a.favorites.add(id);
                break;
            case "unfavorite":
                a.favorites.remove(id);
                break;
            case "block":
                a.blocks.add(id);
                a.favorites.remove(id);
                break;
            default:
                a.blocks.remove(id);
        }
        return obj("ok", true, "is_my_favorite", a.favorites.contains(id), "is_blocked", a.blocks.contains(id));
    }

    JsonElement tellerStatus(Routes.Call c) {
        account(c);
        JsonObject teller = tellers.get(c.id(1));
        if (teller == null) {
            throw new Routes.Refusal(404, "鑑定師が見つかりません");
        }
        return obj("ok", true, "tel_status", teller.get("tel_status"), "chat_status", teller.get("chat_status"), "mail_status", teller.get("mail_status"),
                "auto_payment", teller.get("auto_payment"), "auto_payment_upper_price", teller.has("auto_payment_upper_price") ? teller.get("auto_payment_upper_price") : 0);
    }

    JsonElement requestChat(Routes.Call c) {
        Account a = account(c);
        if (tellers.containsKey(c.id(1)) && a.user.get("point_balance").getAsLong() < price(tellers.get(c.id(1)))) {
            throw new Routes.Refusal(402, 402, "ポイントが不足しています", null);
        }
        Pending p = request(a, "fortune_telling", c.id(1));
        return obj("ok", true, "fortune_telling_request_id", p.id, "timeout_sec", seed.get("request_timeout_sec"));
    }

    /** A request to a resting teller to come back; it only counts towards the teller. */
    JsonElement requestWhenFree(Routes.Call c) {
        Account a = account(c);
        JsonObject teller = tellers.get(c.id(1));
        if (teller == null) {
            throw new Routes.Refusal(404, "鑑定師が見つかりません");
        }
        count(a, "request_" + c.id(1));
        return obj("ok", true, "request_count", a.counters.get("request_" + c.id(1)));
    }

    /** A chat request and the point products offered while it waits. */
    JsonElement chatRequest(Routes.Call c) {
        Account a = account(c);
        Pending p = pendingRequest(a, c.id(1));
        JsonArray pattern = new JsonArray();
        // The pattern's entries are the products' positions in the list, which the app shows by index.
        for (int i = 0; i < seed.getAsJsonArray("android_products").size(); i++) {
            pattern.add(i);
        }
        JsonObject reply = obj("ok", true, "_id", p.id, "status", p.status, "has_show_chance_point", false, "chance_message", "",
                "chance_products", seed.get("android_products"), "chance_products_pattern", pattern,
                "chance_threshold", obj("point_amount", price(tellers.get(p.tellerId))));
        if (p.historyId != 0) {
            reply.add("fortune_telling_history", historyView(history(a, "fortune_telling", p.historyId)));
            reply.add("template_messages", seed.get("template_messages"));
            reply.add("stamp_messages", seed.get("stamp_messages"));
        }
        return reply;
    }

    /** Messages from tellers the user hasn't deleted, unread until opened. */
    JsonElement threads(Routes.Call c) {
        Account a = account(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject thread : seedList("direct_message_threads", t -> !a.deletedThreads.contains(t.get("_id").getAsLong())
                && !a.blocks.contains(t.get("teller_id").getAsLong()))) {
            JsonObject view = thread.deepCopy();
            JsonObject teller = tellers.get(thread.get("teller_id").getAsLong());
            view.add("name", teller.get("name"));
            view.add("teller_is_new_face", teller.get("is_new_face"));
            // The seed's tellers have no avatar file.
            view.addProperty("avatar_thumb_file_id", "");
            view.addProperty("is_unread", !a.readThreads.contains(thread.get("_id").getAsLong()));
            list.add(view);
        }
        return page(c, "last_direct_message_thread_id", list, "direct_message_threads", obj("unread_count", unreadCount(a)));
    }

    JsonElement threadMark(Routes.Call c) {
        Account a = account(c);
        long id = c.id(1);
        if (seedList("direct_message_threads", t -> t.get("_id").getAsLong() == id).isEmpty()) {
            throw new Routes.Refusal(404, "メッセージが見つかりません");
        }
        (c.match.group(2).equals("read") ? a.readThreads : a.deletedThreads).add(id);
        return obj("ok", true, "unread_count", unreadCount(a));
    }

    /**
     * Bonus points are the points given to the user; gift points those the user gave tellers, with
     * reviews or from a teller's detail, dated as the list shows them.
     */
    JsonElement pointHistories(Routes.Call c) {
        Account a = account(c);
        List<JsonObject> list = new ArrayList<>();
        if (c.match.group(1).equals("bonus")) {
            a.income.forEach(i -> {
                JsonObject item = i.deepCopy();
                item.add("_id", i.get("income_point_id"));
                list.add(item);
            });
            return page(c, "last_income_point_id", list, "bonus_point_histories",
                    obj("has_point_expired_soon", list.stream().anyMatch(i -> i.get("expired_in_next_7_days").getAsBoolean())));
        }
        List<JsonObject> given = filter(reviews, r -> r.get("uid").getAsString().equals(a.uid) && r.get("gift").getAsLong() > 0);
        given.addAll(a.gifts);
        given.sort(Comparator.comparingLong(g -> g.get("_id").getAsLong()));
        for (JsonObject gift : given) {
            list.add(obj("_id", gift.get("_id"), "point_amount", gift.get("gift"), "teller_name",
                    tellers.get(gift.get("teller_id").getAsLong()).get("name"), "created", text(gift.get("created").getAsLong())));
        }
        int count = (int) c.number("count", 20);
        // The app's page is the offset of the first row: it grows by 20 for each next page.
        int from = (int) c.number("page", 0);
        List<JsonObject> newest = new ArrayList<>(list);
        Collections.reverse(newest);
        // from is a row offset, not a page number. With from 20 and count 20 over 25 gifts, rows
        // 20 to 24 are shown, newest first, and next_page is false.
        List<JsonObject> shown = newest.subList(Math.min(from, newest.size()), Math.min(from + count, newest.size()));
        return obj("ok", true, "gift_point_histories", array(shown), "_meta", obj("next_page", from + count < newest.size()));
    }

    // Requests to tellers ----------------------------------------------------------------------

    Pending request(Account a, String kind, long tellerId) {
        if (!tellers.containsKey(tellerId)) {
            throw new Routes.Refusal(404, "鑑定師が見つかりません");
        }
        String status = tellers.get(tellerId).get(kind.equals("telephone") ? "tel_status" : "chat_status").getAsString();
        if (status.equals("disabled") || a.blocks.contains(tellerId)) {
            throw new Routes.Refusal(409, "この鑑定師は現在受け付けていません");
        }
        Pending p = new Pending();
        p.kind = kind;
        p.id = ++nextId;
        p.uid = a.uid;
        p.tellerId = tellerId;
        p.created = now();
        pending.add(p);
        return p;
    }

    /** A request stays pending until the teller approves or declines it, or the user cancels it. */
    Pending pendingRequest(Account a, long id) {
        for (Pending p : pending) {
            if (p.id == id && p.uid.equals(a.uid)) {
                return p;
            }
        }
        throw new Routes.Refusal(404, "申請が見つかりません");
    }

    JsonElement requestTelephone(Routes.Call c) {
        Account a = account(c);
        JsonObject teller = tellers.get(c.id(1));
        boolean auto = Boolean.parseBoolean(c.param("auto_payment", "false")) && teller != null && teller.get("auto_payment").getAsBoolean();
        long ticketId = c.number("free_ticket_id", 0);
        if (ticketId != 0 && teller != null && tickets(a, c.id(1)).stream().noneMatch(t -> t.get("_id").getAsLong() == ticketId && t.get("grey_out").getAsInt() == 0)) {
            throw new Routes.Refusal(409, "この無料通話券は使えません");
        }
        Pending p = request(a, "telephone", c.id(1));
        p.ticketId = ticketId;
        // The Twilio token is left empty. The Voice class under stubs registers nothing, whatever
        // token it is given.
        return obj("ok", true, "telephone_request_id", p.id, "twilio_capability_token", "", "auto_payment", auto,
                "timeout_sec", seed.get("request_timeout_sec"));
    }

    JsonElement telephoneRequest(Routes.Call c) {
        Account a = account(c);
        Pending p = pendingRequest(a, c.id(1));
        JsonObject reply = obj("ok", true, "_id", p.id, "status", p.status, "teller", tellerView(p.tellerId));
        if (p.historyId != 0) {
            reply.add("telephone_history", historyView(history(a, "telephone", p.historyId)));
        }
        return reply;
    }

    JsonElement cancelPending(Routes.Call c) {
        Account a = account(c);
        int canceled = 0;
        for (Pending p : pending) {
            if (p.uid.equals(a.uid) && p.status.equals("pending")) {
                p.status = "canceled";
                canceled++;
            }
        }
        return obj("ok", true, "canceled_count", canceled);
    }

    // The teller's side -----------------------------------------------------------------------

    /**
     * The teller's inbox: the pending requests and the consultations not yet ended. On the real
     * service the teller's own app reads it; here a person at the start does (a path the app never
     * calls).
     */
    JsonElement tellerInbox(Routes.Call c) {
        List<JsonObject> requests = new ArrayList<>();
        pending.stream().filter(p -> p.status.equals("pending")).forEach(p -> requests.add(obj("_id", p.id, "kind", p.kind,
                "teller", tellers.get(p.tellerId).get("name"), "user", p.uid)));
        List<JsonObject> open = new ArrayList<>();
        histories.stream().filter(h -> h.finishedAt == 0).forEach(h -> open.add(tellerItem(h)));
        return obj("ok", true, "requests", array(requests), "histories", array(open));
    }

    JsonObject tellerItem(History h) {
        return obj("_id", h.id, "kind", h.kind, "teller", tellers.get(h.tellerId).get("name"), "user", h.uid,
                "messages", h.messages.size(), "finished_at", h.finishedAt);
    }

    /** The teller approves a pending chat or telephone request, which opens its history, or declines it. */
    JsonElement tellerAnswer(Routes.Call c) {
        // No account token is looked up on the teller's side. Any caller can approve or decline
        // any request by its id.
        Pending p = pending.stream().filter(o -> o.id == c.id(1)).findFirst().orElseThrow(() -> new Routes.Refusal(404, "申請が見つかりません"));
        if (!p.status.equals("pending")) {
            throw new Routes.Refusal(409, "この申請は " + p.status + " です");
        }
        if (c.match.group(2).equals("decline")) {
            p.status = "declined";
            return obj("ok", true, "status", p.status);
        }
        History h = new History();
        h.kind = p.kind;
        h.id = ++nextId;
        h.uid = p.uid;
        h.tellerId = p.tellerId;
        h.created = now();
        h.modified = now();
        histories.add(h);
        // A call made with a free ticket uses it up; its minutes are free.
        for (JsonObject ticket : filter(accounts.get(p.uid).tickets, t -> t.get("_id").getAsLong() == p.ticketId)) {
            accounts.get(p.uid).tickets.remove(ticket);
            h.freeMinutes = ticket.get("call_duration").getAsLong();
        }
        p.historyId = h.id;
        p.status = "approved";
        return obj("ok", true, "status", p.status, "history", tellerItem(h));
    }

    /**
     * The teller's message in a chat, its request for the user's partner information there (a
     * button message that opens the partner form), the answer to a mail (one per mail), or the end
     * of a consultation.
     */
    JsonElement tellerAct(Routes.Call c) {
        History h = histories.stream().filter(o -> o.id == c.id(1)).findFirst().orElseThrow(() -> new Routes.Refusal(404, "履歴が見つかりません"));
        String act = c.match.group(2);
        if (h.finishedAt != 0) {
            throw new Routes.Refusal(409, "この鑑定は終了しています");
        }
        if (act.equals("end")) {
            h.finishedAt = now();
            if (h.kind.equals("telephone")) {
                // A call is paid per minute begun since the approval, less its free ticket's
                // minutes, at most the balance that the call's time limit was reckoned from.
                Account a = accounts.get(h.uid);
                h.seconds = h.finishedAt - h.created;
                // Example: approved at T and ended at T + 130 gives 130 seconds, and (130 + 59) /
                // 60 = 3 begun minutes. With 1 free minute and a price of 200, the charge is 2 *
                // 200 = 400 points, or the whole balance if it holds less.
                long minutes = Math.max(0, (h.seconds + 59) / 60 - h.freeMinutes);
                debit(a, Math.min(minutes * telephonePrice(h.tellerId), a.user.get("point_balance").getAsLong()));
            }
        } else {
            String body = c.param("body", "");
            // A message or a partner request needs an open chat, and an answer needs an open mail
            // not yet answered (step below 30). Each of them also needs a non-empty body.
            if (!h.kind.equals(act.equals("answer") ? "mail" : "fortune_telling") || (act.equals("answer") && mailStep(h) >= 30) || body.isEmpty()) {
                throw new Routes.Refusal(409, "この履歴には" + (act.equals("answer") ? "回答" : "メッセージ") + "を送れません");
            }
            // After what it answers, even within the same second: the app orders and merges messages by this time.
            long created = h.messages.isEmpty() ? now() : Math.max(now(), h.messages.get(h.messages.size() - 1).get("created").getAsLong() + 1);
            h.messages.add(obj("_id", ++nextId, "type", act.equals("partner_request") ? "button" : "text", "body", body, "body_md5", md5(body), "created", created,
                    "from_user_id", String.valueOf(h.tellerId), "from_user_name", tellers.get(h.tellerId).get("name"), "teller_id", h.tellerId,
                    "read_status", 0, "is_active", true));
        }
        // The app reloads a history only when its last_modified has grown.
        h.modified = Math.max(now(), h.modified + 1);
        JsonObject reply = obj("ok", true, "history", tellerItem(h));
        return h.kind.equals("telephone") ? withBalance(accounts.get(h.uid), reply) : reply;
    }

    /** A mail's step as MailHistoryShort reads it: 20 sent by the user, 30 answered by the teller, 40 finished. */
    static int mailStep(History h) {
        return h.finishedAt != 0 ? 40 : h.messages.stream().anyMatch(m -> !m.get("from_user_id").getAsString().equals(h.uid)) ? 30 : 20;
    }

    /** The teller's telephone price per minute, by which a call's time limit is reckoned and the call paid. */
    long telephonePrice(long tellerId) {
        return tellers.get(tellerId).getAsJsonObject("teller_required_point").get("amount_tel_per_minute").getAsLong();
    }

    JsonElement realTimeLimit(Routes.Call c) {
        Account a = account(c);
        History h = history(a, "telephone", c.id(1));
        // The seconds the call may last: the free minutes plus what the balance buys. With 1 free
        // minute, 500 points and 200 per minute, that is 60 + 500 * 60 / 200 = 210. The floor of 1
        // on the price keeps a price of 0 from dividing by zero.
        return obj("ok", true, "real_time_limit_second", h.freeMinutes * 60 + a.user.get("point_balance").getAsLong() * 60 / Math.max(telephonePrice(h.tellerId), 1));
    }

    /** The call's channel is its history, with a token of the stand-in's own for the voice SDK's stand-in; the time limit from the state. */
    JsonElement callToken(Routes.Call c) {
        Account a = account(c);
        History h = history(a, "telephone", c.id(1));
        // The RtcEngine under stubs ignores the token. It reports the join, and a second party
        // with uid + 1, on its own thread. time_limit is the same sum that realTimeLimit gives.
        return obj("ok", true, "telephone_history_id", String.valueOf(h.id), "token", md5(h.id + ":" + a.number), "uid", a.number,
                "time_limit", h.freeMinutes * 60 + a.user.get("point_balance").getAsLong() * 60 / Math.max(telephonePrice(h.tellerId), 1));
    }

    /**
     * The user's unexpired free telephone tickets for a teller, greyed out where the teller's price
     * per minute is above the ticket's.
     */
    List<JsonObject> tickets(Account a, long tellerId) {
        long perMinute = telephonePrice(tellerId);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject t : filter(a.tickets, t -> (!t.has("teller_id") || t.get("teller_id").getAsLong() == tellerId) && t.get("expired_at").getAsLong() > now())) {
            JsonObject view = t.deepCopy();
            // grey_out is 1 when the ticket's point_per_minute is below the teller's price per
            // minute. requestTelephone refuses such a ticket with 409.
            view.addProperty("grey_out", perMinute > t.get("point_per_minute").getAsLong() ? 1 : 0);
            view.addProperty("expired_at_text", text(t.get("expired_at").getAsLong()));
            views.add(view);
        }
        return views;
    }

    JsonElement freeTickets(Routes.Call c) {
        Account a = account(c);
        if (!tellers.containsKey(c.id(1))) {
            throw new Routes.Refusal(404, "鑑定師が見つかりません");
        }
        return obj("ok", true, "free_tickets", array(tickets(a, c.id(1))));
    }

    JsonElement recommendAvailable(Routes.Call c) {
        Account a = account(c);
        long required = seed.get("recommend_required_point").getAsLong();
        // The day is the server machine's local date, so "today" changes at that machine's
        // midnight.
        boolean today = recommends.stream().anyMatch(r -> r.get("uid").getAsString().equals(a.uid) && r.get("day").getAsString().equals(LocalDate.now().toString()));
        a.user.addProperty("recommend_required_point", required);
        a.user.addProperty("has_recommend_today", today);
        return obj("ok", true, "available", !today && a.user.get("point_balance").getAsLong() >= required,
                "recommend_required_point", required, "has_recommend_today", today);
    }

    /** Picks the teller whose categories and profile share the most words with the worry. */
    JsonElement recommendMatch(Routes.Call c) {
        Account a = account(c);
        String message = c.param("message", "");
        JsonObject best = null;
        long bestScore = -1;
        for (JsonObject t : tellerViews(t -> !a.blocks.contains(t.get("_id").getAsLong()) && !t.get("chat_status").getAsString().equals("disabled"))) {
            long score = 0;
            for (String group : new String[] {"fortune_telling_methods", "fortune_telling_styles", "fortune_telling_emphasize_points"}) {
                for (JsonElement category : t.getAsJsonArray(group)) {
                    score += message.contains(category.getAsJsonObject().get("name").getAsString()) ? 2 : 0;
                }
            }
            for (String word : t.get("about").getAsString().split("[\\s、。]+")) {
                score += word.length() > 1 && message.contains(word) ? 1 : 0;
            }
            // The strict comparison keeps the first teller in seed order on a tie. A teller
            // scoring 0 still wins when no words match, so a worry is refused only when no teller
            // qualifies.
            if (score > bestScore) {
                best = t;
                bestScore = score;
            }
        }
        if (best == null) {
            throw new Routes.Refusal(404, "ご案内できる鑑定師がいません");
        }
        // This check runs after the match is found, so a refusal takes no points. The check also
        // writes the required points and today's flag into the user json.
        if (!((JsonObject) recommendAvailable(c)).get("available").getAsBoolean()) {
            throw new Routes.Refusal(402, 402, "本日はご利用済みか、ポイントが不足しています", null);
        }
        debit(a, seed.get("recommend_required_point").getAsLong());
        JsonObject recommend = obj("_id", ++nextId, "uid", a.uid, "message", message, "teller_id", best.get("_id"), "day", LocalDate.now().toString());
        recommends.add(recommend);
        return withBalance(a, obj("ok", true, "_id", nextId, "fortune_teller", best, "message", message));
    }

    JsonElement recommendRequest(Routes.Call c) {
        Account a = account(c);
        List<JsonObject> found = filter(recommends, r -> r.get("_id").getAsLong() == c.id(1) && r.get("uid").getAsString().equals(a.uid));
        if (found.isEmpty()) {
            throw new Routes.Refusal(404, "おすすめが見つかりません");
        }
        Pending p = request(a, "fortune_telling", found.get(0).get("teller_id").getAsLong());
        return obj("ok", true, "fortune_telling_request_id", p.id, "timeout_sec", seed.get("request_timeout_sec"));
    }

    // Partners ---------------------------------------------------------------------------------

    JsonElement partners(Routes.Call c) {
        String usage = c.param("usage", "");
        return obj("ok", true, "user_partner_infos", array(filter(account(c).partners, p -> usage.isEmpty() || p.get("usage").getAsString().equals(usage))));
    }

    JsonElement partnerCreate(Routes.Call c) {
        Account a = account(c);
        JsonObject partner = c.body.has("user_partner_info") ? c.body.getAsJsonObject("user_partner_info").deepCopy() : c.body.deepCopy();
        partner.addProperty("_id", String.valueOf(++nextId));
        if (!partner.has("usage")) {
            partner.addProperty("usage", "default");
        }
        a.partners.add(partner);
        count(a, "partner");
        return obj("ok", true, "user_partner_info", partner);
    }

    JsonElement partnerUpdate(Routes.Call c) {
        Account a = account(c);
        JsonObject partner = filter(a.partners, p -> p.get("_id").getAsString().equals(c.match.group(1))).stream().findFirst()
                .orElseThrow(() -> new Routes.Refusal(404, "相手情報が見つかりません"));
        JsonObject fields = c.body.has("user_partner_info") ? c.body.getAsJsonObject("user_partner_info") : c.body;
        fields.entrySet().stream().filter(e -> !e.getKey().equals("_id")).forEach(e -> partner.add(e.getKey(), e.getValue()));
        return obj("ok", true, "user_partner_info", partner);
    }

    /** The user's answer to a teller's partner request: once done, the request's button in the chats with that teller is inactive. */
    JsonElement partnerAction(Routes.Call c) {
        Account a = account(c);
        String teller = c.param("to_user_id", "");
        String action = c.param("action", "");
        partnerActions.add(obj("uid", a.uid, "to_user_id", teller, "action", action, "created", now()));
        for (History h : histories) {
            if (action.equals("done") && h.uid.equals(a.uid) && h.kind.equals("fortune_telling") && String.valueOf(h.tellerId).equals(teller)) {
                for (JsonObject m : h.messages) {
                    if (m.get("type").getAsString().equals("button") && m.get("is_active").getAsBoolean()) {
                        m.addProperty("is_active", false);
                        h.modified = Math.max(now(), h.modified + 1);
                    }
                }
            }
        }
        return obj("ok", true);
    }

    // Points -----------------------------------------------------------------------------------

    void credit(Account a, long amount, String name) {
        a.user.addProperty("point_balance", a.user.get("point_balance").getAsLong() + amount);
        a.income.add(obj("income_point_id", ++nextId, "created", now(), "name", name, "point_amount", amount,
                "expired_date", text(now() + 180L * 86400), "expired_in_next_7_days", false));
    }

    void debit(Account a, long amount) {
        a.user.addProperty("point_balance", a.user.get("point_balance").getAsLong() - amount);
        a.user.addProperty("total_spent_price", a.user.get("total_spent_price").getAsLong() + amount);
    }

    static JsonObject withBalance(Account a, JsonObject reply) {
        JsonObject meta = reply.has("_meta") ? reply.getAsJsonObject("_meta") : new JsonObject();
        meta.add("own_changeset", obj("point_balance", a.user.get("point_balance")));
        reply.add("_meta", meta);
        return reply;
    }

    /** Only credits bought with a product are purchases; bonuses, codes and missions list as bonuses. */
    JsonElement purchaseHistories(Routes.Call c) {
        Account a = account(c);
        List<JsonObject> list = new ArrayList<>();
        filter(a.income, i -> i.has("product_uid")).forEach(i -> list.add(obj("_id", i.get("income_point_id"),
                "income_point_id", i.get("income_point_id"), "created", i.get("created"), "name", i.get("name"), "point_amount", i.get("point_amount"))));
        return page(c, "last_income_point_id", list, "purchase_histories", obj());
    }

    JsonElement campaignCode(Routes.Call c) {
        Account a = account(c);
        String code = c.param("code", "").trim();
        List<JsonObject> found = seedList("campaign_codes", k -> k.get("code").getAsString().equalsIgnoreCase(code));
        if (found.isEmpty()) {
            throw new Routes.Refusal(404, 404, "キャンペーンコードが正しくありません", null);
        }
        if (!a.codes.add(found.get(0).get("code").getAsString())) {
            throw new Routes.Refusal(409, 409, "このキャンペーンコードは登録済みです", null);
        }
        long points = found.get(0).get("points").getAsLong();
        credit(a, points, "キャンペーンコード " + found.get(0).get("code").getAsString());
        return withBalance(a, obj("ok", true, "register_campaign_code", obj("message", points + "ポイントを付与しました", "point_amount", points)));
    }

    /**
     * A mission's progress is the count of the user's actions of its kind, up to its maximum; a
     * mission whose points were taken leaves the list.
     */
    JsonObject missionView(Account a, JsonObject mission) {
        JsonObject view = mission.deepCopy();
        long max = mission.get("max_progress_rate").getAsLong();
        view.addProperty("progress_rate", Math.min(max, a.counters.getOrDefault(mission.get("counter").getAsString(), 0L)));
        view.remove("counter");
        return view;
    }

    JsonElement missions(Routes.Call c) {
        Account a = account(c);
        JsonArray list = new JsonArray();
        long claimable = 0;
        for (JsonObject m : seedList("missions", m -> !a.missionsClaimed.contains(m.get("_id").getAsLong()))) {
            JsonObject view = missionView(a, m);
            list.add(view);
            if (view.get("progress_rate").getAsLong() >= m.get("max_progress_rate").getAsLong()) {
                claimable += m.get("point_amount").getAsLong();
            }
        }
        return obj("ok", true, "missions", list, "repro_user_profile", obj("get_mission_point", String.valueOf(claimable)));
    }

    JsonElement missionPoints(Routes.Call c) {
        Account a = account(c);
        long id = c.id(1);
        List<JsonObject> found = seedList("missions", m -> m.get("_id").getAsLong() == id);
        if (found.isEmpty()) {
            throw new Routes.Refusal(404, "ミッションが見つかりません");
        }
        JsonObject view = missionView(a, found.get(0));
        if (a.missionsClaimed.contains(id) || view.get("progress_rate").getAsLong() < view.get("max_progress_rate").getAsLong()) {
            throw new Routes.Refusal(409, "このミッションのポイントは受け取れません");
        }
        a.missionsClaimed.add(id);
        long points = view.get("point_amount").getAsLong();
        credit(a, points, "ミッション " + view.get("mission_name").getAsString());
        return withBalance(a, obj("ok", true, "point", points, "clear_all_mission", a.missionsClaimed.size() == seed.getAsJsonArray("missions").size()));
    }

    /** The first call of a day gives that day's bonus from the seed's table. */
    JsonElement loginBonus(Routes.Call c) {
        Account a = account(c);
        JsonArray table = seed.getAsJsonArray("login_bonus_points");
        String today = LocalDate.now().toString();
        boolean given = false;
        if (!today.equals(a.bonusDay)) {
            a.bonusDay = today;
            a.loginDays++;
            // loginDays counts days on which a bonus was given, not consecutive days. With a
            // 7-entry table, the 1st and the 8th bonus days both take the first entry.
            // tomorrow_point reads index loginDays % size, the next day's entry.
            credit(a, table.get((a.loginDays - 1) % table.size()).getAsLong(), "ログインボーナス");
            given = true;
        }
        return withBalance(a, obj("ok", true, "login_bonus", obj("ok", true, "has_history", !given, "login_day", a.loginDays,
                "today_point", given ? table.get((a.loginDays - 1) % table.size()) : 0, "tomorrow_point", table.get(a.loginDays % table.size()))));
    }

    /** A draw costs the seed's omikuji price, taken from the balance. */
    JsonElement omikuji(Routes.Call c) {
        Account a = account(c);
        long cost = seed.get("omikuji_points").getAsLong();
        if (a.user.get("point_balance").getAsLong() < cost) {
            throw new Routes.Refusal(402, 402, "ポイントが不足しています", null);
        }
        debit(a, cost);
        JsonArray levels = seed.getAsJsonArray("omikuji");
        int level = random.nextInt(levels.size());
        List<Long> ids = new ArrayList<>(tellers.keySet());
        JsonObject history = obj("_id", ++nextId, "created", now(), "teller", tellerView(ids.get(random.nextInt(ids.size()))),
                "omikuji", levels.get(level));
        a.omikuji.add(history);
        return withBalance(a, obj("ok", true, "unsei_level", level, "omikuji_history", history));
    }

    /**
     * Whether a movie may still be watched today, under both keys the app reads from the same
     * request: is_playable for the AppLovin movie, maio_playable for maio's.
     */
    JsonElement adReward(Routes.Call c) {
        Account a = account(c);
        String today = LocalDate.now().toString();
        if (!today.equals(a.adDay)) {
            a.adDay = today;
            a.adRewards = 0;
        }
        JsonObject rule = seed.getAsJsonObject("ad_reward");
        // The count restarts on the first call of a new local date. complete past the daily limit
        // gets 409 and no points.
        boolean left = a.adRewards < rule.get("daily_limit").getAsInt();
        if (c.match.group(1).equals("complete")) {
            if (!left) {
                throw new Routes.Refusal(409, "本日の動画ボーナスは受け取り済みです");
            }
            a.adRewards++;
            credit(a, rule.get("points").getAsLong(), "動画ボーナス");
        }
        return withBalance(a, obj("ok", true, "maio_playable", left, "is_playable", left, "point_amount", rule.get("points"),
                "rest_count", rule.get("daily_limit").getAsInt() - a.adRewards));
    }

    // News and read marks ----------------------------------------------------------------------

    JsonObject unreadCount(Account a) {
        return obj("user_news", seedList("user_news", n -> !a.readNews.contains(n.get("_id").getAsLong())).size(),
                "direct_message", seedList("direct_message_threads", t -> !a.readThreads.contains(t.get("_id").getAsLong())
                        && !a.deletedThreads.contains(t.get("_id").getAsLong())).size(), "mail_history", 0);
    }

    JsonObject userNewsView(Account a, JsonObject news) {
        JsonObject view = news.deepCopy();
        view.addProperty("is_unread", !a.readNews.contains(news.get("_id").getAsLong()));
        view.addProperty("created_text", text(news.get("created").getAsLong()));
        return view;
    }

    JsonElement userNews(Routes.Call c) {
        Account a = account(c);
        List<JsonObject> list = new ArrayList<>();
        seedList("user_news", n -> true).forEach(n -> list.add(userNewsView(a, n)));
        return page(c, "last_user_news_id", list, "user_news", obj("unread_count", unreadCount(a)));
    }

    JsonElement userNewsItem(Routes.Call c) {
        Account a = account(c);
        List<JsonObject> found = seedList("user_news", n -> n.get("_id").getAsLong() == c.id(1));
        if (found.isEmpty()) {
            throw new Routes.Refusal(404, "お知らせが見つかりません");
        }
        a.readNews.add(c.id(1));
        JsonObject reply = userNewsView(a, found.get(0));
        reply.addProperty("ok", true);
        reply.add("_meta", obj("unread_count", unreadCount(a)));
        return reply;
    }

    /** search_type "unread" lists the unread notices; any other lists those after last_access_time. */
    JsonElement newsList(Routes.Call c) {
        Account a = account(c);
        boolean unread = c.param("search_type", "unread").equals("unread");
        long since = c.number("last_access_time", 0);
        JsonArray list = new JsonArray();
        seedList("user_news", n -> unread ? !a.readNews.contains(n.get("_id").getAsLong()) : n.get("created").getAsLong() > since)
                .forEach(n -> list.add(userNewsView(a, n)));
        long previous = a.newsAccess;
        a.newsAccess = now();
        return obj("ok", true, "user_news", list, "_meta", obj("last_access_time", previous, "unread_count", unreadCount(a)));
    }

    JsonElement readHistoryCheck(Routes.Call c) {
        Account a = account(c);
        boolean any = histories.stream().anyMatch(h -> h.uid.equals(a.uid));
        return obj("ok", true, "show_history_menu_badge", any && !a.readHistory, "show_history_overlay", any && !a.readHistory,
                "show_history_balloon", !a.readHistorySample);
    }

    JsonElement readHistory(Routes.Call c) {
        Account a = account(c);
        a.readHistory |= Boolean.parseBoolean(c.param("read_history", "false"));
        a.readHistorySample |= Boolean.parseBoolean(c.param("read_history_sample", "false"));
        return readHistoryCheck(c);
    }

    /** The day's fortune from the seed's list, chosen by the date and the user's birthday. */
    JsonElement dailyContent(Routes.Call c) {
        Account a = account(c);
        JsonArray fortunes = seed.getAsJsonArray("daily_fortunes");
        long key = LocalDate.now().toEpochDay() + a.user.get("birthday").getAsLong() / 86400;
        // floorMod keeps the index in range for birthdays before 1970, whose day count is
        // negative. For a given user the pick moves one entry forward each day.
        JsonObject fortune = fortunes.get((int) Math.floorMod(key, (long) fortunes.size())).getAsJsonObject().deepCopy();
        fortune.addProperty("name", sign(a.user.get("birthday").getAsLong()));
        return obj("ok", true, "free_daily_content", fortune.toString());
    }

    /** The sign of a birthday (seconds since 1970), under the name the app picks its background by. */
    static String sign(long birthday) {
        java.time.LocalDate day = java.time.Instant.ofEpochSecond(birthday).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
        String[] signs = {"やぎ座", "みずがめ座", "うお座", "おひつじ座", "おうし座", "ふたご座", "かに座", "しし座", "おとめ座", "てんびん座", "さそり座", "いて座", "やぎ座"};
        int monthDay = day.getMonthValue() * 100 + day.getDayOfMonth();
        int i = 0;
        // Each start is month * 100 + day for the day the next sign begins. March 15 is 315: it
        // passes 120 and 219 and stops at 321, so i is 2. Dates from December 22 on pass all
        // twelve starts and take the last entry, the same sign as early January.
        while (i < starts.length && monthDay >= starts[i]) {
            i++;
        }
        return signs[i];
    }

    /**
     * The diagnosis's teller, from the answers the app sends keyed by question id: among the
     * tellers taking the consultation type answered (chat when none was), the one with the most
     * categories the answers name, the better review score first among equals.
     */
    JsonElement diagnosisResult(Routes.Call c) {
        Account a = account(c);
        Set<Long> wanted = new LinkedHashSet<>();
        String type = "chat";
        for (JsonElement question : seed.getAsJsonArray("diagnosis")) {
            long answered = c.number(question.getAsJsonObject().get("id").getAsString(), 0);
            for (JsonElement element : question.getAsJsonObject().getAsJsonArray("answer")) {
                JsonObject answer = element.getAsJsonObject();
                if (answer.get("id").getAsLong() == answered && answer.has("category")) {
                    wanted.add(answer.get("category").getAsLong());
                }
                if (answer.get("id").getAsLong() == answered && answer.has("type")) {
                    type = answer.get("type").getAsString();
                }
            }
        }
        String status = statusKey(type);
        List<JsonObject> ranked = tellerViews(t -> !a.blocks.contains(t.get("_id").getAsLong())
                && t.get(status).getAsString().equals("active"));
        if (ranked.isEmpty()) {
            throw new Routes.Refusal(404, "ご案内できる鑑定師がいません");
        }
        ToLongFunction<JsonObject> matches = t -> {
            long count = 0;
            for (String group : new String[] {"fortune_telling_methods", "fortune_telling_styles", "fortune_telling_regions"}) {
                for (JsonElement category : t.getAsJsonArray(group)) {
                    // Answers name categories by uid, the key the seed's categories are stored
                    // under, not by the _id that hasCategory compares.
                    count += wanted.contains(category.getAsJsonObject().get("uid").getAsLong()) ? 1 : 0;
                }
            }
            return count;
        };
        ranked.sort(Comparator.comparingLong((JsonObject t) -> -matches.applyAsLong(t))
                .thenComparingDouble(t -> -t.get("average_review_score").getAsDouble()));
        JsonObject best = ranked.get(0);
        String way = type.equals("mail") ? "メール" : type.equals("telephone") ? "電話" : "チャット";
        return obj("ok", true, "teller_id", best.get("_id"), "type", type, "avatar_thumb_file_url", best.get("avatar_thumb_file_url"),
                "text_button", best.get("name").getAsString() + "先生に" + way + "で相談する");
    }

    void count(Account a, String counter) {
        a.counters.merge(counter, 1L, Long::sum);
    }

    // Helpers ----------------------------------------------------------------------------------

    /** Newest first; items older than the cursor (0: from the newest), count at most. */
    static JsonElement page(Routes.Call c, String cursor, List<JsonObject> items, String key, JsonObject meta) {
        long last = c.number(cursor, 0);
        int count = (int) c.number("count", 20);
        List<JsonObject> older = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            // Walks the list from its end, so lists must be stored oldest first to come out newest
            // first. A cursor of some _id keeps only items with smaller ids; a cursor of 0 or less
            // starts from the newest.
            if (last <= 0 || items.get(i).get("_id").getAsLong() < last) {
                older.add(items.get(i));
            }
        }
        List<JsonObject> shown = older.subList(0, Math.min(count, older.size()));
        meta.addProperty("next_page", shown.size() < older.size());
        return obj("ok", true, key, array(shown), "_meta", meta);
    }

    List<JsonObject> seedList(String key, Predicate<JsonObject> keep) {
        List<JsonObject> items = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> items.add(e.getAsJsonObject()));
        return filter(items, keep);
    }

    static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        items.forEach(i -> {
            if (keep.test(i)) {
                kept.add(i);
            }
        });
        return kept;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** A JSON object from key, value pairs; values are JSON, strings, numbers or booleans. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        // Keys and values alternate. A null value leaves its key out rather than writing JSON
        // null, and any other object is written through its toString.
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                object.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else if (value != null) {
                object.addProperty(key, value.toString());
            }
        }
        return object;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String text(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        // 0 stands for no time and gives an empty text. Other values are seconds since 1970, shown
        // in Tokyo time.
        return seconds == 0 ? "" : format.format(new Date(seconds * 1000));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x keeps the leading zero digits, so the hash is 32 hex characters long.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
