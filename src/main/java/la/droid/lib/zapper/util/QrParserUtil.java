/*
 * Turns a scanned QR string into an Android Intent for the screen that should handle it.
 * validateScannedResult is the entry point: it parses the text as a URL and as a ZapperCode,
 * stores the parsed code in the qrCode field, and picks a route: short link to Transmog, Zapper
 * host to a task-type screen, VAS code to the React VAS screen, or otherwise the generic reader or
 * Transmog. Payment routes go through handleScan2Pay, which adds a default TransactionPayment from
 * setupDefaultTransactionPaymentModel. Failures to parse or validate fall back to the scan-to-web
 * intent.
 */
package la.droid.lib.zapper.util;

import android.content.Context;
import android.content.Intent;

import com.android.zappercode.ZapperCode;
import com.android.zapperpayments.Model.AlternativePaymentMethod;
import com.android.zapperpayments.Model.CardDetails;
import com.android.zapperpayments.Model.CharityDetails;
import com.android.zapperpayments.Model.DynamicFields;
import com.android.zapperpayments.Model.Location;
import com.android.zapperpayments.Model.MerchantDetails;
import com.android.zapperpayments.Model.PaymentData;
import com.android.zapperpayments.Model.PaymentDetails;
import com.android.zapperpayments.Model.PaymentMethod;
import com.android.zapperpayments.Model.SplitBillDetails;
import com.android.zapperpayments.Model.SplitMetaData;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.R;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.camera.enums.NavigateToEnum;
import com.zenlaro.android.information.views.LegalInfoFragment;
import com.zenlaro.android.payments.model.merchant.responses.MerchantDetailResponse;
import com.zenlaro.android.payments.model.merchant.responses.MerchantSiteResponse;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.transmog.event.TransmogEventStart;
import com.zenlaro.android.transmog.fragment.TransmogFragment;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import la.droid.lib.ReadQrActivity;
import la.droid.lib.zapper.constant.DialogTypesEnum;
import la.droid.lib.zapper.constant.TaskType;
import la.droid.lib.zapper.ui.DialogActivity;

public class QrParserUtil {

    /**
     * Log tag shared by every ZapperLog call in this class.
     */
    private static final String TAG = QrParserUtil.class.getName();

    /**
     * all Zapper hosts
     */
    private static final String[] ZAPPER_HOSTS = {"zap.pe", "zl.qr.ai", "qrpay.example"};

    /**
     * Result of the last successful ZapperCode.parse in validateScannedResult; getScan2WebIntent
     * reads this field rather than taking the code as a parameter, so it must be set before that
     * call.
     */
    private ZapperCode qrCode;

    public EventBus eventBus;
    public AccountBroker accountBroker;
    private SeededDataBroker seededDataBroker;
    private ConfigurationBroker configurationBroker;
    private Context context;
    private SecurityValueProvider securityValueProvider;

    public QrParserUtil(Context context, EventBus eventBus, AccountBroker accountBroker,
            SeededDataBroker seededDataBroker, ConfigurationBroker configurationBroker,
            SecurityValueProvider securityValueProvider) {
        this.eventBus = eventBus;
        this.accountBroker = accountBroker;
        this.seededDataBroker = seededDataBroker;
        this.configurationBroker = configurationBroker;
        this.context = context;
        this.securityValueProvider = securityValueProvider;
    }

    /**
     * Returns the last value for pKey in url, or "" when the key is absent. Escaped "\&" is turned
     * into %26 before matching so it is not treated as a separator, then turned back into "&" in
     * the result. For "x?a=1&b=2&a=3" and key "a" the loop ends on "3". pKey is compiled as a
     * regular expression, so characters such as '.' are not matched literally.
     */
    private static String getQueryValue(String pKey, String url) {
        Pattern p = Pattern.compile(pKey + "=([^&]+)");
        url = url.replace("\\&", "%26");
        Matcher m = p.matcher(url);
        String retValue = "";
        while (m.find()) {
            retValue = m.group(1);
        }
        return retValue.replace("%26", "&");
    }

