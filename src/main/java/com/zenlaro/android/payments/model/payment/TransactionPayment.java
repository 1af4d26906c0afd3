/*
 * Mutable, Serializable state for one payment in progress, gathering payment data, merchant
 * details, the chosen method, vouchers, split bill data and many UI flags that screens read and
 * write directly. Amount, display amount and split bill details are routed: while a SplitBillUtil
 * is set and not yet applied they go to it, otherwise to paymentData or the local field. Whether a
 * rate review is shown is decided from the merchant response's display type and question count.
 * Three inner classes group airtime, fee and custom question values, and the fields that create
 * them make each one non-null from the start.
 */
package com.zenlaro.android.payments.model.payment;

import com.android.zappercode.ZapperCode;
import com.android.zapperpayments.Model.Customer;
import com.android.zapperpayments.Model.PaymentData;
import com.android.zapperpayments.Model.PaymentMethod;
import com.android.zapperpayments.Model.SplitBillDetails;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.base.util.SplitBillUtil;
import com.zenlaro.android.merchant.model.VoucherViewHolderModel;
import com.zenlaro.android.paymentmethods.model.StoredPaymentMethodBaseModel;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;
import com.zenlaro.android.payments.model.DeepLinkPaymentModel;
import com.zenlaro.android.payments.model.merchant.responses.MerchantDetailResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TransactionPayment implements Serializable {

    /**
     * Compared against rateReview.displayType: 1 selects the process board and 2 selects payment
     * confirmation.
     */
    private static final int DISPLAY_TYPE_STORYBOARD = 1;
    private static final int DISPLAY_TYPE_PAYMENT_CONFIRMATION = 2;

    /**
     * Null until newClientOrderID is called.
     */
    private String clientOrderId;
    private DeepLinkPaymentModel deepLinkPaymentModel;
    private PaymentData paymentData;
    private PaymentMethod paymentMethod;
    private PaymentResponse paymentResponse;
    private AccountModel accountModel;
    private ZapperCode zapperCode;
    /**
     * Only read or written while no unapplied SplitBillUtil is set; otherwise the display amount
     * lives in that util.
     */
    private long amountForDisplay;
    /**
     * Public and nullable; both rate review checks return false while it is null.
     */
    public MerchantDetailResponse merchantDetailResponse;
    public StoredPaymentMethodBaseModel selectedPaymentMethod;
    /**
     * Integer entries, unlike the long amounts elsewhere in this class.
     */
    private List<Integer> multipleAmounts;
    private int paymentMethodCount;
    public CurrencyModel currency;
    private Customer customer;
    public String redirectUrl;
    public String authorizationUrl;
    public String authorizationCheckUrl;
    public String cancelledUrl;
    public long calculatedVoucherAmount;
    private PaymentMethodApiResponse paymentMethodApiResponse;
    private PaymentMethodTypesResponse paymentMethodTypesResponse;
    private String defaultPaymentMethodId;
    /**
     * Null means no split bill; when set, its isApplied() state decides where getAmount,
     * setAmount, getAmountForDisplay, setAmountForDisplay and getSplitBillDetails read or write.
     */
    private SplitBillUtil splitBillUtil;
    public List<Integer> unDecryptedPaymentMethods;
    /**
     * Also reachable through getVoucherVHList and setVoucherVHList; both paths touch the same
     * field.
     */
    public List<VoucherViewHolderModel> voucherVHList;
    public List<VoucherViewHolderModel> appliedVouchers;
    public long paymentMinAmount;
    public long paymentMaxAmount;
    public boolean apmSetup;
    public int billerId;
    public boolean billerPayment;
    public long discountableAmount;
    public long discountableAmountForDisplay;
    public long originalNonDiscountableAmount;
    public boolean isNonDiscountableAmount;
    public boolean isSplitBill;
    public boolean linkBackToAppStarted;
    public boolean onResumeShowHome;
    /**
     * The only boolean field in this class that starts true; every other one defaults to false.
     */
    public boolean authoriseFailed = true;
    public boolean isDialogVisible;
    public boolean retryPayment;
    public boolean submitPayment;
    public boolean is3DSecureDialogVisible;
    public boolean hasSeenTDSecureDialog = false;
    public boolean hasSeenReferralDialog = false;
    public boolean isReferralCodeDialogVisible = false;
    public boolean hasSeenRateReviewDialog = false;
    public boolean isRateReviewDialogVisible = false;
    private String cardId;
    public boolean currencyMismatch;
    public boolean isPinEntered;
    public boolean startPaymentOnPinValidation;
    public String shortCodeFailureCallBack;
    public String shortCodeSuccessCallBack;
    public boolean goToPostPayment;

    public boolean defaultTipReceived;
    public boolean hasPosReference;
    public boolean defaultTipRequested;
    public boolean isCardlessPayment;

    public long billValidatedAmount;
    public boolean billAmountValidated;
    public boolean isBillsValidationRequired = false;
    public boolean itemisedFeatureEnabled;
    public int totalDiscounts;
    public boolean itemisedVoucherApplied;
    public boolean vouchersLoaded;
    public boolean hasSeenAmtDialog;
    public boolean isAmtDialogVisible;
    public boolean paymentSessionStarted;
    public boolean isIntroShown;
    public boolean isQuickPay;
    public boolean isQuickPayCancelled;
    public boolean isEditableAmount;
    public boolean isQuantityControl;

    //Web Payment
    public boolean isInAppBrowserOpen;
    public boolean isWebPaymentOption;
    public boolean isInAppBrowserCancelled;
    public String billsPaymentReference;
    /**
     * Percentages are kept as Strings here, as are the entries of tipPercentages.
     */
    public String tipPercentage;
    public String serviceChargePercentage;
    public boolean tipOwnAmount;
    public boolean donationOwnAmount;
    public String charityOptions;
    public String errorUrl;

    public String dynamicPaymentData;
    /**
     * Inner, non-static instance created eagerly so it is never null; it keeps a reference to this
     * TransactionPayment, which Java serialization writes along with it.
     */
    public Airtime airtime = new Airtime();
    public PaymentFee paymentFee = new PaymentFee();
    private ArrayList<String> tipPercentages;
    public int quantityCount = 1;

    /**
     * Created eagerly like airtime and paymentFee, so callers can set its values without a null
     * check.
     */
    public CustomQuestion customQuestion = new CustomQuestion();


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
     * While a SplitBillUtil is set and not applied, its amount is returned; otherwise the amount
     * comes from paymentData's payment details, so paymentData must be set or this throws a
     * NullPointerException. Example: a util holding 5000 and payment details holding 12000 give
     * 5000 before isApplied() turns true and 12000 after.
     */
    public long getAmount() {
        if (splitBillUtil != null && !splitBillUtil.isApplied()) {
            return splitBillUtil.getAmount();
        } else {
            return paymentData.getPaymentDetails().getAmount();
        }
    }

    /**
     * Writes to the same place getAmount reads under the same test, so a get right after a set
     * returns the new value; nothing is copied across when isApplied() later changes.
     */
    public void setAmount(long amount) {
        if (splitBillUtil != null && !splitBillUtil.isApplied()) {
            splitBillUtil.setAmount(amount);
        } else {
            paymentData.getPaymentDetails().setAmount(amount);
        }

    }

    /**
     * Same routing as getAmount, but the fallback is the local amountForDisplay field instead of
     * paymentData, so this getter never needs paymentData.
     */
    public long getAmountForDisplay() {
        if (splitBillUtil != null && !splitBillUtil.isApplied()) {
            return splitBillUtil.getAmountForDisplay();
        } else {
            return amountForDisplay;
        }
    }

    /**
     * Mirrors getAmountForDisplay; a value set while the split bill is unapplied stays in the util
     * and is not seen here once it is applied.
     */
    public void setAmountForDisplay(long amountForDisplay) {
        if (splitBillUtil != null && !splitBillUtil.isApplied()) {
            splitBillUtil.setAmountForDisplay(amountForDisplay);
        } else {
            this.amountForDisplay = amountForDisplay;
        }
    }

    /**
     * Same test again; the fallback reads paymentData, which must then be non-null.
     */
    public SplitBillDetails getSplitBillDetails() {
        if (splitBillUtil != null && !splitBillUtil.isApplied()) {
            return splitBillUtil.getSplitBillDetails();
        } else {
            return paymentData.getSplitBillDetails();
        }
    }

    public SplitBillUtil getSplitBillUtil() {
        return splitBillUtil;
    }

    /**
     * Swapping or clearing the util moves all routed reads and writes at once; values already held
     * by the old util or by paymentData are not merged.
     */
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
     * Uses java.util.UUID directly, unlike PaymentModel, which takes its GUID from UUIDManager;
     * any earlier id is overwritten.
     */
    public void newClientOrderID() {
        this.clientOrderId = UUID.randomUUID().toString();
    }

    public String getClientOrderID() {
        return clientOrderId;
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
     * True only when the merchant response and its rate review exist, displayType is 1 and
     * hasValidQuestions passes. Example: displayType 1 with four questions gives true; displayType
     * 2 with four questions gives false here but true in displayOnPaymentConfirmation; any type
     * with three questions gives false in both.
     */
    public boolean displayOnProcessBoard() {

        return merchantDetailResponse != null
                && merchantDetailResponse.rateReview != null
                && merchantDetailResponse.rateReview.displayType == DISPLAY_TYPE_STORYBOARD &&
                hasValidQuestions();
        }

    /**
     * Same checks as displayOnProcessBoard but with displayType 2; since one value cannot equal
     * both constants, at most one of the two methods returns true.
     */
    public boolean displayOnPaymentConfirmation() {
        return merchantDetailResponse != null
                && merchantDetailResponse.rateReview != null
                && merchantDetailResponse.rateReview.displayType == DISPLAY_TYPE_PAYMENT_CONFIRMATION
                && hasValidQuestions();
    }

    /**
     * Assumes merchantDetailResponse and its rateReview are non-null; both callers ensure this by
     * checking them first in a short-circuit chain. Exactly four questions are required, so five
     * fail just as three do.
     */
    private boolean hasValidQuestions() {
        return merchantDetailResponse.rateReview.questions != null
                && merchantDetailResponse.rateReview.questions.size() == 4;
    }

    public ZapperCode getZapperCode() {
        return zapperCode;
    }

    public void setZapperCode(ZapperCode zapperCode) {
        this.zapperCode = zapperCode;
    }

    /**
     * Plain holder of an airtime options string and two integer discount values, with no checks or
     * derived values.
     */
    public class Airtime implements Serializable {
        private String airtimeOptions;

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

        private int airtimeDiscountOption;
        private int airtimeDiscount;
    }

    /**
     * The fixed fee is an int and the percentage a String, whereas PaymentMethodFeeResponse holds
     * both as doubles, so copying from it needs a conversion.
     */
    public class PaymentFee implements Serializable {
        private int fixedFee;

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

        private String percentageFee;
    }

    /**
     * Plain holder for a reference, description and number plate string, all null until set.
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


}
