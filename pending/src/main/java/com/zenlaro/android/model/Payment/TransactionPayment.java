/*
 * Carries the state of one payment flow as a single Serializable object. It holds the PaymentData
 * being paid, the chosen method, the account, customer, code, vouchers, tips and fees, plus many
 * flags recording which dialogs were seen or are showing. Amount, display amount and split-bill
 * details pass through an optional SplitBillUtil: while one is set and not yet applied, reads and
 * writes go to it. When it is applied or absent, they go to the PaymentData and the local display
 * amount instead. Whether a rate review is shown depends on the merchant's display type and on the
 * review having exactly four questions.
 */
package com.zenlaro.android.model.Payment;

import com.android.zappercode.ZapperCode;
import com.android.zapperpayments.Model.Customer;
import com.android.zapperpayments.Model.PaymentData;
import com.android.zapperpayments.Model.PaymentMethod;
import com.android.zapperpayments.Model.SplitBillDetails;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.zenlaro.android.merchant.model.VoucherViewHolderModel;
import com.zenlaro.android.model.AccountModel;
import com.zenlaro.android.model.CurrencyModel;
import com.zenlaro.android.model.DeepLinkPaymentModel;
import com.zenlaro.android.model.StoredPaymentMethodBaseModel;
import com.zenlaro.android.model.merchant.responses.MerchantDetailResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;
import com.zenlaro.android.util.SplitBillUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Because of Serializable, every non-transient field must itself be serializable for the object to
 * be written, including the API responses and the nested helpers.
 */
public class TransactionPayment implements Serializable {

    /**
     * Starts as true, so the payment reads as failed until a caller sets this to false.
     */
    public boolean authoriseFailed = true;

    public String cancelledUrl;
    public String errorUrl;
    public boolean submitPayment = false;
    public boolean currencyMismatch = false;
    public CurrencyModel currency;
    public String tipPercentage;
    public boolean tipOwnAmount;
    public String serviceChargePercentage;
    public boolean billerPayment;
    public int billerId;
    public boolean isBillsValidationRequired;
    public boolean billAmountValidated;
    public long billValidatedAmount;
    public String billsPaymentReference;
    public boolean isCardlessPayment = false;
    private AccountModel accountModel;
    private PaymentData paymentData;
    private PaymentMethod paymentMethod;
    private int paymentMethodCount;
    private String cardId;
    private ZapperCode zapperCode;
    private String clientOrderId;
    private List<Integer> multipleAmounts;
    private SplitBillUtil splitBillUtil;
    private long amountForDisplay;
    private Customer customer;
    private DeepLinkPaymentModel deepLinkPaymentModel;
    private PaymentResponse paymentResponse;
    public boolean isSplitBill;
    public boolean onResumeShowHome = false;
    public boolean isQuickPay;
    public boolean isQuickPayCancelled;
    public List<Integer> unDecryptedPaymentMethods;
    public boolean isPinEntered = false;
    public boolean startPaymentOnPinValidation = false;
    public int totalDiscounts;
    public boolean isWebPaymentOption;
    private String defaultPaymentMethodId;
    public boolean defaultTipReceived = false;
    public boolean defaultTipRequested = false;
    private PaymentMethodApiResponse paymentMethodApiResponse;
    private PaymentMethodTypesResponse paymentMethodTypesResponse;
    public List<VoucherViewHolderModel> appliedVouchers;
    public List<VoucherViewHolderModel> voucherVHList;
    public long paymentMinAmount;
    public long paymentMaxAmount;
    public boolean paymentSessionStarted;
    public boolean linkBackToAppStarted;
    public StoredPaymentMethodBaseModel selectedPaymentMethod;
    public boolean is3DSecureDialogVisible;
    public boolean isInAppBrowserOpen = false;
    public boolean isInAppBrowserCancelled = false;
    public boolean isReferralCodeDialogVisible;
    public boolean isRateReviewDialogVisible;
    private ArrayList<String> tipPercentages;
    public boolean apmSetup;
    public boolean isAmtDialogVisible;
    public String dynamicPaymentData;
    public String authorizationUrl;
    public String authorizationCheckUrl;
    public boolean isNonDiscountableAmount;
    public long discountableAmount;
    public long discountableAmountForDisplay;
    public boolean isEditableAmount;
    public String redirectUrl;
    public boolean hasPosReference;
    public long originalNonDiscountableAmount;
    public boolean isIntroShown;
    public boolean goToPostPayment;
    public boolean isDialogVisible;
    public boolean retryPayment;
    public long calculatedVoucherAmount;
    public boolean hasSeenAmtDialog;
    public boolean hasSeenTDSecureDialog;
    public boolean hasSeenReferralDialog;
    public boolean hasSeenRateReviewDialog;
    public boolean itemisedFeatureEnabled;
    public boolean vouchersLoaded;
    public MerchantDetailResponse merchantDetailResponse;
    public boolean isQuantityControl;
    /**
     * Starts at 1 rather than 0.
     */
    public int quantityCount = 1;
    public boolean donationOwnAmount;
    /**
     * These three helpers are created eagerly, so callers can set values on customQuestion,
     * airtime and paymentFee without first checking for null.
     */
    public CustomQuestion customQuestion = new CustomQuestion();
    public Airtime airtime = new Airtime();
    public boolean itemisedVoucherApplied;
    public String shortCodeSuccessCallBack;
    public String shortCodeFailureCallBack;
    public PaymentFee paymentFee = new PaymentFee();
    public String charityOptions;

