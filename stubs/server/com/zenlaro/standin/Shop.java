package com.zenlaro.standin;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;

/** Stand-in backend area: store cards and their types; the Happy Shop's categories, products, favourites and product events. */
public final class Shop implements StandInServer.Area {
    private static final String SHOP = "/api/ShopAPI.ashx/";
    private final StandInServer server;
    private final AtomicInteger nextId = new AtomicInteger();
    /** Each user's store cards, by MSISDN. */
    public final Map<String, List<Card>> cards = new ConcurrentHashMap<>();
    public final List<CardType> cardTypes = new CopyOnWriteArrayList<>();
    /** Top-level shop categories; each holds its subcategories. */
    public final List<Category> categories = new CopyOnWriteArrayList<>();
    public final List<Product> products = new CopyOnWriteArrayList<>();
    /** Each shopper's favourite product ids, by email. */
    public final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    /** Product events as sent, with the shopper's "email" added. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();

    public static final class Card {
        public String id, cardTypeId, barcodeType, image, barcode, name, label, lastAccessed, created;
    }

    public static final class CardType {
        public String id, name, image, thumbnail;
        public boolean isFrequent;
    }

    public static final class Category {
        @SerializedName("Id") public String id;
        @SerializedName("Name") public String name;
        @SerializedName("Subcategories") public final List<Category> subcategories = new CopyOnWriteArrayList<>();
    }

    public static final class Product {
        public String id, name, description, merchantLogoSrc, merchantName, redirectLink;
        public List<String> productImages;
        public Double normalPrice, salePrice;
        transient String categoryId;
    }

    Shop(StandInServer server) {
        this.server = server;
    }

    public CardType addCardType(String id, String name, boolean frequent) {
        CardType type = new CardType();
        type.id = id;
        type.name = name;
        type.image = "http://localhost:8080/images/" + id + ".png";
        type.thumbnail = type.image;
        type.isFrequent = frequent;
        cardTypes.add(type);
        return type;
    }

    /** A category, under the category parentId or at the top when that is null. */
    public Category addCategory(String id, String name, String parentId) {
        Category category = new Category();
        category.id = id;
        category.name = name;
        (parentId == null ? categories : find(categories, parentId).subcategories).add(category);
        return category;
    }

    /** A product of the category; on sale when salePrice is below normalPrice. */
    public Product addProduct(String id, String name, String categoryId, double normalPrice, double salePrice) {
        Product product = new Product();
        product.id = id;
        product.name = name;
        product.description = name + " from the shop";
        product.productImages = List.of("http://localhost:8080/images/" + id + ".png");
        product.normalPrice = normalPrice;
        product.salePrice = salePrice;
        product.merchantName = "Happy Shop";
        product.redirectLink = "http://localhost:8080/products/" + id;
        product.categoryId = categoryId;
        products.add(product);
        return product;
    }

    public List<Card> cardsOf(String user) {
        return cards.computeIfAbsent(user, key -> new CopyOnWriteArrayList<>());
    }

    @Override
    public MockResponse serve(Request request) {
        if (request.path.startsWith("/storecard/")) {
            return storeCards(request);
        }
        if (request.path.startsWith(SHOP)) {
            return happyShop(request, request.query.get("email"));
        }
        return null;
    }

