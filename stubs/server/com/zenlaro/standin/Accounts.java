package com.zenlaro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import okhttp3.mockwebserver.MockResponse;

/** Stand-in backend area: API key, devices, versions and seed data, users, OTPs, profiles, referrals. */
public final class Accounts implements StandInServer.Area {
    /** ZapperAppsBaseResponse status and action codes the app reads. */
    private static final int SUCCESS = 1, INVALID_PARAMETERS = 2, SECURITY_FAILURE = 3, NO_ACTION = 1, REGENERATE_SECURITY_DATA = 2, REQUEST_NEW_OTP = 3;
    /**
     * The feature flags the app reads from the version check, all on unless a test turns one off.
     * DisableVision is left out: it is the reverse of a feature, turning the ML Kit decoder off.
     */
    private static final List<String> FEATURES = List.of("SplitbillByItem", "TouchId", "VoucherInboxRedemption", "ZBeacon",
            "DeepLinkingForPayments", "VoucherSharing", "OtpAutocomplete", "AlternatePaymentMethods", "WaiterPromoCode",
            "DirectPaymentConfirmation", "InfoTiles", "ActionTiles", "LoyaltyCards", "LoyaltyCardSharing", "MerchantFavourites",
            "VehicleRegistration", "ItemisedVouchers", "QRCodeSDK", "BarcodeUpload", "QRCodeUpload", "AutoPay", "Analytics", "Debug",
            "WebHistory", "NotificationLayer", "PromoCodePayments", "VehicleLicenseRenewal", "CardHolderVerification", "BuyVouchers",
            "OrderAheadMenu", "SyncPayments", "Frs");

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** The key devices encrypt their device hash with, made on the first key request. */
    private KeyPair key;
    /** Users by MSISDN. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The MSISDN each device id (the "deviceid" header) signed in as. */
    public final Map<String, String> deviceUsers = new ConcurrentHashMap<>();
    /** Registered devices: device id -> the device hash it registered with. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    /** The OTP last issued to each MSISDN and not yet used. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** Feature flags the version check returns, by the names the app reads ("BuyVouchers", ...); all on at first. */
    public final JsonObject features = new JsonObject();
    /** Application settings by id. */
    public final Map<Integer, String> settings = new ConcurrentHashMap<>();
    /** Waiter referral codes the server accepts. */
    public final Set<String> referralCodes = ConcurrentHashMap.newKeySet();
    /** Terms: "TermsConditions", "Privacy", "TermsUse" and "LastModified" (yyyy-MM-dd); short generic pages at first. */
    public final Map<String, String> terms = new ConcurrentHashMap<>();
    private final Map<Integer, List<String>> pickerLists = new ConcurrentHashMap<>();
    /** Devices told since the picker lists last changed. */
    private final Set<String> toldPickerLists = ConcurrentHashMap.newKeySet();
    /** Users with an approved payment: whether a version check has asked them to rate the app since. */
    private final Map<String, Boolean> toldRateUs = new ConcurrentHashMap<>();

    public static final class User {
        public final String msisdn;
        public final String guid = UUID.randomUUID().toString();
        public String firstName;
        public String lastName;
        public String email;
        public String dateOfBirth;
        public String referralCode;

        public User(String msisdn) {
            this.msisdn = msisdn;
        }
    }

    Accounts(StandInServer server) {
        this.server = server;
        FEATURES.forEach(name -> features.addProperty(name, true));
        // Short pages dated after the app's own seeded ones (2020-01-01), so its first check fetches them.
        String use = "<html><body><h1>Terms of use</h1><p>By using this app you agree to use it lawfully and only for your own payments.</p>"
                + "<p>A payment you confirm is final once the merchant accepts it.</p>"
                + "<p>When these terms change, the app asks you to accept the new version before you pay again.</p></body></html>";
        terms.put("TermsConditions", use);
        terms.put("TermsUse", use);
        terms.put("Privacy", "<html><body><h1>Privacy policy</h1><p>We keep your name, email address and phone number to run your account.</p>"
                + "<p>Card details go to the payment provider and are not shared with merchants.</p>"
                + "<p>You can delete your account and its data at any time from the app.</p></body></html>");
        terms.put("LastModified", "2024-01-01");
    }

