package com.zenlaro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in backend area: each user's online payment methods (bank accounts, store cards), the
 * payment method types, card holder verification of cards (the app keeps cards on the device),
 * the card encryption keys, and the bank's OTP pages that complete a verification, a store card
 * tokenisation or a bank link.
 */
public final class PaymentMethods implements StandInServer.Area {
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'");
    /** Verification states the app reads. */
    public static final int CREATED = 1, VERIFIED = 3, FAILED = 4;
    private static final int WRONG_OTP = 3;

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** Each user's payment methods, in the form the app reads them, by MSISDN. */
    public final Map<String, List<JsonObject>> methods = new ConcurrentHashMap<>();
    /** Payment method types offered, by country code. */
    public final Map<String, List<JsonObject>> types = new ConcurrentHashMap<>();
    /** Store card (rcs) types. */
    public final List<JsonObject> storeCardTypes = new CopyOnWriteArrayList<>();
    /** Card holder verifications by verification token. */
    public final Map<String, Verification> verifications = new ConcurrentHashMap<>();
    /** The OTP last sent to each user (MSISDN) for a bank page. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** Card encryption keys (base64) by e-mail address. */
    public final Map<String, String> encryptionKeys = new ConcurrentHashMap<>();
    /** Steps waiting for the OTP on their page, by token. */
    private final Map<String, Pending> pending = new ConcurrentHashMap<>();

    public static final class Verification {
        public final String user;
        public final String requestId;
        public final String holder;
        /** The card number with all but the last four digits masked. */
        public final String number;
        public volatile int status = CREATED;

        Verification(String user, String requestId, String holder, String number) {
            this.user = user;
            this.requestId = requestId;
            this.holder = holder;
            this.number = number;
        }
    }

    /** A bank page step: the user it was sent to, its OTP, and what entering an OTP does (true if right). */
    private record Pending(String user, String otp, Function<Boolean, MockResponse> done) {
    }

    PaymentMethods(StandInServer server) {
        this.server = server;
    }

    public List<JsonObject> of(String user) {
        return methods.computeIfAbsent(String.valueOf(user), key -> new CopyOnWriteArrayList<>());
    }

    /** The user's card verified by OTP for the holder and card number, or null. */
    public Verification verified(String user, String holder, String number) {
        return verifications.values().stream().filter(v -> v.user.equals(user) && v.status == VERIFIED
                && v.holder.equals(holder) && v.number.equals(masked(number))).findFirst().orElse(null);
    }

    private static String masked(String number) {
        return number.length() < 4 ? "" : "*".repeat(number.length() - 4) + number.substring(number.length() - 4);
    }

    /**
     * Adds an active payment method of the type ("eft", "rcs") with the provider to the user's methods,
     * valid for three years. Its id has no "-": the web checkout hands a method back as "id-type".
     */
    public JsonObject add(String user, String type, String title, String provider) {
        JsonObject method = new JsonObject();
        method.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        method.addProperty("title", title);
        method.addProperty("state", "active");
        method.addProperty("paymentMethodType", type);
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        method.addProperty("createdDateUtc", UTC.format(now));
        method.addProperty("expiryDateUtc", UTC.format(now.plusYears(3)));
        JsonObject owner = new JsonObject();
        owner.addProperty("id", provider);
        owner.addProperty("name", provider);
        method.add("provider", owner);
        of(user).add(method);
        return method;
    }

    /** Offers a payment method type ("card", "eft", "rcs") in the country, through the provider. */
    public JsonObject addType(String countryCode, String name, String description, String provider) {
        JsonObject type = new JsonObject();
        type.addProperty("id", UUID.randomUUID().toString());
        type.addProperty("name", name);
        type.addProperty("description", description);
        type.addProperty("active", true);
        JsonObject owner = new JsonObject();
        owner.addProperty("id", provider);
        owner.addProperty("imageUrl", "");
        JsonArray providers = new JsonArray();
        providers.add(owner);
        type.add("paymentMethodProviders", providers);
        types.computeIfAbsent(countryCode, key -> new CopyOnWriteArrayList<>()).add(type);
        return type;
    }

    /** Offers a store card type whose numbers start with bin and have the length. */
    public JsonObject addStoreCardType(String name, String bin, int length) {
        JsonObject type = new JsonObject();
        type.addProperty("id", UUID.randomUUID().toString());
        type.addProperty("name", name);
        JsonObject rule = new JsonObject();
        rule.addProperty("bin", bin);
        rule.addProperty("minLength", length);
        rule.addProperty("maxLength", length);
        JsonArray rules = new JsonArray();
        rules.add(rule);
        type.add("rules", rules);
        storeCardTypes.add(type);
        return type;
    }

