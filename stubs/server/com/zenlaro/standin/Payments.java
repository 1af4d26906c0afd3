package com.zenlaro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/** Stand-in backend area: the payments SDK's calls (authorise, subscribe, pay, status, terminate), transmog. */
public final class Payments implements StandInServer.Area {
    private static final int SUCCESS = 1, FAIL = 2;
    /** The ISO codes of the currency symbols merchants trade in. */
    private static final Map<String, String> ISO = Map.of("R", "ZAR", "£", "GBP", "€", "EUR", "$", "USD");
    private static final Pattern CODE_MERCHANT = Pattern.compile("[?&]i=(\\d+):(\\d+):");

    private final StandInServer server;
    private final AtomicLong ids = new AtomicLong(1000);
    /** Every payment the server took. */
    public final List<Payment> taken = new CopyOnWriteArrayList<>();
    /** Authorised orders, by client order id. */
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** Loaded codes (short links, NFC tags) and the merchant each pays. */
    private final Map<String, Loaded> loaded = new ConcurrentHashMap<>();

    public static final class Payment {
        public String user;
        public int merchantId;
        public String merchantName;
        /** Amounts in cents. */
        public long amount;
        public long tip;
        public String currency;
        public String reference;
        public int status;
        public long time = System.currentTimeMillis();
        public String paymentMethodId;
        public String errorDescription;
    }

    /** An order the server authorised: for whom, where, and its payment once made. */
    private static final class Order {
        final String id;
        final String user;
        final Merchants.Merchant merchant;
        /** The payment code authorised. */
        final String code;
        final String token = UUID.randomUUID().toString();
        final long time = System.currentTimeMillis();
        volatile Payment payment;
        volatile boolean terminated;

        Order(String id, String user, Merchants.Merchant merchant, String code) {
            this.id = id;
            this.user = user;
            this.merchant = merchant;
            this.code = code;
        }
    }

    private record Loaded(Merchants.Merchant merchant, long cents) {
    }

    Payments(StandInServer server) {
        this.server = server;
    }

    /**
     * A payment code for the amount (cents) at the merchant, which a payment of this server accepts:
     * a fixed, read-only amount, or for 0 an amount and tip the user enters.
     */
    public String issueCode(Merchants.Merchant merchant, long amount) {
        return issueCode(merchant, amount, null);
    }

    /** As issueCode, with the payment reference (when not null) as a read-only reference question, as a bill's code has. */
    public String issueCode(Merchants.Merchant merchant, long amount, String reference) {
        String questions = amount > 0 ? String.format(Locale.ROOT, "34|%d.%02d|11", amount / 100, amount % 100) : "34||3,40n||13";
        if (reference != null) {
            questions += ",33|" + reference + "|11";
        }
        return "http://2.qrpay.example?t=6&i=" + merchant.id + ":" + merchant.siteId + ":7[" + questions
                + ":10[39|" + ISO.getOrDefault(merchant.currency, merchant.currency) + ",38|" + merchant.name;
    }

    /** A loaded code (a short link or NFC tag) that opens a payment of the amount (0: the user's) at the merchant. */
    public void addLoadedCode(String link, Merchants.Merchant merchant, long amount) {
        loaded.put(link, new Loaded(merchant, amount));
    }