    /** A user the server knows, as if registered earlier. */
    public User add(String msisdn) {
        return users.computeIfAbsent(msisdn, User::new);
    }

    /** What registering the device and verifying the user's number leave: the device registered with its hash, signed in as the user. */
    public User register(String device, String hash, String msisdn) {
        devices.put(device, hash);
        deviceUsers.put(device, msisdn);
        return add(msisdn);
    }

    /** Sets a picker list's values; each device is told to sync the lists on its next version check. */
    public void pickerList(int id, String... values) {
        pickerLists.put(id, List.of(values));
        toldPickerLists.clear();
    }

    /** The user made an approved payment: their next version check asks them, once, to rate the app. */
    public void paid(String msisdn) {
        toldRateUs.putIfAbsent(String.valueOf(msisdn), false);
    }

    /** The MSISDN of the request's user: the one its device signed in as, or null. */
    public String user(Request request) {
        return deviceUsers.get(String.valueOf(request.header("deviceid")));
    }

    @Override
    public MockResponse serve(Request request) throws Exception {
        String device = String.valueOf(request.header("deviceid"));
        Map<String, String> p;
        if (request.method.equals("HEAD") && request.path.endsWith("/Ping")) {
            return new MockResponse().setResponseCode(204);
        }
        if (request.match("GET /apps/v1") != null) {
            JsonObject body = status(true, SUCCESS, NO_ACTION);
            body.addProperty("Key", "-----BEGIN PUBLIC KEY-----\n"
                    + Base64.getEncoder().encodeToString(key().getPublic().getEncoded()) + "\n-----END PUBLIC KEY-----");
            return server.json(body);
        }
        if (request.path.startsWith("/apps/") && !devices.containsKey(device) && request.match("POST /apps/v1/devices") == null) {
            // A device the server doesn't know: refused, and told to make new security data and register again.
            return server.json(status(false, SECURITY_FAILURE, REGENERATE_SECURITY_DATA));
        }
        if (request.match("POST /apps/v1/devices") != null) {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key().getPrivate());
            String hash = json(request).get("DeviceHash").getAsString();
            devices.put(device, new String(rsa.doFinal(Base64.getMimeDecoder().decode(hash)), StandardCharsets.UTF_8));
            return server.json(status(true, SUCCESS, NO_ACTION));
        }
        if (request.match("GET /apps/v1/devices/versions") != null) {
            JsonObject body = status(true, SUCCESS, NO_ACTION);
            body.add("Features", features);
            JsonArray list = new JsonArray();
            settings.forEach((id, value) -> {
                JsonObject setting = new JsonObject();
                setting.addProperty("Id", id);
                setting.addProperty("Value", value);
                list.add(setting);
            });
            body.add("ApplicationSettings", list);
            JsonArray instructions = new JsonArray();
            if (!pickerLists.isEmpty() && toldPickerLists.add(device)) {
                JsonObject sync = new JsonObject();
                sync.addProperty("AreaType", 3);
                sync.addProperty("ActionType", 1);
                instructions.add(sync);
            }
            if (toldRateUs.replace(String.valueOf(user(request)), false, true)) {
                JsonObject rateUs = new JsonObject();
                rateUs.addProperty("AreaType", 8);
                rateUs.addProperty("ActionType", 3);
                instructions.add(rateUs);
            }
            body.add("Instructions", instructions);
            return server.json(body).setHeader("LastUCTDate", Instant.now().toString());
        }
        if ((p = request.match("GET /apps/v1/users/{msisdn}/otps")) != null) {
            otps.put(p.get("msisdn"), String.format("%04d", random.nextInt(10000)));
            return server.json(status(true, SUCCESS, NO_ACTION));
        }
        if ((p = request.match("POST /apps/v1/users/{msisdn}")) != null) {
            String msisdn = p.get("msisdn");
            String otp = otps.get(msisdn);
            if (otp == null || !otp.equals(request.query.get("otp"))) {
                return server.json(status(false, SECURITY_FAILURE, otp == null ? REQUEST_NEW_OTP : NO_ACTION));
            }
            otps.remove(msisdn);
            JsonObject details = json(request);
            User user = add(msisdn);
            user.firstName = text(details, "FirstName");
            user.lastName = text(details, "LastName");
            user.email = text(details, "Email");
            deviceUsers.put(device, msisdn);
            JsonObject body = status(true, SUCCESS, NO_ACTION);
            body.addProperty("Guid", user.guid);
            return server.json(body);
        }
        if ((p = request.match("POST /apps/v1/users/profileV2/{msisdn}")) != null) {
            User user = users.get(p.get("msisdn"));
            if (user == null) {
                return server.json(status(false, INVALID_PARAMETERS, NO_ACTION));
            }
            JsonObject profile = json(request).getAsJsonObject("ZapperProfile");
            user.firstName = text(profile, "FirstName");
            user.lastName = text(profile, "LastName");
            user.email = text(profile, "Email");
            user.dateOfBirth = text(profile, "DateOfBirth");
            return server.json(status(true, SUCCESS, NO_ACTION));
        }
        if ((p = request.match("POST /apps/v1/users/{msisdn}/referrals")) != null) {
            User user = users.get(p.get("msisdn"));
            String code = text(json(request), "ReferralCode");
            if (user == null || !referralCodes.contains(code)) {
                return server.json(status(false, INVALID_PARAMETERS, NO_ACTION));
            }
            user.referralCode = code;
            return server.json(status(true, SUCCESS, NO_ACTION));
        }
        if (request.match("GET /apps/v1/devices/GetUserDetail") != null) {
            User user = users.get(String.valueOf(user(request)));
            if (user == null) {
                return new MockResponse().setResponseCode(404);
            }
            JsonObject body = new JsonObject();
            body.addProperty("FirstName", user.firstName);
            body.addProperty("LastName", user.lastName);
            body.addProperty("Email", user.email);
            return server.json(body);
        }
        if (request.match("DELETE /apps/v1/customer") != null) {
            String msisdn = user(request);
            if (msisdn != null) {
                users.remove(msisdn);
                deviceUsers.values().removeIf(msisdn::equals);
                server.paymentMethods.methods.remove(msisdn);
            }
            return new MockResponse().setResponseCode(204);
        }
        if (request.path.equals("/tech/termsandconditions")) {
            if (terms.isEmpty()) {
                return new MockResponse().setResponseCode(404);
            }
            return request.method.equals("HEAD") ? new MockResponse().setHeader("LastModified", terms.get("LastModified"))
                    : server.json(terms);
        }
        if (request.match("GET /tech/questions") != null) {
            JsonArray lists = new JsonArray();
            pickerLists.forEach((id, values) -> {
                JsonObject list = new JsonObject();
                list.addProperty("Id", id);
                JsonArray options = new JsonArray();
                for (int i = 0; i < values.size(); i++) {
                    JsonObject option = new JsonObject();
                    option.addProperty("Id", i + 1);
                    option.addProperty("PickerId", String.valueOf(id));
                    option.addProperty("PickerValue", values.get(i));
                    options.add(option);
                }
                list.add("Values", options);
                lists.add(list);
            });
            JsonObject body = status(true, SUCCESS, NO_ACTION);
            body.add("PickerLists", lists);
            return server.json(body);
        }
        return null;
    }

    private synchronized KeyPair key() throws Exception {
        if (key == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            key = generator.generateKeyPair();
        }
        return key;
    }

    private static JsonObject status(boolean success, int status, int action) {
        JsonObject body = new JsonObject();
        body.addProperty("IsSuccess", success);
        body.addProperty("Status", status);
        body.addProperty("Action", action);
        return body;
    }

    private static JsonObject json(Request request) {
        return JsonParser.parseString(request.body).getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
