package com.zenlaro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;

/** Stand-in backend area: billers, each user's biller accounts and references, traffic fines, and payment codes for them. */
public final class Bills implements StandInServer.Area {
    private final StandInServer server;
    /** Billers by id (the id of the merchant the bills are paid to). */
    public final Map<Integer, Biller> billers = new ConcurrentHashMap<>();
    /** Each user's biller accounts (MSISDN -> accounts, latest first): a reference the user had verified. */
    public final Map<String, List<Account>> accounts = new ConcurrentHashMap<>();
    public final List<Fine> fines = new CopyOnWriteArrayList<>();
    private final List<String> categories = new CopyOnWriteArrayList<>();

    public static final class Biller {
        public final Merchants.Merchant merchant;
        public final String category;
        public final String referenceLabel;
        public boolean validationRequired;
        /** Amount due in cents, by customer reference. */
        public final Map<String, Long> due = new ConcurrentHashMap<>();

        Biller(Merchants.Merchant merchant, String category, String referenceLabel) {
            this.merchant = merchant;
            this.category = category;
            this.referenceLabel = referenceLabel;
        }
    }

    public static final class Account {
        public final Biller biller;
        public final String reference;
        public final String paymentReference;

        Account(Biller biller, String reference, String paymentReference) {
            this.biller = biller;
            this.reference = reference;
            this.paymentReference = paymentReference;
        }
    }

    public static final class Fine {
        public final Merchants.Merchant authority;
        public final String idNumber;
        public final String noticeNumber;
        public final String registrationNumber;
        public final String offenceDate = LocalDate.now().toString();
        /** Cents. */
        public final long amount;

        Fine(Merchants.Merchant authority, String idNumber, String noticeNumber, String registrationNumber, long amount) {
            this.authority = authority;
            this.idNumber = idNumber;
            this.noticeNumber = noticeNumber;
            this.registrationNumber = registrationNumber;
            this.amount = amount;
        }
    }

    Bills(StandInServer server) {
        this.server = server;
    }

    /** A biller paid through the merchant, listed under the category; its customers enter the labelled reference. */
    public Biller addBiller(Merchants.Merchant merchant, String category, String referenceLabel) {
        if (!categories.contains(category)) categories.add(category);
        Biller biller = new Biller(merchant, category, referenceLabel);
        billers.put(merchant.id, biller);
        return biller;
    }

    /** An outstanding fine of the ID number, payable to the authority. */
    public Fine addFine(Merchants.Merchant authority, String idNumber, String registrationNumber, long amount) {
        Fine fine = new Fine(authority, idNumber, "N" + (fines.size() + 1), registrationNumber, amount);
        fines.add(fine);
        return fine;
    }

    public List<Account> accountsOf(String user) {
        return accounts.computeIfAbsent(String.valueOf(user), u -> new CopyOnWriteArrayList<>());
    }

