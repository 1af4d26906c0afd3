package com.zenlaro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.mockwebserver.MockResponse;

/** Stand-in backend area: payment history, inbox messages with their read state, home campaigns. */
public final class Messages implements StandInServer.Area {
    /** Message states as the app numbers them: not yet fetched, fetched, read, deleted. */
    public static final int UNRETRIEVED = 1, RETRIEVED = 2, READ = 3, DELETED = 4;

    private final StandInServer server;
    private final AtomicLong ids = new AtomicLong();
    /** Messages sent to users, each with its state. */
    public final List<Message> messages = new CopyOnWriteArrayList<>();
    /** Campaigns running, as the home screen shows them. */
    public final List<Campaign> campaigns = new CopyOnWriteArrayList<>();

    public static final class Message {
        public final long id;
        public final String user;
        public final String subject;
        public String detail;
        /** The page a message with an attachment links to in its detail. */
        public String attachment;
        public int campaignType = 1;
        public volatile int status = UNRETRIEVED;
        public long time = System.currentTimeMillis();

        Message(long id, String user, String subject, String detail) {
            this.id = id;
            this.user = user;
            this.subject = subject;
            this.detail = detail;
        }
    }

    public static final class Campaign {
        public final String identifier;
        public final String description;
        /** The badge count shown with it. */
        public final String subDescription;
        public int contentType;
        public long validUntil = System.currentTimeMillis() + 86_400_000L;

        Campaign(String identifier, String description, String subDescription) {
            this.identifier = identifier;
            this.description = description;
            this.subDescription = subDescription;
        }
    }

    Messages(StandInServer server) {
        this.server = server;
    }

    /** A message sent to the user; its detail is HTML, or with an attachment the page's address. */
    public Message send(String user, String subject, String detail) {
        Message message = new Message(ids.incrementAndGet(), user, subject, detail);
        messages.add(message);
        return message;
    }

    /** A message whose body is an attached page, fetched from this server. */
    public Message sendAttachment(String user, String subject, String html) {
        Message message = send(user, subject, null);
        message.detail = "http://localhost:" + StandInServer.PORT + "/message-" + message.id + ".html";
        message.attachment = html;
        return message;
    }

    public Campaign campaign(String identifier, String description, String badge) {
        Campaign campaign = new Campaign(identifier, description, badge);
        campaigns.add(campaign);
        return campaign;
    }

    private List<Message> of(String user) {
        return messages.stream().filter(m -> m.user.equals(user)).toList();
    }

    private Message find(String user, long id) {
        return of(user).stream().filter(m -> m.id == id).findFirst().orElse(null);
    }