    /**
     * These values are compared with merchantDetailResponse.rateReview.displayType to decide which
     * screen shows the rate review.
     */
    private static final int DISPLAY_TYPE_STORYBOARD = 1;
    private static final int DISPLAY_TYPE_PAYMENT_CONFIRMATION = 2;

    public String getDefaultPaymentMethodId() {
        return defaultPaymentMethodId;
    }

    public void setDefaultPaymentMethodId(String defaultPaymentMethodId) {
        this.defaultPaymentMethodId = defaultPaymentMethodId;
    }

    public PaymentMethodApiResponse getPaymentMethodApiResponse() {
        return paymentMethodApiResponse;
    }

    public void setPaymentMethodApiResponse(PaymentMethodApiResponse paymentMethodApiResponse) {
        this.paymentMethodApiResponse = paymentMethodApiResponse;
    }

    public PaymentMethodTypesResponse getPaymentMethodTypesResponse() {
        return paymentMethodTypesResponse;
    }

    public void setPaymentMethodTypesResponse(PaymentMethodTypesResponse paymentMethodTypesResponse) {
        this.paymentMethodTypesResponse = paymentMethodTypesResponse;
    }

    public List<VoucherViewHolderModel> getVoucherVHList() {
        return voucherVHList;
    }

    public void setVoucherVHList(List<VoucherViewHolderModel> voucherVHList) {
        this.voucherVHList = voucherVHList;
    }

    /**
     * If a SplitBillUtil is present and not yet applied, the amount comes from it. Otherwise it
     * comes from paymentData's details, which must then be non-null or this throws a
     * NullPointerException.
     */
    public long getAmount() {

        if (splitBillUtil != null && !splitBillUtil.isApplied()) {
            return splitBillUtil.getAmount();
        }

        return this.getPaymentData().getPaymentDetails().getAmount();
    }

    /**
     * Writes follow the same routing as getAmount. For example, with an unapplied split bill,
     * setAmount(500) stores 500 in SplitBillUtil and leaves paymentData's amount unchanged; once
     * the split bill is applied, the same call writes to paymentData.
     */
    public void setAmount(long amount) {

        if (splitBillUtil != null && !splitBillUtil.isApplied()) {
            splitBillUtil.setAmount(amount);
        } else {
            this.getPaymentData().getPaymentDetails().setAmount(amount);
        }
    }

    /**
     * The local amountForDisplay field is used only when there is no unapplied split bill, so
     * values set during a split bill never reach this field.
     */
    public long getAmountForDisplay() {

        if (splitBillUtil != null && !splitBillUtil.isApplied()) {
            return splitBillUtil.getAmountForDisplay();
        }
        return amountForDisplay;
    }

    public void setAmountForDisplay(long amountForDisplay) {

        if (splitBillUtil != null && !splitBillUtil.isApplied()) {
            splitBillUtil.setAmountForDisplay(amountForDisplay);
        } else {
            this.amountForDisplay = amountForDisplay;
        }
    }

    /**
     * Uses the same split-bill routing. Without an unapplied split bill, the details come from
     * paymentData, which must then be non-null.
     */
    public SplitBillDetails getSplitBillDetails() {

        if (splitBillUtil != null && !splitBillUtil.isApplied()) {
            return splitBillUtil.getSplitBillDetails();
        }

        return this.getPaymentData().getSplitBillDetails();
    }

    public SplitBillUtil getSplitBillUtil() {
        return splitBillUtil;
    }

    public void setSplitBillUtil(SplitBillUtil splitBillUtil) {
        this.splitBillUtil = splitBillUtil;
    }

    public ArrayList<String> getTipPercentages() {
        return tipPercentages;
    }

    public void setTipPercentages(ArrayList<String> tipPercentages) {
        this.tipPercentages = tipPercentages;
    }

    public PaymentResponse getPaymentResponse() {
        return paymentResponse;
    }

