/*
 * Shows one transaction history entry in a bottom sheet. The WebHistory passed to newInstance is
 * read back from the arguments in onViewCreated, and the title is set from its payee. updateUI
 * then fills four sections in a fixed order: payment detail, error description, payment breakdown
 * and rewards. The webHistory field is the state all four loaders share. Each loader looks up its
 * own views from the root view it is given. Amounts are formatted by AmountDisplayUtil with a
 * symbol from getCurrencyFromIsoCode, and sections with nothing to show are set to View.GONE.
 */
package com.zenlaro.android.history.bottomsheets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlaro.android.R;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment;
import com.zenlaro.android.history.services.model.LoyaltyCardList;
import com.zenlaro.android.history.services.model.Rewards;
import com.zenlaro.android.history.services.model.WebHistory;
import com.zenlaro.android.history.util.WebHistoryUtil;
import com.zenlaro.android.history.views.adapters.RewardsAdapter;
import com.zenlaro.android.history.views.viewmodel.RewardsViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HistoryDetailBottomSheetFragment extends BaseBottomSheetDialogFragment {

    //region -- Class Constants

    private static final String TAG = HistoryDetailBottomSheetFragment.class.getSimpleName();
    /**
     * Argument key that newInstance writes the serialised WebHistory under; onViewCreated reads it
     * back with the same key.
     */
    public static final String HISTORY_ITEM = "history_item";

    //endregion

    //region -- Class Variables
    private AppCompatImageView ivClose;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvPaymentStatus, tvBillAmount, tvPaymentReference, tvTransactionDate, tvAmountCharged, tvPaymentMethod, tvCustomerReference,
            tvVoucherCount, tvVoucherAmount, tvErrorDescription, tvSubtotal, tvSplitByPeople, tvSplitByPeopleAmount, tvTipLabel, tvTipAmount, tvAdditionalFeesLabel, tvAdditionalFeesAmount;
    private LinearLayoutCompat layoutRewards, layoutAmountCharged, layoutErrorDescription, layoutCustomerReference, layoutTip, layoutAdditionalFees;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView rvRewards;
    /**
     * Rebuilt from scratch on each loadRewardsEarned call. Voucher rewards come first, followed by
     * loyalty cards.
     */
    private ArrayList<RewardsViewModel> rewardsList;
    /**
     * Stays null until a non-empty rewards list has been shown. While it is null,
     * loadRewardsEarned also sets up the RecyclerView's layout manager.
     */
    private RewardsAdapter rewardsAdapter;
    private WebHistory webHistory;
    private ImageView ivCardImage;

    //endregion

    public static HistoryDetailBottomSheetFragment newInstance(@NonNull WebHistory webHistory) {
        // The entry goes into the arguments bundle, which Android restores when it recreates the
        // fragment. For this reason WebHistory must be Serializable.
        Bundle args = new Bundle();
        args.putSerializable(HISTORY_ITEM, webHistory);
        HistoryDetailBottomSheetFragment fragment = new HistoryDetailBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey(HISTORY_ITEM)) {
                // The entry comes back under the key newInstance used. If the key is missing from
                // the arguments, the sheet is asked to dismiss.
                webHistory = (WebHistory) getArguments().get(HISTORY_ITEM);
            } else {
                dismiss();
            }
        }
        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(webHistory.getPayTo());
        // This runs after webHistory is assigned, because every loader that updateUI calls reads
        // that field.
        updateUI(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The loaders do not depend on each other's results. Each one finds its own views and reads
     * only webHistory.
     */
    private void updateUI(View view) {

        loadPaymentDetail(view);
        loadErrorDescription(view);
        loadPaymentBreakdown(view);
        loadRewardsEarned(view);

    }

    private void loadPaymentDetail(View view) {
        tvPaymentStatus = view.findViewById(R.id.tvPaymentStatus);
        tvBillAmount = view.findViewById(R.id.tvBillAmount);
        tvPaymentReference = view.findViewById(R.id.tvPaymentReference);
        tvTransactionDate = view.findViewById(R.id.tvTransactionDate);
        tvCustomerReference = view.findViewById(R.id.tvCustomerReference);
        tvVoucherCount = view.findViewById(R.id.tvVoucherCount);
        tvVoucherAmount = view.findViewById(R.id.tvVoucherAmount);
        layoutCustomerReference = view.findViewById(R.id.layout_customer_reference);
        layoutAmountCharged = view.findViewById(R.id.layout_amount_charged);
        ivCardImage = view.findViewById(R.id.ivCardImage);
        tvAmountCharged = view.findViewById(R.id.tvAmountCharged);
        tvPaymentMethod = view.findViewById(R.id.tvPaymentMethod);
        // The bill amount uses the processed currency symbol. The amount charged, voucher amount
        // and the breakdown amounts all use getCurrencySymbol.
        if (webHistory != null) {
            // Payment status
            tvPaymentStatus.setText(WebHistoryUtil.getPaymentStatusString(webHistory.getPaymentStatus()));

            // Bill amount
            tvBillAmount.setText(AmountDisplayUtil
                    .displayAmountWithCurrency(
                            String.valueOf(webHistory.getAmount()),
                            getCurrencyFromIsoCode(webHistory.getProcessedCurrencySymbol()).getSymbol(), webHistory.getAmount() < 0 ? true : false));
            // Bill Amount text color
            tvBillAmount.setTextColor(getActivity().getColor(WebHistoryUtil.getColorId(webHistory.getPaymentStatus())));

            // Order reference
            if (webHistory.getZapperId() != null) {
                // toUpperCase() with no locale argument uses the device's default locale.
                tvPaymentReference.setText(webHistory.getZapperId().toUpperCase());
            } else {
                tvPaymentReference.setText("");
            }
            // Date
            tvTransactionDate.setText(MiscUtil.formatDate(MiscUtil.parseDate(webHistory.getTransactionDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "dd MMM yyyy, HH:mm"));
            // Customer's reference

            if (webHistory.getReference() != null) {
                // The customer's reference is shown with a # prefix. When there is no reference,
                // the whole row is hidden rather than left empty.
                tvCustomerReference.setText("#" + webHistory.getReference());
            } else {
                layoutCustomerReference.setVisibility(View.GONE);
            }
            // Amount charged
            if (webHistory.getPaymentStatus() == 2) {
                // The invoiced amount is shown only for payment status 2. Any other status shows
                // 0.00 in the same currency.
                tvAmountCharged.setText(AmountDisplayUtil.displayAmountWithCurrency(
                        String.valueOf(webHistory.getInvoicedAmount()), getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), webHistory.getInvoicedAmount() < 0 ? true : false));
            } else {
                tvAmountCharged.setText(AmountDisplayUtil.displayAmountWithCurrency(
                        "0.00", getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), webHistory.getInvoicedAmount() < 0 ? true : false));
            }

            // Voucher Count
            if (webHistory.getVoucherCount() == 1) {
                // The singular label is used only for exactly one voucher. Counts of 0 and of 2 or
                // more use the plural string.
                tvVoucherCount.setText(webHistory.getVoucherCount() + " " + getString(R.string.Zapper_History_Voucher));
            } else {
                tvVoucherCount.setText(webHistory.getVoucherCount() + " " + getString(R.string.Zapper_History_Vouchers));
            }

            // Voucher Amount
            tvVoucherAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(
                    String.valueOf(webHistory.getVoucherAmount()), getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), true));

            // Payment method
            if (webHistory.getPaymentMethod() != null) {
                // A value of 8 characters or fewer gets a *** prefix, so "1234" becomes "***1234".
                // Longer values are shown unchanged.
                String paymentMethod = webHistory.getPaymentMethod().length() > 8 ?
                        webHistory.getPaymentMethod() :
                        "***" + webHistory.getPaymentMethod();
                tvPaymentMethod.setText(paymentMethod);
                // The amount-charged row is visible only when a payment method is present.
                layoutAmountCharged.setVisibility(View.VISIBLE);

                // A null, empty or whitespace-only URL skips Glide, so the image view keeps
                // whatever the layout gives it.
                if (webHistory.getImageUrl() != null && webHistory.getImageUrl().trim().length() > 0) {
                    Glide.with(ivCardImage.getContext())
                            .load(webHistory.getImageUrl())
                            .into(ivCardImage);
                }

            } else {
                layoutAmountCharged.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one row per voucher reward and one per loyalty card. The two early isVisible
     * assignments are overwritten by the list-size check further down, and that check alone
     * decides whether the section shows.
     */
    private void loadRewardsEarned(View view) {
        layoutRewards = view.findViewById(R.id.layout_rewards);

        boolean isVisible = false;
        if (webHistory.getRewards() != null && webHistory.getRewards().size() > 0) {
            isVisible = true;
        }

        if (webHistory.getLoyaltyCardList() != null && webHistory.getLoyaltyCardList().size() > 0) {
            isVisible = true;
        }

        rvRewards = view.findViewById(R.id.rvRewards);

        // Layout manager setup runs only while no adapter has been set, so a repeat call after
        // rewards were shown skips it.
        if (rewardsAdapter == null) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            rvRewards.setLayoutManager(linearLayoutManager);
            rvRewards.setNestedScrollingEnabled(false);
            rvRewards.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rvRewards.setVisibility(View.VISIBLE);

        }

        rewardsList = new ArrayList<>();

        if (webHistory.getRewards() != null && webHistory.getRewards().size() > 0) {

            for (Rewards rewards : webHistory.getRewards()) {
                String pointsText = null;
                double amount = 0;
                // Type 2 is a percentage stored in hundredths. An amount of 1250 gives 12.5, which
                // the "##.#" pattern shows as "12.5%". An amount of 1000 gives "10%", because the
                // pattern drops a zero fraction.
                if (rewards.getAmountType() == 2) {
                    amount = rewards.getAmount() / 100.0;
                    DecimalFormat format = new DecimalFormat("##.#");
                    pointsText = format.format(amount) + "%";
                } else if (rewards.getAmountType() == 1) {

                    // Type 1 is a currency amount. It is shown with the transaction's currency
                    // symbol and the negative flag set to false.
                    pointsText = AmountDisplayUtil
                            .displayAmountWithCurrency(
                                    String.valueOf(rewards.getAmount()), getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), false);
                }
                // Every voucher reward gets the same "+1 Voucher" label whatever its amount. A
                // type other than 1 or 2 still adds a row, with null points text.
                rewardsList.add(new RewardsViewModel(R.drawable.js_assets_images_icons_voucher_shield, "+1 Voucher", pointsText));
            }
        }

        if (webHistory.getLoyaltyCardList() != null && webHistory.getLoyaltyCardList().size() > 0) {

            for (LoyaltyCardList loyaltyCardList : webHistory.getLoyaltyCardList()) {
                String pointsText = null;
                String points = null;
                if (loyaltyCardList.getLoyaltyCardType() == 2) {
                    points = getString(R.string.Zapper_History_Loyalty_Spend_Complete);
                    // The double cast makes this a floating-point division. Accumulated 30 of 120
                    // needed gives 0.25 × 100 = 25, and the int cast turns 33.3 into 33. If 0
                    // points are needed, the result is Infinity or NaN, which the cast turns into
                    // Integer.MAX_VALUE or 0.
                    double amount = ((double) loyaltyCardList.getLoyaltyCardAccumilatedAmount() / loyaltyCardList.getLoyaltyPointsNeeded()) * 100.0;
                    pointsText = (int) amount + "%";
                } else if (loyaltyCardList.getLoyaltyCardType() == 1) {
                    // Type 1 cards count stamps. Accumulated 3 of 10 needed shows "+3" followed by
                    // the stamps label, with "3/10" as the points text.
                    points = "+" + loyaltyCardList.getLoyaltyCardAccumilatedAmount() + " " + getString(R.string.Zapper_History_Loyalty_Stamps);
                    pointsText = loyaltyCardList.getLoyaltyCardAccumilatedAmount() + "/" + loyaltyCardList.getLoyaltyPointsNeeded();
                }
                rewardsList.add(new RewardsViewModel(R.drawable.js_assets_images_icons_loyalty_shield, points, pointsText));
            }

        }

        // Visibility is set from the built list alone, so the section shows only when at least one
        // row was added.
        if (rewardsList != null && rewardsList.size() > 0) {
            isVisible = true;
        } else {
            isVisible = false;
        }

        // A new adapter is attached only when there are rows. With an empty list, any earlier
        // adapter stays attached while the section is hidden.
        if (isVisible) {
            rewardsAdapter = new RewardsAdapter(rewardsList);
            rvRewards.setAdapter(rewardsAdapter);
        }

        layoutRewards.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Gets a currency object
     *
     * @param currencyISOCode - the ISO code of the currency
     * @return a CurrencyModel representation of the currency
     */
    protected CurrencyModel getCurrencyFromIsoCode(String currencyISOCode) {

        CurrencyModel currencyModel = null;

        // A null or empty code skips the lookup in the inherited seededDataBroker.
        if (!TextUtils.isEmpty(currencyISOCode)) {

            currencyModel = seededDataBroker
                    .getCurrencyByISOCode(currencyISOCode);
            if (currencyModel != null)
                return currencyModel;
        }

        // The method never returns null. A blank or unknown code gives a fallback model with id 0
        // and the given code, so callers can call getSymbol on the result directly.
        return new CurrencyModel(0, currencyISOCode, "", "");
    }

    private void loadErrorDescription(View view) {

        layoutErrorDescription = view.findViewById(R.id.layout_error_description);

        // The error row is shown only when the entry has an error description. Its text view is
        // looked up only in that case.
        if (webHistory.getErrorDescription() != null) {
            tvErrorDescription = view.findViewById(R.id.tvErrorDescription);
            tvErrorDescription.setText(webHistory.getErrorDescription());
            layoutErrorDescription.setVisibility(View.VISIBLE);
        } else {
            layoutErrorDescription.setVisibility(View.GONE);
        }
    }

    private void loadPaymentBreakdown(View view) {
        tvSubtotal = view.findViewById(R.id.tvSubtotal);
        tvSplitByPeople = view.findViewById(R.id.tvSplitByPeople);
        tvSplitByPeopleAmount = view.findViewById(R.id.tvSplitByPeopleAmount);
        tvTipLabel = view.findViewById(R.id.tvTipLabel);
        tvTipAmount = view.findViewById(R.id.tvTipAmount);
        tvAdditionalFeesLabel = view.findViewById(R.id.tvAdditionalFeesLabel);
        tvAdditionalFeesAmount = view.findViewById(R.id.tvAdditionalFeesAmount);
        layoutAdditionalFees = view.findViewById(R.id.layout_additional_fees);
        layoutTip = view.findViewById(R.id.layout_tip);

        // The subtotal shows the original bill amount, before the split, tip and fee rows that
        // follow.
        tvSubtotal.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(webHistory.getOriginalBillAmount()), getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), webHistory.getOriginalBillAmount() < 0 ? true : false));

        // Split type 3 shows "Split by amount". Type 2 shows the split and paid-for counts. Any
        // other positive type hides both split views, as does a type of 0 or less.
        if (webHistory.getSplitType() > 0) {
            if (webHistory.getSplitType() == 3) {
                tvSplitByPeople.setText("Split by amount");
            } else if (webHistory.getSplitType() == 2) {
                tvSplitByPeople.setText("Split by " + webHistory.getSplitByCount() + " paid for " + webHistory.getSplitForCount());
            } else {
                tvSplitByPeople.setVisibility(View.GONE);
                tvSplitByPeopleAmount.setVisibility(View.GONE);
            }

            // The split share leaves out the tip and adds back the voucher amount. A split of 110
            // with a tip of 10 and vouchers of 5 gives 110 − 10 + 5 = 105. The amount text is set
            // even when the split type has hidden its views.
            double splitAmount = webHistory.getSplitBillAmount() - webHistory.getTip() + webHistory.getVoucherAmount();
            tvSplitByPeopleAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(splitAmount), getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), splitAmount < 0 ? true : false));
        } else {
            tvSplitByPeople.setVisibility(View.GONE);
            tvSplitByPeopleAmount.setVisibility(View.GONE);
        }

        // The tip row appears only for a positive tip, and its label shows the tip percentage in
        // brackets.
        if (webHistory.getTip() > 0) {
            tvTipLabel.setText("Tip (" + String.valueOf(webHistory.getTipPercentage()) + "%)");
            tvTipAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(webHistory.getTip()), getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), webHistory.getTip() < 0 ? true : false));
            layoutTip.setVisibility(View.VISIBLE);
        } else {
            layoutTip.setVisibility(View.GONE);
        }

        // The fee row appears only when the customer pays the fee and the fee is positive.
        if (webHistory.getCustomerPaysFee() && webHistory.getFeeAmount() > 0) {
            tvAdditionalFeesAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(webHistory.getFeeAmount()), getCurrencyFromIsoCode(webHistory.getCurrencySymbol()).getSymbol(), webHistory.getFeeAmount() < 0 ? true : false));
            layoutAdditionalFees.setVisibility(View.VISIBLE);
        } else {
            layoutAdditionalFees.setVisibility(View.GONE);
        }
    }
}
