/*
 * Shows the detail screen for one payment history entry. A caller builds it with newInstance,
 * which stores the serialized entry and the caller's action bar title in the arguments.
 * onViewCreated reads the entry into webHistory and fills four sections in a fixed order: payment
 * detail, error description, payment breakdown and rewards. onResume sets the action bar title to
 * the payee after a short delay, and onBackPressed puts the caller's title back before popping
 * this screen.
 */
package com.zenlaro.android.history.views;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.history.services.model.LoyaltyCardList;
import com.zenlaro.android.history.services.model.Rewards;
import com.zenlaro.android.history.services.model.WebHistory;
import com.zenlaro.android.history.util.WebHistoryUtil;
import com.zenlaro.android.history.views.adapters.RewardsAdapter;
import com.zenlaro.android.history.views.viewmodel.RewardsViewModel;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.util.MiscUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HistoryDetailFragment extends BaseFragment {

    private final static String TAG = "HistoryDetailFragment";

    /**
     * Argument keys shared by newInstance, onViewCreated and onBackPressed; they must match in all
     * three places.
     */
    private final static String HISTORY_ITEM = "history_item";
    private final static String CALLER_TITLE = "caller_title";

    /**
     * Filled from the arguments in onViewCreated and read by every section loader and by onResume.
     */
    private WebHistory webHistory;

    private RecyclerView rvRewards;
    private LinearLayoutManager linearLayoutManager;
    private RewardsAdapter rewardsAdapter;
    private ArrayList<RewardsViewModel> rewardsList;
    private ImageView ivCardImage;

    private AppCompatTextView tvPaymentStatus;
    private AppCompatTextView tvBillAmount;
    private AppCompatTextView tvPaymentReference;
    private AppCompatTextView tvTransactionDate;
    private AppCompatTextView tvCustomerReference;
    private AppCompatTextView tvVoucherCount;
    private AppCompatTextView tvVoucherAmount;
    private AppCompatTextView tvAmountCharged;
    private AppCompatTextView tvPaymentMethod;

    private AppCompatTextView tvSubtotal;
    private AppCompatTextView tvSplitByPeople;
    private AppCompatTextView tvSplitByPeopleAmount;
    private AppCompatTextView tvTipLabel;
    private AppCompatTextView tvTipAmount;
    private AppCompatTextView tvAdditionalFeesLabel;
    private AppCompatTextView tvAdditionalFeesAmount;
    private AppCompatTextView tvErrorDescription;

    private LinearLayoutCompat layoutCustomerReference;
    private LinearLayoutCompat layoutAmountCharged;
    private LinearLayoutCompat layoutRewards;
    private LinearLayoutCompat layoutAdditionalFees;
    private LinearLayoutCompat layoutTip;
    private LinearLayoutCompat layoutErrorDescription;

    /**
     * putSerializable requires WebHistory to be Serializable, so the entry reaches this fragment
     * as a deserialized object rather than the caller's instance. The caller's title is stored so
     * onBackPressed can restore it.
     */
    public static HistoryDetailFragment newInstance(WebHistory webHistory, String actionBarTitle) {
        Bundle args = new Bundle();
        args.putSerializable(HISTORY_ITEM, webHistory);
        args.putString(CALLER_TITLE, actionBarTitle);
        HistoryDetailFragment fragment = new HistoryDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    /**
     * Restores the title only when the caller supplied one, then pops the back stack and returns
     * true so the press counts as handled. onViewCreated also calls this when the arguments lack a
     * history entry.
     */
    @Override
    public boolean onBackPressed() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(CALLER_TITLE)) {
                setActionBarTitleGrey(args.getString(CALLER_TITLE));
            }
        }

        popBackStack();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.dummyActionBar)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.off_white));

        // With no arguments at all, webHistory stays null and no pop happens.
        if (getArguments() != null) {
            if (getArguments().containsKey(HISTORY_ITEM)) {
                webHistory = (WebHistory) getArguments().get(HISTORY_ITEM);
            } else {
                onBackPressed();
            }
        }

        updateUI(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        setStatusAndNavigationBarLight(true, true, 0);
        fragmentHandler.setMenuIcon(HistoryDetailFragment.class);

        // The title is set 200 ms after resume on a Handler bound to the current thread's looper;
        // if posting throws, the catch sets the same title at once.
        try {
            if (webHistory != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setActionBarTitleGrey(webHistory.getPayTo());
                    }
                }, 200);
            }
        } catch (Exception e) {
            if (webHistory != null) {
                setActionBarTitleGrey(webHistory.getPayTo());
            }
        }
    }

    /**
     * Each loader finds its own views in the given view, so they can run in any order; all of them
     * read webHistory.
     */
    private void updateUI(View view) {
        loadPaymentDetail(view);
        loadErrorDescription(view);
        loadPaymentBreakdown(view);
        loadRewardsEarned(view);
    }

    private void loadPaymentDetail(View view) {
        tvPaymentStatus = (AppCompatTextView) view.findViewById(R.id.tvPaymentStatus);
        tvBillAmount = (AppCompatTextView) view.findViewById(R.id.tvBillAmount);
        tvPaymentReference = (AppCompatTextView) view.findViewById(R.id.tvPaymentReference);
        tvTransactionDate = (AppCompatTextView) view.findViewById(R.id.tvTransactionDate);
        tvCustomerReference = (AppCompatTextView) view.findViewById(R.id.tvCustomerReference);
        tvVoucherCount = (AppCompatTextView) view.findViewById(R.id.tvVoucherCount);
        tvVoucherAmount = (AppCompatTextView) view.findViewById(R.id.tvVoucherAmount);
        layoutCustomerReference = (LinearLayoutCompat) view.findViewById(R.id.layout_customer_reference);
        layoutAmountCharged = (LinearLayoutCompat) view.findViewById(R.id.layout_amount_charged);
        ivCardImage = (ImageView) view.findViewById(R.id.ivCardImage);
        tvAmountCharged = (AppCompatTextView) view.findViewById(R.id.tvAmountCharged);
        tvPaymentMethod = (AppCompatTextView) view.findViewById(R.id.tvPaymentMethod);

        if (webHistory != null) {
            tvPaymentStatus.setText(WebHistoryUtil.getPaymentStatusString(webHistory.getPaymentStatus()));
            // The bill amount uses the processed currency, while every other amount on the screen
            // uses getCurrencySymbol; the negative flag comes from the sign of the amount.
            tvBillAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(webHistory.getAmount()),
                    getCurrencyFromIsoCode(webHistory.getProcessedCurrencySymbol()).getSymbol(),
                    webHistory.getAmount() < 0));

            // change colour at runtime
            tvBillAmount.setTextColor(getColor(WebHistoryUtil.getColorId(webHistory.getPaymentStatus())));

            if (webHistory.getZapperId() != null) {
                tvPaymentReference.setText(webHistory.getZapperId().toUpperCase());
            } else {
                tvPaymentReference.setText("");
            }
            // The stored date is parsed with millisecond precision and a literal Z suffix, then
            // shown as day, short month name, year and 24-hour time.
            tvTransactionDate.setText(MiscUtil.formatDate(MiscUtil.parseDate(webHistory.getTransactionDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    "dd MMM yyyy, HH:mm"));

            // A reference is shown with a leading "#"; a null reference hides the whole row
            // instead of leaving it blank.
            if (webHistory.getReference() != null) {
                tvCustomerReference.setText("#" + webHistory.getReference());
            } else {
                layoutCustomerReference.setVisibility(View.GONE);
            }
            // Status 2 shows the invoiced amount; any other status shows "0.00", but the negative
            // flag still follows the invoiced amount's sign.
            if (webHistory.getPaymentStatus() == 2) {
                tvAmountCharged.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(webHistory.getInvoicedAmount()),
                        getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), webHistory.getInvoicedAmount() < 0));
            } else {
                tvAmountCharged.setText(AmountDisplayUtil.displayAmountWithCurrency("0.00",
                        getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), webHistory.getInvoicedAmount() < 0));
            }
            // Only a count of exactly 1 takes the singular label; 0 and counts above 1 take the
            // plural.
            if (webHistory.getVoucherCount() == 1) {
                tvVoucherCount.setText(webHistory.getVoucherCount() + " " + getString(R.string.Zapper_History_Voucher));
            } else {
                tvVoucherCount.setText(webHistory.getVoucherCount() + " " + getString(R.string.Zapper_History_Vouchers));
            }
            // The negative flag is passed as true whatever the voucher amount's sign.
            tvVoucherAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(webHistory.getVoucherAmount()),
                    getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), true));

            if (webHistory.getPaymentMethod() != null) {
                String paymentMethod;
                // Values of 9 characters or more are shown as they are; shorter ones get a "***"
                // prefix, so "4242" becomes "***4242".
                if(webHistory.getPaymentMethod().length() > 8)
                    paymentMethod = webHistory.getPaymentMethod();
                else
                    paymentMethod = "***"+webHistory.getPaymentMethod();
                tvPaymentMethod.setText(paymentMethod);
                layoutAmountCharged.setVisibility(View.VISIBLE);
                // Glide loads the card image only for a non-blank URL; otherwise the view keeps
                // whatever the layout gives it.
                if (webHistory.getImageUrl() != null && webHistory.getImageUrl().trim().length() > 0)
                    Glide.with(ivCardImage.getContext()).load(webHistory.getImageUrl()).into(ivCardImage);
            } else {
                // Without a payment method the whole amount-charged row is hidden, including the
                // method and image.
                layoutAmountCharged.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one view model per voucher reward and one per loyalty card, in that order, and shows
     * the rewards section only when at least one was built.
     */
    private void loadRewardsEarned(View view) {
        layoutRewards = (LinearLayoutCompat) view.findViewById(R.id.layout_rewards);

        // Becomes true when either source list has items.
        boolean isRewardVisible = false;

        if(webHistory.getRewards()!=null && webHistory.getRewards().size() > 0)
            isRewardVisible = true;

        if(webHistory.getLoyaltyCardList()!=null && webHistory.getLoyaltyCardList().size() > 0)
            isRewardVisible = true;

        rvRewards = (RecyclerView) view.findViewById(R.id.rvRewards);
        // The layout manager and scroll settings are applied to every new list view, including
        // one recreated when returning from the back stack; a new adapter is set below.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvRewards.setLayoutManager(linearLayoutManager);

        rvRewards.setNestedScrollingEnabled(false);
        rvRewards.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvRewards.setVisibility(View.VISIBLE);
        // A new list is built on each call, so a recreated view never shows items twice.
        rewardsList = new ArrayList<>();
        if (webHistory.getRewards() != null && webHistory.getRewards().size() > 0) {
            for (Rewards rewards : webHistory.getRewards()) {
                String rewardsAmount = null;
                // Type 2 stores the percentage times 100: 1250 becomes 12.5 and shows "12.5%", and
                // 1000 shows "10%" because the pattern drops a zero fraction.
                if (rewards.getAmountType() == 2) {  // display as percentage
                    DecimalFormat df = new DecimalFormat("##.#");
                    double dbl = rewards.getAmount() / 100.0;
                    rewardsAmount = df.format(dbl) + "%";
                } else if (rewards.getAmountType() == 1) { // amount
                    rewardsAmount = AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(rewards.getAmount()),
                            getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), false);
                }
                // Every voucher reward gets the same icon and title; only the amount text differs.
                rewardsList.add(new RewardsViewModel(R.drawable.js_assets_images_icons_voucher_shield,
                        "+1 Voucher", rewardsAmount));

            }
        }

        if (webHistory.getLoyaltyCardList() != null && webHistory.getLoyaltyCardList().size() > 0) {
            for (LoyaltyCardList loyaltyCardList : webHistory.getLoyaltyCardList()) {

                String subTitle = null;
                String title = null;

                // Type 2 shows progress truncated by the int cast: 30 of 40 gives 75%, 1 of 3
                // gives 33%. When points needed is 0, a positive amount casts to Integer.MAX_VALUE
                // and 0 of 0 (NaN) casts to 0.
                if (loyaltyCardList.getLoyaltyCardType() == 2) { // Spend Threshold
                    title = getString(R.string.Zapper_History_Loyalty_Spend_Complete);
                    int percentage = (int) (((double) loyaltyCardList.getLoyaltyCardAccumilatedAmount() / (double) loyaltyCardList.getLoyaltyPointsNeeded()) * 100.0);
                    subTitle = percentage + "%";
                } else if (loyaltyCardList.getLoyaltyCardType() == 1) { //stamps
                    // Stamps read as "+3 <stamps label>" with subtitle "3/10" for 3 of 10 stamps.
                    title = "+" + loyaltyCardList.getLoyaltyCardAccumilatedAmount() + " " + getString(R.string.Zapper_History_Loyalty_Stamps);
                    subTitle = loyaltyCardList.getLoyaltyCardAccumilatedAmount() + "/" + loyaltyCardList.getLoyaltyPointsNeeded();
                }
                // Card types other than 1 and 2 are added with a null title and subtitle.
                rewardsList.add(new RewardsViewModel(R.drawable.js_assets_images_icons_loyalty_shield,
                        title, subTitle));
            }

        }

        if (rewardsList == null || rewardsList.size() == 0) {
            isRewardVisible = false;
        }

        // The adapter is attached only when there is something to show; otherwise the section is
        // hidden and the list stays without an adapter.
        if (isRewardVisible) {
            rewardsAdapter = new RewardsAdapter(rewardsList);
            rvRewards.setAdapter(rewardsAdapter);
        }

        if (isRewardVisible) {
            layoutRewards.setVisibility(View.VISIBLE);
        } else {
            layoutRewards.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the code up in the seeded currency data. A null or empty code, or one with no match,
     * returns a new CurrencyModel built from the code as given, with 0 and empty strings for the
     * other fields, so callers can always call getSymbol on the result.
     */
    protected CurrencyModel getCurrencyFromIsoCode(String currencySymbol) {
        if (!TextUtils.isEmpty(currencySymbol)) {
            CurrencyModel currencyModel = seededDataBroker.getCurrencyByISOCode(currencySymbol);
            if (currencyModel != null) {
                return currencyModel;
            }
        }
        return new CurrencyModel(0, currencySymbol, "", "");
    }

    private void loadErrorDescription(View view) {
        layoutErrorDescription = (LinearLayoutCompat) view.findViewById(R.id.layout_error_description);

        // Any non-null description is shown, even an empty one; only null hides the row.
        if (webHistory.getErrorDescription() != null) {
            tvErrorDescription = (AppCompatTextView) view.findViewById(R.id.tvErrorDescription);
            tvErrorDescription.setText(webHistory.getErrorDescription());
            layoutErrorDescription.setVisibility(View.VISIBLE);
        } else {
            layoutErrorDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the subtotal, split, tip and fee rows, hiding the optional ones that do not apply.
     */
    private void loadPaymentBreakdown(View view) {
        tvSubtotal = (AppCompatTextView) view.findViewById(R.id.tvSubtotal);
        tvSplitByPeople = (AppCompatTextView) view.findViewById(R.id.tvSplitByPeople);
        tvSplitByPeopleAmount = (AppCompatTextView) view.findViewById(R.id.tvSplitByPeopleAmount);
        tvTipLabel = (AppCompatTextView) view.findViewById(R.id.tvTipLabel);
        tvTipAmount = (AppCompatTextView) view.findViewById(R.id.tvTipAmount);
        tvAdditionalFeesLabel = (AppCompatTextView) view.findViewById(R.id.tvAdditionalFeesLabel);
        tvAdditionalFeesAmount = (AppCompatTextView) view.findViewById(R.id.tvAdditionalFeesAmount);

        layoutAdditionalFees = (LinearLayoutCompat) view.findViewById(R.id.layout_additional_fees);
        layoutTip = (LinearLayoutCompat) view.findViewById(R.id.layout_tip);


        // The subtotal shows the original bill amount, not the split share.
        tvSubtotal.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(webHistory.getOriginalBillAmount())
                , getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(),
                webHistory.getOriginalBillAmount() < 0));

        // Type 3 shows "Split by amount" and type 2 shows, for example, "Split by 2 paid for 4".
        // Other positive types hide both split views, but the amount below is still computed and
        // set on the hidden view.
        if (webHistory.getSplitType() > 0) {
            if (webHistory.getSplitType() == 3)
                tvSplitByPeople.setText("Split by amount");
            else if (webHistory.getSplitType() == 2)
                tvSplitByPeople.setText("Split by " + webHistory.getSplitByCount() + " paid" + " for " + webHistory.getSplitForCount());
            else {
                tvSplitByPeople.setVisibility(View.GONE);
                tvSplitByPeopleAmount.setVisibility(View.GONE);
            }
            // The share is shown before tip and vouchers: a split amount of 60 with a tip of 6 and
            // vouchers of 10 shows 64.
            double splitBillAmount = webHistory.getSplitBillAmount() - webHistory.getTip() + webHistory.getVoucherAmount();
            tvSplitByPeopleAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(splitBillAmount),
                    getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(),
                    splitBillAmount < 0));
        } else {
            tvSplitByPeople.setVisibility(View.GONE);
            tvSplitByPeopleAmount.setVisibility(View.GONE);
        }


        // The tip row appears only for a positive tip, labelled with the stored percentage, such
        // as "Tip (10%)" when the percentage is 10.
        if (webHistory.getTip() > 0) {
            tvTipLabel.setText("Tip (" + webHistory.getTipPercentage() + "%)");
            tvTipAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(webHistory.getTip()),
                    getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), webHistory.getTip() < 0));
            layoutTip.setVisibility(View.VISIBLE);
        } else {
            layoutTip.setVisibility(View.GONE);
        }

        // Fees are shown only when the customer pays them and the amount is positive; otherwise
        // the row is hidden.
        if (webHistory.getCustomerPaysFee() && webHistory.getFeeAmount() > 0) {
            tvAdditionalFeesAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(webHistory.getFeeAmount()),
                    getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), webHistory.getFeeAmount() < 0));
            layoutAdditionalFees.setVisibility(View.VISIBLE);
        } else {
            layoutAdditionalFees.setVisibility(View.GONE);
        }
    }


}