    /**
     * Replaces spaces and '#' with their form-encoded escapes ("+" and "%23") and builds a URL;
     * any failure, including a null or malformed input, is logged and yields null instead of an
     * exception.
     */
    private static URL urlEncodeString(String code) {
        try {
            code = code.replaceAll(" ", URLEncoder.encode(" ", Charset.defaultCharset().name()));
            code = code.replaceAll("#", URLEncoder.encode("#", Charset.defaultCharset().name()));
            return new URL(code);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return null;
    }

    /**
     * True when the host equals, or is a subdomain of, one of ZAPPER_HOSTS; the caller lowercases
     * the host first.
     */
    private static boolean isZapperDomain(String query) {
        for (String host : ZAPPER_HOSTS) {
            if (hostMatches(query, host))
                return true;
        }
        return false;
    }

    /**
     * The leading dot in the suffix test makes "pay.zap.pe" match "zap.pe" while "xzap.pe" does
     * not; a null host never matches.
     */
    private static boolean hostMatches(String host, String domain) {
        return host != null && (host.equals(domain) || host.endsWith("." + domain));
    }

    /**
     * Accepts only an https URL on zenlaro.com or one of its subdomains that still contains all
     * three literal placeholders phoneNumber=phoneNumber, deviceId=deviceId and lang=lang; a
     * string that is not a URL returns false.
     */
    public static boolean isZapperDiscountVerifyURL(String qr_code) {
        try {
            URL url = new URL(qr_code);
            if (!"https".equalsIgnoreCase(url.getProtocol())
                    || !hostMatches(url.getHost().toLowerCase(Locale.ROOT), "zenlaro.com")) {
                return false;
            }
        } catch (MalformedURLException e) {
            return false;
        }
        return qr_code.contains("phoneNumber=phoneNumber") && qr_code.contains("deviceId=deviceId")
                && qr_code.contains("lang=lang");
    }

    /**
     * Fills the three placeholders checked by isZapperDiscountVerifyURL. The language is the
     * device language joined to the account's ISO country, e.g. "en" and "ZA" give "lang=en-ZA".
     * An unverified phone number leaves "phoneNumber=" empty. String.replace swaps every
     * occurrence of each placeholder.
     */
    public static String replaceDiscountURL(String qr_code, AccountModel accountModel,
            String deviceId) {
        String countryCode = accountModel.getIsoCountryCode();
        String language = Locale.getDefault().getLanguage().concat("-" + countryCode);

        if (!accountModel.isPhoneNumberVerified())
            qr_code = qr_code.replace("phoneNumber=phoneNumber", "phoneNumber=");
        else {
            qr_code = qr_code.replace("phoneNumber=phoneNumber",
                    "phoneNumber=" + accountModel.getPhoneNumber());
        }

        qr_code = qr_code.replace("deviceId=deviceId", "deviceId=" + deviceId);
        qr_code = qr_code.replace("lang=lang", "lang=" + language);
        return qr_code;
    }

    /**
     * A null URL, as produced by urlEncodeString on failure, counts as not a Zapper code.
     */
    private boolean isZapperQrCode(URL parsedUrl) {
        return parsedUrl != null && isZapperDomain(
                parsedUrl.getHost().toLowerCase(Locale.getDefault()));
    }

    /**
     * Routes a scan to an Intent; may return null. parsedUrl stays null when the text is not a
     * URL, which disables the three URL-based branches. When ZapperCode.parse throws, the
     * scan-to-web intent is returned immediately, and it is built from the qrCode field as left by
     * an earlier call, or null on the first call. The branches are tried in order: short link,
     * Zapper host, VAS, then the rest.
     */
    public Intent validateScannedResult(String qr_code, String codeType, boolean actionValidated,
            double latitude, double longitude) {
        URL parsedUrl = null;

        try {
            parsedUrl = new URL(qr_code);
        } catch (MalformedURLException ex) {
            ZapperLog.d(TAG, ex.getMessage(), ex);
        }

        int codeVersion = ZapperCode.determineCodeVersion(qr_code);

        // try to parse the code if it's an old version, it'll fail
        try {
            qrCode = ZapperCode.parse(qr_code);
        } catch (Exception e) {
            return getScan2WebIntent(qr_code, codeVersion);
        }

        // Check for shortUrl code, if so send to Transmog we cannot determine
        // which type the code is only transmog can
        if (parsedUrl != null && isShortCodeLink(parsedUrl.toString())) {
            // Short links are checked before the host test, so a zenlaro.com/url/ link goes to
            // Transmog even if its host would also pass isZapperDomain.
            return getTransmogIntent(parsedUrl.toString(), codeType, latitude, longitude);
        }
        // Check if ZapperCodeScanner domain. Then check and see if SDK screen is
        // enable
        else if (parsedUrl != null && isZapperQrCode(parsedUrl)) {

            // When the SDK flag is off for a Zapper host, no other branch runs and the method
            // falls through to return null.
            boolean isQrCodeSdkEnable = configurationBroker.getFeatureConfigurationSettings()
                    .isQrCodeSdkEnable();
            if (isQrCodeSdkEnable) {

                try {
                    return createIntentFromTaskType(qrCode, qr_code, codeVersion);

                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                    // A failure while routing by task type falls back to the scan-to-web screen
                    // with the raw scanned text.
                    return getScan2WebIntent(qr_code, codeVersion);
                }

            }
        } else if (parsedUrl != null && isZapperVasURL(qrCode)) {
            // isZapperVasURL checks only the parsed code's type, so this branch can be reached by
            // URLs on any host.
            Intent i = new Intent(context,
                    NavigateToEnum.NAVIGATE_TO_REACT_VAS.getClassToNavigate());
            i.putExtra(context.getString(R.string.react_context), qr_code);
            i.putExtra("EXTRA_LINK_TO_FRAGMENT", ZapperActivity.LINK_TO_REACT_VAS);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return i;
        } else {

            // With actionValidated set, discount URLs get their placeholders filled and every
            // other code is URL-decoded before going to ReadQrActivity; a decoding failure keeps
            // the raw text. Without it, the code goes to Transmog.
            if (actionValidated) {
                // Check for Zapper discount actionValidated
                if (isZapperDiscountVerifyURL(qr_code)) {
                    qr_code = replaceDiscountURL(qr_code, accountBroker.getAccountInfo(),
                            securityValueProvider.getDeviceId());
                } else if (actionValidated) {
                    try {
                        qr_code = URLDecoder.decode(qr_code, "UTF-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        ZapperLog.e(TAG, "Unable to decode url: " + qr_code, e);
                    }
                }

                if (qr_code != null) {
                    Intent readQrActivity = new Intent(context, ReadQrActivity.class);
                    readQrActivity.putExtra(context.getString(R.string.read_qr_activity_read_data),
                            qr_code);
                    readQrActivity.putExtra(context.getString(R.string.read_qr_activity_code_type),
                            codeType);
                    // Extra 1 for the scan button and -1 for the highlighted tab are the values
                    // ReadQrActivity is given from this path.
                    readQrActivity
                            .putExtra(context.getString(R.string.read_qr_activity_scan_button),
                                    1);
                    readQrActivity
                            .putExtra(context.getString(R.string.read_qr_activity_highligh_tab), -1);
                    return readQrActivity;
                }
            } else {
                return getTransmogIntent(qr_code, codeType, latitude, longitude);
            }
        }
        return null;
    }

    /**
     * Posts TransmogEventStart with the scan location before the Intent is built, so the event is
     * sent even if the caller never starts the returned Intent.
     */
    private Intent getTransmogIntent(String qr_code, String codeType, double latitude,
            double longitude) {
        // send to transmog
        ZapperLog.d("MOO", "getTransmogIntent - " + qr_code);

        eventBus.post(new TransmogEventStart(qr_code, latitude, longitude));

        Intent i = new Intent(context, TransmogFragment.class);
        i.putExtra(context.getString(R.string.barcode_code_data), qr_code);
        i.putExtra(context.getString(R.string.barcode_code_type), codeType);
        return i;
    }

    /**
     * Builds the scan-to-login intent from the qrCode field, then overwrites its original value
     * and type with the raw scanned text and determined version and marks it as a web payment.
     * When the field is null, a fresh empty ZapperCode is created by
     * setupDefaultTransactionPaymentModel and receives these values.
     */
    private Intent getScan2WebIntent(String qr_code, int codeVersion) {
        Intent i = new Intent(context,
                NavigateToEnum.NAVIGATE_TO_SCAN_TO_LOGIN.getClassToNavigate());
        TransactionPayment transactionPayment = setupDefaultTransactionPaymentModel(qrCode);
        transactionPayment.getZapperCode().setOriginalValue(qr_code);
        transactionPayment.getZapperCode().setType(codeVersion);
        transactionPayment.isWebPaymentOption = true;
        i.putExtra("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
        return i;
    }

    /**
     * Returns true only when the type is -1 and that same value equals the id of TaskType.REQUEST.
     */
    private boolean isZapperVasURL(ZapperCode zapperCode) {
        if (zapperCode == null) {
            return false;
        }

        if (zapperCode.getType() != -1) {
            return false;
        }

        return (zapperCode.getType() == TaskType.REQUEST.getId());
    }

    public boolean isShortCodeLink(String originalStrUrl) {
        return (originalStrUrl.toLowerCase().trim().contains("zapperdev.com/url/")
                || originalStrUrl.toLowerCase().trim().contains("zenlaro.com/url/") || originalStrUrl
                .toLowerCase().trim().contains("zapperdev.com/lc") || originalStrUrl.toLowerCase()
                .trim().contains("zenlaro.com/lc"));
    }

    private Intent createIntentFromTaskType(ZapperCode qrCode, String qrCodeValue, int codeVersion) {
        //Convert original value to URL encoded String with percentages.
        boolean isValid;
        try {
            urlEncodeString(qrCode.getOriginalValue());

            // Validation reads the static ZapperCode.version, not the codeVersion passed in.
            isValid = isValidQrCode(ZapperCode.version, TaskType.getType(qrCode.getType()));

            if (!isValid) {
                Intent i = new Intent(context,
                        NavigateToEnum.NAVIGATE_TO_SCAN_TO_LOGIN.getClassToNavigate());
                TransactionPayment transactionPayment = setupDefaultTransactionPaymentModel(qrCode);
                i.putExtra("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
                return i;
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return getScan2WebIntent(qrCodeValue, codeVersion);
        }
        if (qrCode.getOriginalValue().contains("zapper://share")) {
            Intent i = new Intent(context,
                    NavigateToEnum.NAVIGATE_TO_REACT_VAS.getClassToNavigate());
            i.putExtra(context.getString(R.string.react_context), qrCode.getOriginalValue());
            i.putExtra("EXTRA_LINK_TO_FRAGMENT", ZapperActivity.LINK_TO_REACT_VAS);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return i;
        }
        if (qrCode.getOriginalValue().contains("zapper://payment")) {
            return handleScan2Pay(NavigateToEnum.NAVIGATE_TO_PAYMENT, qrCode);
        }
        // Registration, login, login-only and set-location types return null; request opens React
        // VAS, subscription opens parking subscription, and any other type goes to the payment
        // screen.
        switch (TaskType.getType(qrCode.getType())) {
            case REGISTRATION:
                return null;
            case REQUEST:
                Intent i = new Intent(context,
                        NavigateToEnum.NAVIGATE_TO_REACT_VAS.getClassToNavigate());
                i.putExtra(context.getString(R.string.react_context), qrCode.getOriginalValue());
                i.putExtra("EXTRA_LINK_TO_FRAGMENT", ZapperActivity.LINK_TO_REACT_VAS);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return i;
            case SUBSCRIPTION:
                return handleScan2Pay(NavigateToEnum.NAVIGATE_TO_PARKING_SUBSCRIPTION, qrCode);
            case LOGIN:
            case LOGIN_ONLY:
            case SET_LOCATION:
                return null;
            default:
                return handleScan2Pay(NavigateToEnum.NAVIGATE_TO_PAYMENT, qrCode);
        }
    }

    /**
     * Opens DialogActivity with the given type and the URL-decoded message. A malformed percent
     * escape such as "%zz" makes the decoder throw IllegalArgumentException, and an empty message
     * is sent instead.
     */
    public Intent generateCodeNotSupported(DialogTypesEnum notSupportedType, String qrCodeMessage) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("dialog_type", notSupportedType);
        try {
            intent.putExtra("dialog_message", URLDecoder.decode(qrCodeMessage, "UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            intent.putExtra("dialog_message", "");
            ZapperLog.e(TAG, "Failed to parse QRCode", e);
        }

        return intent;
    }

    /**
     * If the account has not accepted terms and conditions, the legal screen is opened with the
     * target's id so it can redirect afterwards. When parseInfoHeader fails, this intent,
     * including the legal redirect, is replaced by a scan-to-login intent with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    private Intent handleScan2Pay(NavigateToEnum navigateToEnum, ZapperCode qrCode) {
        Intent intent;
        if (accountBroker.getAccountInfo().hasAcceptedTermsAndConditions()) {
            intent = new Intent(context, navigateToEnum.getClassToNavigate());
        } else {
            intent = new Intent(context, LegalInfoFragment.class);
            intent.putExtra(context.getString(R.string.terms_and_conditions_redirect),
                    navigateToEnum.getId());
        }

        if (parseInfoHeader(qrCode, context)) {
            TransactionPayment transactionPayment = setupDefaultTransactionPaymentModel(qrCode);
            intent.putExtra("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
        } else {
            intent = new Intent(context,
                    NavigateToEnum.NAVIGATE_TO_SCAN_TO_LOGIN.getClassToNavigate());
            TransactionPayment transactionPayment = setupDefaultTransactionPaymentModel(qrCode);
            intent.putExtra("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * Builds a payment model filled with zero, empty-string and empty-list values and a new client
     * order id on each call. With a code, its merchant and site ids are copied into the payment
     * data, or 0 when the code has no merchant details; a null code gets a new empty ZapperCode
     * instead.
     */
    private TransactionPayment setupDefaultTransactionPaymentModel(ZapperCode qrCode) {
        TransactionPayment transactionPayment = new TransactionPayment();
        transactionPayment.newClientOrderID();

        if (qrCode != null) {
            transactionPayment.setZapperCode(qrCode);
            transactionPayment.setPaymentData(new PaymentData(new MerchantDetails(
                    (transactionPayment.getZapperCode().getMerchantDetails() != null) ? transactionPayment
                            .getZapperCode().getMerchantDetails().getMerchantId() : 0L,
                    (transactionPayment.getZapperCode().getMerchantDetails() != null) ? transactionPayment
                            .getZapperCode().getMerchantDetails().getSiteId() : 0L,
                    transactionPayment.getZapperCode().getType()), new Location("", "", ""),
                    new ArrayList<>(), new ArrayList<>(), false,
                    new PaymentDetails(0, 0, "", 0, 0, 0, 0, false),
                    new SplitBillDetails(0, new SplitMetaData(0, 0, 0, 0L)),
                    new CharityDetails("", 0, false), new DynamicFields(new ArrayList<>(),
                    new ArrayList<>())));
        } else {
            transactionPayment.setZapperCode(new ZapperCode());
        }

        transactionPayment.merchantDetailResponse = new MerchantDetailResponse();
        transactionPayment.merchantDetailResponse.site = new MerchantSiteResponse();
        transactionPayment.merchantDetailResponse.discounts = new ArrayList<>();

        transactionPayment.merchantDetailResponse.paymentMethods = new ArrayList<>();
        // The payment method index of -1 goes with empty card and alternative-method details.
        transactionPayment.setPaymentMethod(
                new PaymentMethod(new CardDetails("", "", "", "", "", "", 0, "", "", "", false),
                        new AlternativePaymentMethod(0, "", ""), -1));

        transactionPayment.serviceChargePercentage = "0";
        transactionPayment.tipPercentage = "0";
        transactionPayment.charityOptions = "";
        transactionPayment.dynamicPaymentData = "";
        // paymentFee is used without being assigned here, so TransactionPayment must create it in
        // its constructor.
        transactionPayment.paymentFee.setFixedFee(0);
        transactionPayment.paymentFee.setPercentageFee("0");
        transactionPayment.currency = new CurrencyModel(0, "", "", "");

        return transactionPayment;
    }

    /**
     * A code whose merchant id and site id are both 0 is treated as unparsable; a code with only
     * one of them set passes.
     */
    private boolean parseInfoHeader(ZapperCode qrCode, Context context) {
        if (qrCode.getMerchantDetails().getMerchantId() == 0
                && qrCode.getMerchantDetails().getSiteId() == 0) {
            ZapperLog.e(TAG, "Error parsing QRCode", new NullPointerException());
            return false;
        }
        return true;
    }

    /**
     * Only versions 2, 5 and 6 pass: -1, 0, 1, 3 and 4 are excluded by name, and anything above 6
     * or below -1 fails the range test. For example, 5 gives true and 3 gives false.
     */
    private boolean isValidQrCode(int version, TaskType taskType) {
        if (taskType == null)
            return false;
        return (version != -1 && version != 0
                && version != 1 && version != 3 && version != 4
                && version <= 6 && version >= -1
                );

    }

}