    @Override
    public MockResponse serve(Request request) {
        Map<String, String> p;
        if (request.match("GET /campaign/billers/summary") != null) {
            JsonObject summary = new JsonObject();
            JsonArray list = new JsonArray();
            for (String name : categories) {
                JsonObject category = new JsonObject();
                category.addProperty("Id", categories.indexOf(name) + 1);
                category.addProperty("Name", name);
                category.addProperty("Description", billers.values().stream().filter(b -> b.category.equals(name))
                        .map(b -> b.merchant.name).sorted().collect(Collectors.joining(", ")));
                list.add(category);
            }
            summary.add("Categories", list);
            JsonArray recent = new JsonArray();
            for (Account account : accountsOf(server.accounts.user(request))) {
                recent.add(json(account.biller, account));
            }
            summary.add("RecentBillers", recent);
            return server.json(summary);
        }
        if (request.match("GET /campaign/billers") != null) {
            String category = request.query.get("categoryId");
            String search = URLDecoder.decode(request.query.getOrDefault("search", ""), StandardCharsets.UTF_8).toLowerCase();
            List<Biller> found = billers.values().stream()
                    .filter(b -> category == null || category.equals(String.valueOf(categories.indexOf(b.category) + 1)))
                    .filter(b -> b.merchant.name.toLowerCase().contains(search))
                    .sorted(Comparator.comparing(b -> b.merchant.name)).collect(Collectors.toList());
            String size = request.query.getOrDefault("pagesize", "");
            int pageSize = size.isEmpty() ? found.size() : Integer.parseInt(size);
            int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
            JsonObject response = new JsonObject();
            JsonArray list = new JsonArray();
            found.stream().skip((long) (page - 1) * pageSize).limit(pageSize).forEach(b -> list.add(json(b, null)));
            response.add("Billers", list);
            if (page * pageSize < found.size()) {
                response.addProperty("NextUrl", request.recorded.getPath().replaceFirst("([?&])page=\\d+", "$1page=" + (page + 1)));
            }
            return server.json(response);
        }
        if ((p = request.match("GET /campaign/billers/{id}/verify")) != null) {
            Biller biller = billers.get(Integer.parseInt(p.get("id")));
            String reference = request.query.get("reference");
            JsonObject response = new JsonObject();
            if (biller == null) return error(response, "3");
            if (!biller.due.containsKey(reference)) return error(response, "6");
            long due = biller.due.get(reference);
            if (due == 0) return error(response, "5");
            List<Account> own = accountsOf(server.accounts.user(request));
            Account account = own.stream().filter(a -> a.biller == biller && a.reference.equals(reference)).findFirst()
                    .orElseGet(() -> new Account(biller, reference, biller.merchant.id + "-" + reference));
            own.remove(account);
            own.add(0, account);
            response.addProperty("IsSuccess", true);
            response.addProperty("ZapperCode", Base64.getEncoder().encodeToString(server.payments
                    .issueCode(biller.merchant, due, account.paymentReference).getBytes(StandardCharsets.UTF_8)));
            response.addProperty("IsValidationRequired", biller.validationRequired);
            return server.json(response);
        }
        if (request.match("GET /campaign/billers/trafficfines") != null) {
            JsonObject response = new JsonObject();
            JsonArray list = new JsonArray();
            for (Fine fine : fines) {
                if (!fine.idNumber.equals(request.query.get("idNumber"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("NoticeNumber", fine.noticeNumber);
                item.addProperty("RegistrationNumber", fine.registrationNumber);
                item.addProperty("OffenceDate", fine.offenceDate);
                item.addProperty("LaDescription", fine.authority.name);
                item.addProperty("LaCode", String.valueOf(fine.authority.id));
                item.addProperty("Amount", fine.amount);
                list.add(item);
            }
            response.add("Fines", list);
            return server.json(response);
        }
        if (request.match("POST /campaign/billers/trafficfines/zappercode") != null) {
            JsonObject body = server.gson.fromJson(request.body, JsonObject.class);
            JsonObject response = new JsonObject();
            for (Fine fine : fines) {
                if (fine.idNumber.equals(body.get("idNumber").getAsString()) && fine.noticeNumber.equals(body.get("noticeNumber").getAsString())) {
                    response.addProperty("IsSuccess", true);
                    response.addProperty("ZapperCode", code(fine.authority, fine.amount));
                    return server.json(response);
                }
            }
            return error(response, "6");
        }
        if ((p = request.match("POST /campaign/billers/{id}/zappercode")) != null) {
            Biller biller = billers.get(Integer.parseInt(p.get("id")));
            JsonObject response = new JsonObject();
            if (biller == null) return error(response, "3");
            response.addProperty("IsSuccess", true);
            response.addProperty("ZapperCode", code(biller.merchant, 0));
            return server.json(response);
        }
        if (request.match("POST /payments/v1/biller/validate") != null) {
            JsonObject body = server.gson.fromJson(request.body, JsonObject.class);
            String reference = body.has("paymentReference") ? body.get("paymentReference").getAsString() : null;
            long amount = body.get("amount").getAsLong();
            boolean valid = accounts.values().stream().flatMap(List::stream).anyMatch(a -> a.paymentReference.equals(reference)
                    && amount > 0 && amount <= a.biller.due.get(a.reference));
            JsonObject response = new JsonObject();
            response.addProperty("IsSuccess", valid);
            if (!valid) response.addProperty("Message", "The biller does not accept this amount for this reference.");
            return server.json(response);
        }
        return null;
    }

    private MockResponse error(JsonObject response, String code) {
        response.addProperty("IsSuccess", false);
        JsonArray errors = new JsonArray();
        errors.add(code);
        response.add("Errors", errors);
        return server.json(response);
    }

    private String code(Merchants.Merchant merchant, long amount) {
        return Base64.getEncoder().encodeToString(server.payments.issueCode(merchant, amount).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject json(Biller biller, Account account) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", biller.merchant.id);
        item.addProperty("Name", biller.merchant.name);
        item.addProperty("BillerAggregatorId", biller.merchant.id);
        item.addProperty("CategoryId", categories.indexOf(biller.category) + 1);
        JsonObject reference = new JsonObject();
        reference.addProperty("CustomerReferenceLabel", biller.referenceLabel);
        reference.addProperty("ValidationRequired", biller.validationRequired);
        if (account != null) {
            reference.addProperty("CustomerReference", account.reference);
            reference.addProperty("PaymentReference", account.paymentReference);
        }
        item.add("Reference", reference);
        return item;
    }
}