    private MockResponse storeCards(Request request) {
        if (request.match("GET /storecard/cardTypes") != null) {
            return server.json(cardTypes);
        }
        String user = server.accounts.user(request);
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        }
        List<Card> mine = cardsOf(user);
        if (request.match("GET /storecard/v2/cards") != null) {
            return server.json(mine);
        }
        if (request.match("POST /storecard/cards") != null) {
            Card card = server.gson.fromJson(request.body, Card.class);
            card.id = "card" + nextId.incrementAndGet();
            card.image = cardTypes.stream().filter(t -> t.id.equals(card.cardTypeId)).map(t -> t.image).findFirst().orElse("");
            card.created = card.lastAccessed = Instant.now().toString();
            mine.add(card);
            return server.json(card);
        }
        Map<String, String> id = request.match(request.method + " /storecard/" + (request.method.equals("GET") ? "v2/" : "") + "cards/{id}");
        Card card = id == null ? null : mine.stream().filter(c -> c.id.equals(id.get("id"))).findFirst().orElse(null);
        if (card == null) {
            return id == null ? null : new MockResponse().setResponseCode(404);
        }
        switch (request.method) {
            case "GET":
                card.lastAccessed = Instant.now().toString();
                break;
            case "PUT":
                Card edit = server.gson.fromJson(request.body, Card.class);
                card.barcode = edit.barcode;
                card.label = edit.label;
                card.name = edit.name;
                card.barcodeType = edit.barcodeType;
                break;
            case "DELETE":
                mine.remove(card);
                return new MockResponse();
            default:
                return null;
        }
        return server.json(card);
    }

    private MockResponse happyShop(Request request, String email) {
        String call = request.method + " " + request.path.substring(SHOP.length());
        Set<String> liked = favourites.computeIfAbsent(String.valueOf(email), key -> ConcurrentHashMap.newKeySet());
        switch (call) {
            case "GET categories":
                JsonObject reply = new JsonObject();
                reply.add("Data", server.gson.toJsonTree(categories));
                return server.json(reply);
            case "GET category-items":
                Set<String> within = ids(find(categories, request.query.get("id")));
                return page(request, liked, products.stream().filter(p -> within.contains(p.categoryId)).collect(Collectors.toList()));
            case "GET products-recommended":
                boolean onSale = Boolean.parseBoolean(request.query.get("onSale"));
                return page(request, liked, products.stream().filter(p -> !onSale || p.salePrice < p.normalPrice).collect(Collectors.toList()));
            case "GET products-favorites":
                return page(request, liked, products.stream().filter(p -> liked.contains(p.id)).collect(Collectors.toList()));
            case "GET products-search":
                String words = request.query.get("query").toLowerCase();
                return page(request, liked, products.stream()
                        .filter(p -> (p.name + " " + p.description).toLowerCase().contains(words)).collect(Collectors.toList()));
            case "POST product-favorite":
                JsonObject favourite = server.gson.fromJson(request.body, JsonObject.class);
                String productId = favourite.get("productId").getAsString();
                boolean known = products.stream().anyMatch(p -> p.id.equals(productId));
                if (known && favourite.get("isFavorite").getAsBoolean()) {
                    liked.add(productId);
                } else {
                    liked.remove(productId);
                }
                JsonObject toggled = new JsonObject();
                toggled.addProperty("Success", known);
                toggled.addProperty("IsFavorite", liked.contains(productId));
                return server.json(toggled);
            case "POST product-event":
                JsonObject event = server.gson.fromJson(request.body, JsonObject.class);
                event.addProperty("email", email);
                events.add(event);
                JsonObject added = new JsonObject();
                added.addProperty("Success", true);
                added.addProperty("EventId", "event" + events.size());
                return server.json(added);
            default:
                return null;
        }
    }

    /** The page the request asks for (1-based "page" of "limit" products), with the shopper's favourites marked. */
    private MockResponse page(Request request, Set<String> liked, List<Product> all) {
        int page = Integer.parseInt(request.query.get("page"));
        int limit = Integer.parseInt(request.query.get("limit"));
        List<JsonObject> data = new ArrayList<>();
        for (Product product : all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit))) {
            JsonObject json = server.gson.toJsonTree(product).getAsJsonObject();
            json.addProperty("onSale", product.salePrice < product.normalPrice);
            json.addProperty("favored", liked.contains(product.id));
            data.add(json);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("Total", all.size());
        pagination.addProperty("Page", page);
        pagination.addProperty("Limit", limit);
        pagination.addProperty("Pages", (all.size() + limit - 1) / limit);
        JsonObject reply = new JsonObject();
        reply.add("Data", server.gson.toJsonTree(data));
        reply.add("Pagination", pagination);
        return server.json(reply);
    }

    private static Category find(List<Category> within, String id) {
        for (Category category : within) {
            Category found = category.id.equals(id) ? category : find(category.subcategories, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The ids of the category and all categories under it; none for an unknown category. */
    private static Set<String> ids(Category category) {
        Set<String> ids = ConcurrentHashMap.newKeySet();
        if (category != null) {
            ids.add(category.id);
            category.subcategories.forEach(sub -> ids.addAll(ids(sub)));
        }
        return ids;
    }
}