    @Override
    public MockResponse serve(Request request) throws InterruptedException {
        if (request.method.equals("HEAD") && request.path.equals("/api/Ping")) {
            return new MockResponse().setResponseCode(204);
        }
        if (request.match("POST /api/v1/payments/authorise") != null) {
            return authorise(request, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if (request.match("GET /api/payments/subscribe") != null) {
            return subscribe(request.query.get("authorisationToken"));
        }
        if (request.match("POST /api/v1/payments/pay") != null) {
            return pay(request, JsonParser.parseString(request.body).getAsJsonObject());
        }
        boolean status = request.match("GET /api/payments/status") != null;
        if (status || request.match("GET /api/payments/terminate") != null) {
            Order order = orders.get(String.valueOf(request.query.get("clientOrderId")));
            JsonObject reply = new JsonObject();
            if (order == null || !status && (order.terminated || order.payment != null)) {
                reply.addProperty("IsSuccess", false);
                reply.addProperty("Message", order == null ? "Unknown order." : "The payment can no longer be cancelled.");
            } else if (status) {
                reply.addProperty("IsSuccess", true);
                reply.add("PaymentStatus", status(order));
            } else {
                order.terminated = true;
                reply.addProperty("IsSuccess", true);
            }
            return server.json(reply);
        }
        if (request.match("GET /transmog/") != null) {
            Loaded code = loaded.get(String.valueOf(request.query.get("code")));
            if (code == null) {
                return new MockResponse().setResponseCode(404);
            }
            JsonObject processing = new JsonObject();
            processing.addProperty("header", code.merchant.name);
            JsonObject payment = new JsonObject();
            payment.addProperty("QrCode", issueCode(code.merchant, code.cents));
            JsonObject action = new JsonObject();
            action.addProperty("ActionId", 3);
            action.add("MetaData", payment);
            return new MockResponse().setHeader("Content-Type", "text/event-stream")
                    .setBody("event: processing\ndata: " + processing + "\n\nevent: action\ndata: " + action + "\n\n");
        }
        return null;
    }

    /** Authorises an order for the code's merchant at the requested site, if the server knows them. */
    private MockResponse authorise(Request request, JsonObject body) {
        String code = new String(Base64.getDecoder().decode(body.get("ZapperCode").getAsString()), StandardCharsets.UTF_8);
        Merchants.Merchant merchant = merchant(code);
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccess", true);
        if (merchant == null || merchant.siteId != body.get("SiteId").getAsLong()) {
            reply.addProperty("ErrorId", 1);
            reply.addProperty("Message", "Unknown merchant site.");
            // The order stays refused: paying it answers a failed payment with the refusal.
            Order refused = new Order(body.get("ClientOrderId").getAsString(), server.accounts.user(request), null, code);
            refused.payment = new Payment();
            refused.payment.status = FAIL;
            refused.payment.errorDescription = "Unknown merchant site.";
            orders.putIfAbsent(refused.id, refused);
            return server.json(reply);
        }
        // Authorising an order again keeps it as it stands.
        Order order = orders.computeIfAbsent(body.get("ClientOrderId").getAsString(), id -> new Order(id, server.accounts.user(request), merchant, code));
        JsonObject site = new JsonObject();
        site.addProperty("SiteId", merchant.siteId);
        site.addProperty("SiteName", merchant.name);
        site.addProperty("CurrencyIsoCode", ISO.getOrDefault(merchant.currency, merchant.currency));
        JsonObject details = new JsonObject();
        details.addProperty("MerchantId", merchant.id);
        details.add("Site", site);
        details.add("Discounts", new JsonArray());
        details.add("PaymentMethods", new JsonArray());
        // The merchant's settings the pay screen applies.
        details.addProperty("ShowReferralCode", merchant.showReferralCode);
        details.addProperty("IsWebOTPEnabled", merchant.webOtp);
        details.addProperty("WebOTPAmount", merchant.webOtpAmount);
        if (merchant.reviewTitle != null) {
            JsonObject review = new JsonObject();
            review.addProperty("Title", merchant.reviewTitle);
            details.add("RateReview", review);
        }
        JsonArray messages = new JsonArray();
        merchant.messages.forEach(text -> {
            JsonObject message = new JsonObject();
            message.addProperty("DisplayText", text);
            messages.add(message);
        });
        site.add("Messages", messages);
        reply.addProperty("AuthorisationToken", order.token);
        reply.add("MerchantDetails", details);
        return server.json(reply);
    }

    /**
     * The order's status stream: its payment's outcome once made. Held open a few seconds at most,
     * as the server's shutdown waits no longer for a request being answered.
     */
    private MockResponse subscribe(String token) throws InterruptedException {
        Order order = orders.values().stream().filter(o -> o.token.equals(token)).findFirst().orElse(null);
        if (order == null) {
            return new MockResponse().setResponseCode(401);
        }
        long end = System.currentTimeMillis() + 4000;
        synchronized (order) {
            for (long left = 4000; order.payment == null && left > 0; left = end - System.currentTimeMillis()) {
                order.wait(left);
            }
        }
        String events = "";
        if (order.payment != null) {
            JsonObject data = new JsonObject();
            data.addProperty("IsSuccess", true);
            data.add("PaymentStatus", status(order));
            events = "id: " + order.id + "\ndata: " + data + "\n\n";
        }
        return new MockResponse().setHeader("Content-Type", "text/event-stream").setBody(events);
    }

    /** The merchant a payment code names, if the server knows it. */
    private Merchants.Merchant merchant(String code) {
        Matcher match = CODE_MERCHANT.matcher(code);
        return match.find() ? server.merchants.merchants.get(Integer.parseInt(match.group(1))) : null;
    }

    /**
     * Pays an authorised order from the user's stored payment method; sending it again answers the same payment.
     * A web checkout's pay comes unauthorised: the page's order (its DynamicPaymentData, empty for a scanned code) is opened for the code's merchant.
     */
    private MockResponse pay(Request request, JsonObject body) {
        String code = new String(Base64.getDecoder().decode(body.get("ZapperCode").getAsString()), StandardCharsets.UTF_8);
        Merchants.Merchant web = body.get("DynamicPaymentData") instanceof JsonPrimitive data && !data.getAsString().isEmpty() ? merchant(code) : null;
        Order order = web == null ? orders.get(body.get("ClientOrderId").getAsString())
                : orders.computeIfAbsent(body.get("ClientOrderId").getAsString(), id -> new Order(id, server.accounts.user(request), web, code));
        JsonObject reply = new JsonObject();
        if (order == null || order.terminated) {
            reply.addProperty("IsSuccess", false);
            reply.addProperty("Message", order == null ? "The payment was not authorised." : "The payment was cancelled.");
            return server.json(reply);
        }
        synchronized (order) {
            if (order.payment == null) {
                Payment payment = bill(new Payment(), body);
                payment.user = order.user;
                payment.merchantId = order.merchant.id;
                payment.merchantName = order.merchant.name;
                payment.reference = "ZP" + ids.incrementAndGet();
                JsonObject method = body.getAsJsonObject("PaymentMethod");
                payment.paymentMethodId = methodId(method);
                // A card is held on the device only; the server knows it by the verification of its holder and number.
                boolean stored = server.paymentMethods.of(order.user).stream()
                        .anyMatch(known -> known.get("id").getAsString().equals(payment.paymentMethodId))
                        || method.get("Card") instanceof JsonObject card && card.get("CardNumber") instanceof JsonPrimitive number
                        && card.get("NameOnCard") instanceof JsonPrimitive holder
                        && server.paymentMethods.verified(order.user, holder.getAsString(), number.getAsString()) != null;
                payment.status = stored ? SUCCESS : FAIL;
                payment.errorDescription = stored ? null : "The payment method is not available.";
                order.payment = payment;
                taken.add(payment);
                if (stored) {
                    server.merchants.paid(order.code, order.user);
                    server.accounts.paid(order.user);
                }
                order.notifyAll();
            } else if (order.merchant == null) {
                // A refused order answers with the bill that was refused.
                bill(order.payment, body);
            }
        }
        reply.addProperty("IsSuccess", true);
        reply.add("PaymentStatus", status(order));
        return server.json(reply);
    }

    /** The payment with the amount, tip and currency the pay request carries. */
    private static Payment bill(Payment payment, JsonObject body) {
        JsonObject details = body.getAsJsonObject("PaymentData").getAsJsonObject("PaymentDetails");
        payment.amount = details.get("Amount").getAsLong();
        payment.tip = details.get("TipAmount").getAsLong();
        payment.currency = details.get("CurrencyIsoCode").getAsString();
        return payment;
    }

    /** The stored method a payment names: an online method's id inside its APM data, or a card's id. */
    private static String methodId(JsonObject method) {
        String apmData = method.get("Apm") instanceof JsonObject apm && apm.get("ApmData") instanceof JsonPrimitive data ? data.getAsString() : "";
        if (!apmData.isEmpty()) {
            String metaData = JsonParser.parseString(apmData).getAsJsonObject().get("MetaData").getAsString();
            return JsonParser.parseString(metaData).getAsJsonObject().get("Id").getAsString();
        }
        return method.get("Card") instanceof JsonObject card ? card.get("Id").getAsString() : "";
    }

    /** The order's payment status in the form the SDK reads it. */
    private static JsonObject status(Order order) {
        Payment payment = order.payment;
        JsonObject status = new JsonObject();
        status.addProperty("ClientOrderId", order.id);
        status.addProperty("PaymentStatusId", payment == null ? 0 : payment.status);
        status.addProperty("IsCompleted", payment != null);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        status.addProperty("LastModifiedUTCDate", utc.format(new Date(payment == null ? order.time : payment.time)));
        if (payment != null) {
            status.addProperty("ZapperId", payment.reference);
            status.addProperty("Amount", payment.amount + payment.tip);
            status.addProperty("CurrencyIsoCode", payment.currency);
            if (payment.status == FAIL) {
                status.addProperty("ErrorId", 1);
                status.addProperty("ErrorDescription", payment.errorDescription);
            }
        }
        return status;
    }
}
