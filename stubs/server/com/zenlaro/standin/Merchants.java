package com.zenlaro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.mockwebserver.MockResponse;

/** Stand-in backend area: merchants and their locations, vouchers, providers and products, loyalty cards. */
public final class Merchants implements StandInServer.Area {
    private static final long DAY = 86_400_000L;

    private final StandInServer server;
    private final AtomicLong ids = new AtomicLong(100);
    /** Merchants by id. */
    public final Map<Integer, Merchant> merchants = new ConcurrentHashMap<>();
    /** Vouchers merchants share, by share id, and loyalty cards, by share token. */
    public final Map<String, Offer> offers = new ConcurrentHashMap<>();
    public final Map<String, Card> cards = new ConcurrentHashMap<>();
    /** What each user holds, by MSISDN: claimed vouchers and loyalty cards. */
    public final Map<String, List<Held>> vouchers = new ConcurrentHashMap<>();
    public final Map<String, List<Held>> loyaltyCards = new ConcurrentHashMap<>();
    /** Voucher providers of the store, by id, and the checkouts made there. */
    public final Map<Integer, Provider> providers = new ConcurrentHashMap<>();
    public final List<Checkout> checkouts = new CopyOnWriteArrayList<>();
    /** Each user's favourite merchants' ids, by MSISDN. */
    public final Map<String, Set<Integer>> favourites = new ConcurrentHashMap<>();

    public static final class Merchant {
        public final int id;
        public final String name;
        public int siteId = 1;
        public double latitude;
        public double longitude;
        public String currency = "R";
        /** Settings a payment's authorisation carries: the waiter referral prompt, web OTP from an amount (cents) on, a review prompt's title, messages. */
        public boolean showReferralCode;
        public boolean webOtp;
        public int webOtpAmount;
        public String reviewTitle;
        public final List<String> messages = new CopyOnWriteArrayList<>();

        public Merchant(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A voucher a merchant shares: amount in cents, valid for some days from now. */
    public static final class Offer {
        public final long id;
        public final Merchant merchant;
        public final int amount;
        public long start = System.currentTimeMillis();
        public long end = start + 30 * DAY;

        Offer(long id, Merchant merchant, int amount) {
            this.id = id;
            this.merchant = merchant;
            this.amount = amount;
        }
    }

    /** A merchant's loyalty card: maxTier visits (type 1) or an amount to spend (type 2). */
    public static final class Card {
        public final long id;
        public final Merchant merchant;
        public final int maxTier;
        public int type = 1;
        public long end = System.currentTimeMillis() + 365 * DAY;

        Card(long id, Merchant merchant, int maxTier) {
            this.id = id;
            this.merchant = merchant;
            this.maxTier = maxTier;
        }
    }

    /** A voucher (offer) or loyalty card (card) a user holds. */
    public static final class Held {
        public final long id;
        public final Offer offer;
        public final Card card;
        public int tier;
        public boolean read;
        /** A voucher's category: 2 received (claimed or gifted), 1 purchased by its holder. */
        public int category = 2;
        public long modified = System.currentTimeMillis();

        Held(long id, Offer offer, Card card) {
            this.id = id;
            this.offer = offer;
            this.card = card;
        }
    }

    public static final class Provider {
        public final int id;
        public final String title;
        /** The merchant that is paid for its vouchers. */
        public final Merchant merchant;
        /** Own amounts allowed, in cents; 0 when the provider only sells products. */
        public int min;
        public int max;
        public boolean canGift;
        /** Product codes and their amounts in whole currency units. */
        public final Map<String, Integer> products = new LinkedHashMap<>();

        Provider(int id, String title, Merchant merchant) {
            this.id = id;
            this.title = title;
            this.merchant = merchant;
        }
    }

    public static final class Checkout {
        public String user;
        public Provider provider;
        public String productCode;
        public int amount;
        /** The recipient's number when the voucher is a gift. */
        public String giftTo;
        public String paymentCode;
        /** Set once paid: the voucher the payment bought. */
        public Held voucher;
    }

    Merchants(StandInServer server) {
        this.server = server;
    }

    public Merchant add(int id, String name) {
        Merchant merchant = new Merchant(id, name);
        merchants.put(id, merchant);
        return merchant;
    }

    /** A voucher of the merchant that users can claim by the share id. */
    public Offer share(Merchant merchant, String shareId, int amount) {
        Offer offer = new Offer(ids.incrementAndGet(), merchant, amount);
        offers.put(shareId, offer);
        return offer;
    }

    /** A loyalty card of the merchant that users can claim by the share token. */
    public Card shareCard(Merchant merchant, String shareToken, int maxTier) {
        Card card = new Card(ids.incrementAndGet(), merchant, maxTier);
        cards.put(shareToken, card);
        return card;
    }

    public Provider provider(String title, Merchant merchant) {
        Provider provider = new Provider((int) ids.incrementAndGet(), title, merchant);
        providers.put(provider.id, provider);
        return provider;
    }

    public List<Held> vouchersOf(String user) {
        return vouchers.computeIfAbsent(String.valueOf(user), key -> new CopyOnWriteArrayList<>());
    }

    /** A payment of the code by the user succeeded: the user's first unpaid checkout with that code becomes a voucher in the buyer's or the recipient's wallet. */
    public void paid(String code, String user) {
        for (Checkout checkout : checkouts) {
            synchronized (checkout) {
                if (checkout.voucher == null && checkout.paymentCode.equals(code) && Objects.equals(checkout.user, user)) {
                    checkout.voucher = new Held(ids.incrementAndGet(), new Offer(ids.incrementAndGet(), checkout.provider.merchant, checkout.amount), null);
                    checkout.voucher.category = checkout.giftTo == null ? 1 : 2;
                    vouchersOf(checkout.giftTo == null ? user : checkout.giftTo).add(checkout.voucher);
                    return;
                }
            }
        }
    }

    public List<Held> cardsOf(String user) {
        return loyaltyCards.computeIfAbsent(String.valueOf(user), key -> new CopyOnWriteArrayList<>());
    }

    private static String date(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time);
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccess", success);
        reply.addProperty("Message", message);
        return reply;
    }