    private static String date(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time);
    }

    /** A successful reply as the app's secure calls check it. */
    private static JsonObject success() {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccess", true);
        reply.addProperty("Status", 1);
        reply.addProperty("Action", 1);
        return reply;
    }

    @Override
    public MockResponse serve(Request request) {
        Map<String, String> file = request.match("GET /{file}");
        if (file != null) {
            return messages.stream().filter(m -> m.attachment != null && file.get("file").equals("message-" + m.id + ".html"))
                    .findFirst().map(m -> new MockResponse().setHeader("Content-Type", "text/html").setBody(m.attachment)).orElse(null);
        }
        if (request.match("POST /campaign/campaigns") != null) {
            return campaigns();
        }
        boolean history = request.match("GET /apps/v2/Devices/GetWebHistoryList") != null;
        boolean list = request.match("GET /apps/v1/users/devices/messages") != null;
        boolean update = request.match("POST /apps/v1/users/devices/messages") != null;
        boolean unread = request.match("POST /apps/v1/users/messages/updatestatus") != null;
        if (!history && !list && !update && !unread) {
            return null;
        }
        String user = server.accounts.user(request);
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        }
        JsonObject reply = success();
        if (history) {
            reply.add("WebHistoryList", history(user, request));
        } else if (list) {
            // Only the messages the device has not fetched yet: the app keeps the others itself.
            JsonArray sent = new JsonArray();
            for (Message message : of(user)) {
                if (message.status == UNRETRIEVED) {
                    JsonObject json = new JsonObject();
                    json.addProperty("MessageId", message.id);
                    json.addProperty("Subject", message.subject);
                    json.addProperty("Detail", message.detail);
                    json.addProperty("CampaignType", message.campaignType);
                    json.addProperty("MessageStatus", message.status);
                    json.addProperty("DeviceMessageCreatedUTCDate", date(message.time));
                    sent.add(json);
                }
            }
            reply.add("Messages", sent);
        } else {
            // A status upload sets each message's state; the unread report marks the messages unread.
            JsonObject body = server.gson.fromJson(request.body, JsonObject.class);
            JsonArray updated = new JsonArray();
            for (JsonElement element : body.getAsJsonArray(update ? "Messages" : "MessageIds")) {
                Message message = find(user, update ? element.getAsJsonObject().get("MessageId").getAsLong() : element.getAsLong());
                if (message != null) {
                    message.status = update ? element.getAsJsonObject().get("MessageStatus").getAsInt() : RETRIEVED;
                    updated.add(message.id);
                }
            }
            reply.add("MessageIds", updated);
        }
        return server.json(reply);
    }

    /** The user's payments the server took, newest first, matching the search, one page of them. */
    private JsonArray history(String user, Request request) {
        int size = Integer.parseInt(request.query.get("pageSize"));
        int page = Integer.parseInt(request.query.get("pageNumber"));
        // The app encodes the phrase once more than the query does.
        String search = URLDecoder.decode(request.query.getOrDefault("searchString", ""), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
        List<Payments.Payment> taken = new ArrayList<>(server.payments.taken);
        JsonArray list = new JsonArray();
        taken.stream().filter(p -> user.equals(p.user) && String.valueOf(p.merchantName).toLowerCase(Locale.ROOT).contains(search))
                .sorted(Comparator.comparingLong((Payments.Payment p) -> p.time).reversed())
                .skip((long) (page - 1) * size).limit(size).forEach(payment -> {
                    JsonObject json = new JsonObject();
                    json.addProperty("OrderId", taken.indexOf(payment) + 1);
                    json.addProperty("MerchantId", payment.merchantId);
                    json.addProperty("PayTo", payment.merchantName);
                    json.addProperty("Amount", payment.amount + payment.tip);
                    json.addProperty("InvoicedAmount", payment.amount + payment.tip);
                    json.addProperty("OriginalBillAmount", payment.amount);
                    json.addProperty("Tip", payment.tip);
                    json.addProperty("TipPercentage", payment.amount == 0 ? 0 : Math.round(payment.tip * 1000.0 / payment.amount) / 10.0);
                    json.addProperty("CurrencySymbol", payment.currency);
                    json.addProperty("ProcessedCurrencySymbol", payment.currency);
                    json.addProperty("ZapperId", payment.reference);
                    json.addProperty("ErrorDescription", payment.errorDescription);
                    // The payment's status (1 success, 2 failed, else in progress) as history numbers it.
                    json.addProperty("PaymentStatus", payment.status == 1 ? 2 : payment.status == 2 ? 3 : 1);
                    json.addProperty("Completed", payment.status == 1);
                    json.addProperty("TransactionDate", date(payment.time));
                    list.add(json);
                });
        return list;
    }

    /** The campaigns still running. */
    private MockResponse campaigns() {
        JsonArray active = new JsonArray();
        for (Campaign campaign : campaigns) {
            if (campaign.validUntil > System.currentTimeMillis()) {
                JsonObject json = new JsonObject();
                json.addProperty("Identifier", campaign.identifier);
                json.addProperty("Description", campaign.description);
                json.addProperty("SubDescription", campaign.subDescription);
                json.addProperty("ContentType", campaign.contentType);
                json.addProperty("ValidUntil", date(campaign.validUntil));
                active.add(json);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("ActiveCampaigns", active);
        return server.json(reply);
    }
}