    public void setPaymentResponse(PaymentResponse paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    public List<Integer> getMultipleAmounts() {
        return multipleAmounts;
    }

    public void setMultipleAmounts(List<Integer> multipleAmounts) {
        this.multipleAmounts = multipleAmounts;
    }

    public AccountModel getAccountModel() {
        return accountModel;
    }

    public void setAccountModel(AccountModel accountModel) {
        this.accountModel = accountModel;
    }

    public DeepLinkPaymentModel getDeepLinkPaymentModel() {
        return deepLinkPaymentModel;
    }

    public void setDeepLinkPaymentModel(DeepLinkPaymentModel deepLinkPaymentModel) {
        this.deepLinkPaymentModel = deepLinkPaymentModel;
    }

    /**
     * Generates a random java.util.UUID string. The order id stays null until this method is
     * called, because the field has no setter.
     */
    public void newClientOrderID() {
        clientOrderId = UUID.randomUUID().toString();
    }

    public String getClientOrderID() {
        return this.clientOrderId;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public PaymentData getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(PaymentData paymentData) {
        this.paymentData = paymentData;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getPaymentMethodCount() {
        return paymentMethodCount;
    }

    public void setPaymentMethodCount(int paymentMethodCount) {
        this.paymentMethodCount = paymentMethodCount;
    }

    /**
     * Returns true only when the merchant details and rateReview are present, displayType equals
     * DISPLAY_TYPE_STORYBOARD (1), and hasValidQuestions passes. A null anywhere in that chain
     * gives false instead of throwing.
     */
    public boolean displayOnProcessBoard() {
        if (merchantDetailResponse != null && merchantDetailResponse.rateReview != null && merchantDetailResponse.rateReview.displayType == DISPLAY_TYPE_STORYBOARD) {

            if (hasValidQuestions())
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * Mirrors displayOnProcessBoard for DISPLAY_TYPE_PAYMENT_CONFIRMATION (2). Because each
     * display type is matched exactly, at most one of the two methods can return true for the same
     * review.
     */
    public boolean displayOnPaymentConfirmation() {
        if (merchantDetailResponse != null && merchantDetailResponse.rateReview != null && merchantDetailResponse.rateReview.displayType == DISPLAY_TYPE_PAYMENT_CONFIRMATION) {

            if (hasValidQuestions())
                return true;
            else
                return false;
        }
        return false;
    }

    // A rate review is only shown when it has exactly four questions
    private boolean hasValidQuestions() {

        // Callers have already checked merchantDetailResponse and rateReview for null, so only the
        // question list is checked here. A null list gives false, and so do 3 or 5 questions; only
        // a size of 4 passes.
        if (merchantDetailResponse.rateReview.questions != null) {

            if (merchantDetailResponse.rateReview.questions.size() == 4) {
                return true;
            }
        }

        return false;
    }


    public ZapperCode getZapperCode() {
        return zapperCode;
    }

    public void setZapperCode(ZapperCode zapperCode) {
        this.zapperCode = zapperCode;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to its
     * TransactionPayment and is serialized together with it.
     */
    public class Airtime implements Serializable {
        private int airtimeDiscountOption;
        private String airtimeOptions;
        private int airtimeDiscount;

        public String getAirtimeOptions() {
            return airtimeOptions;
        }

        public void setAirtimeOptions(String airtimeOptions) {
            this.airtimeOptions = airtimeOptions;
        }

        public int getAirtimeDiscountOption() {
            return airtimeDiscountOption;
        }

        public void setAirtimeDiscountOption(int airtimeDiscountOption) {
            this.airtimeDiscountOption = airtimeDiscountOption;
        }

        public int getAirtimeDiscount() {
            return airtimeDiscount;
        }

        public void setAirtimeDiscount(int airtimeDiscount) {
            this.airtimeDiscount = airtimeDiscount;
        }
    }

    /**
     * Also a non-static inner class, holding free-text answers that are set through the
     * customQuestion field.
     */
    public class CustomQuestion implements Serializable {
        private String reference;
        private String description;
        private String numberPlate;

        public String getReference() {
            return reference;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getNumberPlate() {
            return numberPlate;
        }

        public void setNumberPlate(String numberPlate) {
            this.numberPlate = numberPlate;
        }
    }

    /**
     * The fixed fee is held as an int, while the percentage fee is kept as a String and is not
     * parsed anywhere in this class.
     */
    public class PaymentFee implements Serializable {
        private int fixedFee;
        private String percentageFee;

        public int getFixedFee() {
            return fixedFee;
        }

        public void setFixedFee(int fixedFee) {
            this.fixedFee = fixedFee;
        }

        public String getPercentageFee() {
            return percentageFee;
        }

        public void setPercentageFee(String percentageFee) {
            this.percentageFee = percentageFee;
        }
    }
}