    /** Great-circle distance in km from the request's location to the merchant. */
    private static double distance(Request request, Merchant merchant) {
        double lat = Math.toRadians(Double.parseDouble(request.query.get("latitude")));
        double lng = Math.toRadians(Double.parseDouble(request.query.get("longitude")));
        double mLat = Math.toRadians(merchant.latitude);
        double a = Math.pow(Math.sin((mLat - lat) / 2), 2)
                + Math.cos(lat) * Math.cos(mLat) * Math.pow(Math.sin((Math.toRadians(merchant.longitude) - lng) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject merchant(Merchant merchant, double distance) {
        JsonObject json = new JsonObject();
        json.addProperty("id", merchant.id);
        json.addProperty("name", merchant.name);
        json.addProperty("Currency", merchant.currency);
        // Rounded to two decimals, as the merchant list shows it: the detail sheets print it as sent.
        json.addProperty("Distance", Math.round(distance * 100) / 100.0);
        JsonArray units = new JsonArray();
        List.of("km", "m", "mi").forEach(units::add);
        json.add("Units", units);
        JsonArray coordinates = new JsonArray();
        coordinates.add(merchant.latitude);
        coordinates.add(merchant.longitude);
        json.add("coordinates", coordinates);
        json.addProperty("mapLink", "geo:" + merchant.latitude + "," + merchant.longitude);
        return json;
    }

    private static JsonObject voucher(Held held) {
        JsonObject json = new JsonObject();
        json.addProperty("Id", held.offer.id);
        json.addProperty("CustomerVoucherId", held.id);
        json.addProperty("InitialAmount", held.offer.amount);
        json.addProperty("Amount", held.offer.amount);
        json.addProperty("UserState", held.offer.end < System.currentTimeMillis() ? 3 : 1);
        json.addProperty("MessageStatus", held.read ? 3 : 1);
        json.addProperty("UserModifiedDate", date(held.modified));
        json.addProperty("StartDate", date(held.offer.start));
        json.addProperty("EndDate", date(held.offer.end));
        json.addProperty("VoucherCategory", held.category);
        return json;
    }

    private static JsonObject card(Held held) {
        JsonObject json = new JsonObject();
        json.addProperty("Id", held.card.id);
        json.addProperty("CustomerLoyaltyCardId", held.id);
        json.addProperty("Type", held.card.type);
        json.addProperty("MaxTier", held.card.maxTier);
        json.addProperty("CurrentTier", held.tier);
        json.addProperty("UserState", held.card.end < System.currentTimeMillis() ? 3 : held.tier >= held.card.maxTier ? 2 : 1);
        json.addProperty("MessageStatus", held.read ? 3 : 1);
        json.addProperty("UserModifiedDate", date(held.modified));
        json.addProperty("EndDate", date(held.card.end));
        return json;
    }

    private static boolean matches(Merchant merchant, Request request) {
        String search = request.query.get("searchstring");
        return search == null || merchant.name.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
    }

    /** The merchants that match the request's search, each with its distance from the request's location. */
    private MockResponse nearby(Request request) {
        JsonArray list = new JsonArray();
        merchants.values().stream().filter(m -> matches(m, request)).forEach(m -> list.add(merchant(m, distance(request, m))));
        JsonObject reply = result(true, null);
        reply.add("Merchants", list);
        return server.json(reply);
    }

    /** The user's vouchers and loyalty cards, under the merchants that issued them. */
    private MockResponse myItems(Request request, String user) {
        JsonArray list = new JsonArray();
        for (Merchant m : merchants.values()) {
            JsonArray held = new JsonArray();
            JsonArray heldCards = new JsonArray();
            vouchersOf(user).stream().filter(h -> h.offer.merchant == m).forEach(h -> held.add(voucher(h)));
            cardsOf(user).stream().filter(h -> h.card.merchant == m).forEach(h -> heldCards.add(card(h)));
            if (matches(m, request) && (held.size() > 0 || heldCards.size() > 0)) {
                JsonObject json = merchant(m, distance(request, m));
                json.add("Vouchers", held);
                json.add("LoyaltyCards", heldCards);
                list.add(json);
            }
        }
        JsonObject reply = result(true, null);
        reply.add("Merchants", list);
        return server.json(reply);
    }

    /** Marks the user's items with the given ids (customer voucher ids or loyalty card ids) read. */
    private MockResponse markRead(List<Held> held, JsonArray ids, boolean byCard) {
        int marked = 0;
        for (int i = 0; i < ids.size(); i++) {
            for (Held h : held) {
                if ((byCard ? h.card.id : h.id) == ids.get(i).getAsLong()) {
                    h.read = true;
                    h.modified = System.currentTimeMillis();
                    marked++;
                }
            }
        }
        return server.json(result(marked == ids.size(), null));
    }

    private MockResponse delete(List<Held> held, String id, boolean byCard) {
        boolean removed = held.removeIf(h -> String.valueOf(byCard ? h.card.id : h.id).equals(id));
        return removed ? server.json(result(true, null)) : new MockResponse().setResponseCode(404);
    }

    private MockResponse checkout(Request request, String user) {
        JsonObject body = server.gson.fromJson(request.body, JsonObject.class);
        Provider provider = providers.get(body.get("id").getAsInt());
        String code = body.has("productCode") ? body.get("productCode").getAsString() : "";
        if (provider == null || !code.isEmpty() && !provider.products.containsKey(code)) {
            return new MockResponse().setResponseCode(404);
        }
        Checkout checkout = new Checkout();
        checkout.user = user;
        checkout.provider = provider;
        checkout.productCode = code;
        checkout.amount = code.isEmpty() ? body.get("amount").getAsInt() : provider.products.get(code) * 100;
        if (body.has("gift") && body.get("gift").isJsonObject()) {
            checkout.giftTo = body.getAsJsonObject("gift").get("msisdn").getAsString();
        }
        checkout.paymentCode = server.payments.issueCode(provider.merchant, checkout.amount);
        checkouts.add(checkout);
        JsonObject metaData = new JsonObject();
        metaData.addProperty("QrCode", checkout.paymentCode);
        JsonObject action = new JsonObject();
        action.addProperty("ActionId", 3);
        action.add("MetaData", metaData);
        JsonObject reply = new JsonObject();
        reply.add("action", action);
        return server.json(reply);
    }

    private JsonObject provider(Provider provider) {
        JsonObject json = new JsonObject();
        json.addProperty("id", provider.id);
        json.addProperty("title", provider.title);
        json.addProperty("state", "Active");
        json.addProperty("min", provider.min);
        json.addProperty("max", provider.max);
        json.addProperty("canGift", provider.canGift);
        json.addProperty("hasProducts", !provider.products.isEmpty());
        json.add("walkthrough", new JsonArray());
        return json;
    }

    private MockResponse products(Provider provider) {
        JsonArray list = new JsonArray();
        provider.products.forEach((code, amount) -> {
            JsonObject product = new JsonObject();
            product.addProperty("amount", amount);
            product.addProperty("productCode", code);
            list.add(product);
        });
        JsonObject ownAmount = new JsonObject();
        ownAmount.addProperty("isValid", provider.max > 0);
        ownAmount.addProperty("min", String.valueOf(provider.min));
        ownAmount.addProperty("max", String.valueOf(provider.max));
        ownAmount.addProperty("checkout", "");
        JsonObject data = new JsonObject();
        data.addProperty("name", provider.title);
        data.add("ownAmount", ownAmount);
        data.add("products", list);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return server.json(reply);
    }

    @Override
    public MockResponse serve(Request request) {
        Map<String, String> p;
        String user = server.accounts.user(request);
        if (request.match("GET /campaign/merchants/nearby") != null) {
            return nearby(request);
        } else if (request.match("GET /campaign/customers/myitems") != null) {
            return myItems(request, user);
        } else if (request.match("POST /campaign/customers/readvouchers") != null) {
            return markRead(vouchersOf(user), server.gson.fromJson(request.body, JsonObject.class).getAsJsonArray("CustomerVoucherIds"), false);
        } else if (request.match("POST /campaign/customers/readloyaltycards") != null) {
            return markRead(cardsOf(user), server.gson.fromJson(request.body, JsonObject.class).getAsJsonArray("LoyaltyCardIds"), true);
        } else if (request.match("DELETE /campaign/customers/deleteVoucher") != null) {
            return delete(vouchersOf(user), server.gson.fromJson(request.body, JsonObject.class).get("CustomerVoucherId").getAsString(), false);
        } else if (request.match("DELETE /campaign/customers/deleteloyaltycard") != null) {
            return delete(cardsOf(user), server.gson.fromJson(request.body, JsonObject.class).get("LoyaltyCardId").getAsString(), true);
        } else if (request.match("POST /apps/v1/customers/AssignSharedDiscount") != null) {
            Offer offer = offers.get(server.gson.fromJson(request.body, JsonObject.class).get("SharedDiscountId").getAsString());
            if (offer == null) {
                return server.json(result(false, "This voucher could not be found."));
            }
            vouchersOf(user).add(new Held(ids.incrementAndGet(), offer, null));
            return server.json(result(true, null));
        } else if (request.match("POST /apps/v1/customers/AssignLoyaltyCard") != null) {
            Card card = cards.get(server.gson.fromJson(request.body, JsonObject.class).get("ShareToken").getAsString());
            if (card == null) {
                return server.json(result(false, "This loyalty card could not be found."));
            }
            if (cardsOf(user).stream().noneMatch(h -> h.card == card)) {
                cardsOf(user).add(new Held(ids.incrementAndGet(), null, card));
            }
            return server.json(result(true, null));
        } else if ((p = request.match("GET /{base}/v1/customers/ZapperContact/{number}")) != null) {
            JsonObject reply = result(true, null);
            reply.addProperty("ContactExists", server.accounts.users.containsKey(p.get("number")));
            return server.json(reply);
        } else if (request.match("GET /vouchersapi/providers/store") != null) {
            JsonArray list = new JsonArray();
            providers.values().stream().sorted(Comparator.comparingInt(v -> v.id)).forEach(v -> list.add(provider(v)));
            JsonObject data = new JsonObject();
            data.add("providers", list);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return server.json(reply);
        } else if ((p = request.match("GET /vouchersapi/v2/providers/{id}/products")) != null) {
            Provider provider = providers.get(Integer.valueOf(p.get("id")));
            return provider == null ? new MockResponse().setResponseCode(404) : products(provider);
        } else if (request.match("POST /vouchersapi/providers/checkout") != null) {
            return checkout(request, user);
        } else if (request.match("POST /apps/v1/customers/AddFavourite") != null) {
            JsonObject body = server.gson.fromJson(request.body, JsonObject.class);
            favourites.computeIfAbsent(String.valueOf(user), key -> ConcurrentHashMap.newKeySet()).add(body.get("ReferenceId").getAsInt());
            return new MockResponse();
        }
        return null;
    }
}