    @Override
    public MockResponse serve(Request request) throws Exception {
        Map<String, String> p;
        if ((p = request.match("GET /tech/encryptionkeys/{email}")) != null) {
            JsonObject body = new JsonObject();
            body.addProperty("IsSuccess", true);
            body.addProperty("Email", p.get("email"));
            body.addProperty("EncryptionKey", encryptionKeys.computeIfAbsent(p.get("email"), key -> secret(16)));
            return server.json(body);
        }
        if ((p = request.match("GET /paymentmethod/otp/{token}")) != null) {
            return pending.containsKey(p.get("token")) ? new MockResponse().setHeader("Content-Type", "text/html")
                    .setBody("<form method=\"post\"><input name=\"otp\"><button>Verify</button></form>")
                    : new MockResponse().setResponseCode(404);
        }
        if ((p = request.match("POST /paymentmethod/otp/{token}")) != null) {
            Pending step = pending.remove(p.get("token"));
            if (step == null) {
                return new MockResponse().setResponseCode(404);
            }
            otps.remove(step.user(), step.otp());
            return step.done().apply(step.otp().equals(form(request.body).get("otp")));
        }
        if (!request.path.startsWith("/paymentmethod/") && !request.path.startsWith("/payments/cardHolderVerifications")) {
            return null;
        }
        String user = server.accounts.user(request);
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        }
        if ("websocket".equalsIgnoreCase(request.header("Upgrade")) && request.match("GET /paymentmethod/") != null) {
            return new MockResponse().withWebSocketUpgrade(tokeniser(user, request.recorded.getRequestUrl()));
        }
        if (request.match("GET /paymentmethod/PaymentMethods") != null) {
            JsonObject data = new JsonObject();
            data.add("paymentMethods", server.gson.toJsonTree(of(user)));
            return data(data);
        }
        if (request.match("GET /paymentmethod/PaymentMethodTypes") != null) {
            JsonObject data = new JsonObject();
            data.add("paymentMethodTypes", server.gson.toJsonTree(types.getOrDefault(String.valueOf(request.query.get("countryCode")), List.of())));
            return data(data);
        }
        if (request.match("GET /paymentmethod/PaymentMethodTypes/rcs") != null) {
            JsonObject data = new JsonObject();
            data.add("rcsCardTypes", server.gson.toJsonTree(storeCardTypes));
            return data(data);
        }
        if ((p = request.match("DELETE /paymentmethod/PaymentMethods/{id}")) != null) {
            String id = p.get("id");
            return of(user).removeIf(method -> method.get("id").getAsString().equals(id))
                    ? server.json(new JsonObject()) : new MockResponse().setResponseCode(404);
        }
        if (request.match("POST /paymentmethod/OnBoard") != null) {
            // The provider's page asks for an OTP, then goes on to the linked or the error page.
            String provider = json(request).get("provider").getAsString();
            HttpUrl banks = request.recorded.getRequestUrl().resolve("/paymentmethod/banks/");
            String token = sendOtp(user, ok -> {
                if (ok) {
                    add(user, "eft", provider, provider);
                }
                return new MockResponse().setResponseCode(302).setHeader("Location", banks.resolve(ok ? "linked" : "error"));
            });
            JsonObject data = new JsonObject();
            data.addProperty("authorizationUrl", banks.resolve("/paymentmethod/otp/" + token).toString());
            data.addProperty("redirectUrl", banks.resolve("linked").toString());
            data.addProperty("authorizationCallbackUrl", banks.resolve("linked").toString());
            data.addProperty("cancelledUrl", banks.resolve("cancelled").toString());
            data.addProperty("errorUrl", banks.resolve("error").toString());
            return data(data);
        }
        if (request.match("POST /payments/cardHolderVerifications") != null) {
            return verify(user, json(request), request.recorded.getRequestUrl());
        }
        if (request.match("GET /payments/cardHolderVerifications/subscribe") != null) {
            Verification verification = verifications.get(String.valueOf(request.query.get("verificationToken")));
            if (verification == null || !verification.user.equals(user)) {
                return new MockResponse().setResponseCode(404);
            }
            // An event stream: waits a while for the outcome, then sends the state; the app reconnects.
            synchronized (verification) {
                if (verification.status == CREATED) {
                    verification.wait(2000);
                }
            }
            return new MockResponse().setHeader("Content-Type", "text/event-stream")
                    .setBody("data: " + status(verification) + "\n\n");
        }
        return null;
    }

    /** Starts a card holder verification, or answers a status check for a known request id. */
    private MockResponse verify(String user, JsonObject card, HttpUrl url) {
        String requestId = card.get("RequestId").getAsString();
        for (Map.Entry<String, Verification> known : verifications.entrySet()) {
            if (known.getValue().requestId.equals(requestId) && known.getValue().user.equals(user)) {
                JsonObject body = status(known.getValue());
                body.addProperty("VerificationToken", known.getKey());
                return server.json(body);
            }
        }
        String number = card.get("cardNumber").getAsString();
        Verification verification = new Verification(user, requestId, card.get("cardHolderName").getAsString(), masked(number));
        String token = sendOtp(user, ok -> {
            synchronized (verification) {
                verification.status = ok ? VERIFIED : FAILED;
                verification.notifyAll();
            }
            return page(ok);
        });
        verifications.put(token, verification);
        JsonObject body = status(verification);
        body.addProperty("VerificationToken", token);
        body.addProperty("RedirectUrl", url.resolve("/paymentmethod/otp/" + token).toString());
        return server.json(body);
    }

    private static JsonObject status(Verification verification) {
        JsonObject body = new JsonObject();
        body.addProperty("IsSuccess", verification.status != FAILED);
        body.addProperty("VerificationStatus", verification.status);
        body.addProperty("ErrorId", verification.status == FAILED ? WRONG_OTP : 0);
        if (verification.status == FAILED) {
            body.addProperty("Message", "The OTP was incorrect.");
        }
        return body;
    }

    /** The payment method socket: tokenises store cards, each completed by the OTP on its page. */
    private WebSocketListener tokeniser(String user, HttpUrl url) {
        return new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                JsonObject card = message.getAsJsonObject("data");
                JsonObject type = null;
                for (JsonObject known : storeCardTypes) {
                    if (known.get("id").getAsString().equals(card.get("cardType").getAsString())) {
                        type = known;
                    }
                }
                if (!"tokenizeCard".equals(message.get("action").getAsString()) || type == null) {
                    socket.send(tokenised(null, 1, "Unknown card type.", FAILED));
                    return;
                }
                String title = type.get("name").getAsString();
                String number = card.get("cardNumber").getAsString();
                String token = sendOtp(user, ok -> {
                    if (!ok) {
                        socket.send(tokenised(null, WRONG_OTP, "The OTP was incorrect.", FAILED));
                        return page(false);
                    }
                    JsonObject method = add(user, "rcs", title, "rcs");
                    method.add("alias", card.get("alias"));
                    method.addProperty("description", "**** " + number.substring(number.length() - 4));
                    socket.send(tokenised(method.get("id").getAsString(), 0, null, VERIFIED));
                    return page(true);
                });
                JsonObject data = JsonParser.parseString(tokenised(null, 0, null, CREATED)).getAsJsonObject();
                data.getAsJsonObject("data").addProperty("url", url.resolve("/paymentmethod/otp/" + token).toString());
                socket.send(data.toString());
            }
        };
    }

    private String tokenised(String id, int errorId, String errorMessage, int state) {
        JsonObject data = new JsonObject();
        data.addProperty("paymentMethodId", id);
        data.addProperty("errorId", errorId);
        data.addProperty("errorMessage", errorMessage);
        data.addProperty("paymentMethodState", state);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body.toString();
    }

    /** Sends the user a new OTP for a bank page; returns the page's token. */
    private String sendOtp(String user, Function<Boolean, MockResponse> done) {
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(user, otp);
        String token = UUID.randomUUID().toString();
        pending.put(token, new Pending(user, otp, done));
        return token;
    }

    private static MockResponse page(boolean ok) {
        return new MockResponse().setHeader("Content-Type", "text/html")
                .setBody(ok ? "<p>Verified.</p>" : "<p>The OTP was incorrect.</p>");
    }

    private MockResponse data(JsonObject data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        return server.json(body);
    }

    private String secret(int bytes) {
        byte[] key = new byte[bytes];
        random.nextBytes(key);
        return Base64.getEncoder().encodeToString(key);
    }

    private static JsonObject json(Request request) {
        return JsonParser.parseString(request.body).getAsJsonObject();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
