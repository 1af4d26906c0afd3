/*
 * Holder classes here turn one TransactionPayment into views on a payment question screen and send
 * user edits back as triggers. The rows cover tips, vouchers, fees, merchant text questions,
 * service charge, discounts, donations, recurring payment and quantity. Each holder finds its
 * views in onCreateViewHolder, and bind dereferences those fields, so onCreateViewHolder must run
 * first. bind copies model state into the views. Several holders also rebind from provision when
 * the cache name is "CURRENT_TRANSACTION_MODEL". Input goes out through notifyObservers, mostly as
 * recalculate triggers carrying a value, and setCalculationValues writes a returned value back
 * into the TransactionPayment.
 */
package com.zenlaro.android.payments.adapters.questions.view_holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.android.zappercode.internal.QuestionModel;
import com.android.zcore.logcat.ZapperLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlaro.android.R;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.util.BaseEditingTextWatcher;
import com.zenlaro.android.base.util.CalculationUtil;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.Triggers;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.base.views.controls.QuantityControlView;
import com.zenlaro.android.merchant.model.VoucherViewHolderModel;
import com.zenlaro.android.merchant.views.transform.RoundedCornersTransformation;
import com.zenlaro.android.payments.adapters.questions.QuestionUtil;
import com.zenlaro.android.payments.adapters.questions.core.Enums;
import com.zenlaro.android.payments.enums.SplitTypeEnum;
import com.zenlaro.android.payments.model.merchant.Discount;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionTypeEnum;
import la.droid.lib.zapper.constant.TaskType;

/**
 * Outer namespace with three nested groups: Group holds collapsing header holders, Sub holds rows
 * shown under those headers, and Misc holds standalone rows. The private constructor stops
 * instantiation.
 */
@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public class ViewHolders {

    /**
     * Log tag used when a voucher image load throws and when the reflective hint colouring fails.
     */
    private static final String TAG = ViewHolders.class.getSimpleName();

    private ViewHolders() {
    }


    /**
     * Namespace for holders that extend CollapsingQuestionGroupViewHolder. Each one passes the
     * sub-question types it heads to the base constructor and supplies a header layout.
     */
    @SuppressLint("NonConstantResourceId")
    public static class Group {
        private Group() {
        }
        @SuppressLint("NonConstantResourceId")
        public static class TipSampleQuestionGroupViewHolder extends CollapsingQuestionGroupViewHolder {
            AppCompatTextView tipTitleTv;
            AppCompatTextView tipTitleTv2;
            AppCompatImageView tipIconIv;
            AppCompatImageView tipIconIvPlaceHolder;
            int previousEmoticon = -1;
            /**
             * Last increments value (tip percentage times 100) seen by bind. The emoticon swap is
             * animated only when this differs from the new value. It starts at 0.
             */
            int previousPercentage = 0;


            public TipSampleQuestionGroupViewHolder(QuestionModel question) {
                // The double-brace LinkedList is an anonymous subclass filled at construction. It
                // tells the base which two sub-question types sit under this header: percent and
                // own amount.
                super(question, new LinkedList<Enums.QuestionSubTypeEnum>() {{
                    add(Enums.QuestionSubTypeEnum.TIP_PERCENT_QUESTION);
                    add(Enums.QuestionSubTypeEnum.TIP_OWN_AMOUNT_QUESTION);
                }});
            }



            @Override
            public void bind(TransactionPayment transactionModel) {
                super.bind(transactionModel);
                // The footer is hidden on every bind, and this holder never shows it.
                showFooter(false);

                int emoticonResourceId;
                String controlDisplayValue;
                int increments;
                double value = 0;

                // Three cases set the emoticon and increments. With no tip percentage, the
                // resource is -1 and increments is 0. With a percentage but an amount of 0 or
                // less, the zero-tip emoticon is used and value stays 0. Otherwise the text is
                // parsed, for example "12.5" gives value 12.5 and increments 1250. A non-numeric
                // string makes Double.parseDouble throw NumberFormatException.
                if (!TextUtils.isEmpty(transactionModel.tipPercentage)) {
                    if(transactionModel.getAmount() > 0) {
                        // The int cast truncates rather than rounds: "12.345" times 100 is about
                        // 1234.5, which becomes 1234.
                        increments = (int) (Double.parseDouble(transactionModel.tipPercentage) * 100);
                        value = Double.parseDouble(transactionModel.tipPercentage);
                        emoticonResourceId = QuestionUtil.getTipEmoticon(increments);
                    }else{
                        emoticonResourceId = QuestionUtil.getTipEmoticon(0);
                        increments = 0;
                    }

                } else {
                    emoticonResourceId = -1;
                    increments = 0;
                }

               // Percentages above 1000 are shown as the fixed text ">1000%" instead of a
               // formatted number. For example, 1500 displays ">1000%" and 12.5 goes through
               // formatPercent.
               controlDisplayValue = value > 1000 ? ">1000%" : CalculationUtil.formatPercent(value);
                // The title is the localized tip label, one space, then the formatted percentage.
                tipTitleTv.setText(String.format(tipTitleTv.getContext().getString(R.string.Zapper_General_Tip) + " %s", controlDisplayValue));

                // The tip amount is read from the payment details, turned into a string and shown
                // with the currency symbol and no space between them.
                tipTitleTv2.setText(AmountDisplayUtil.displayAmountWithCurrencyNoSpace(String.valueOf(transactionModel.getPaymentData().getPaymentDetails().getTipAmount()), transactionModel.currency.getSymbol(), false));
                // The placeholder is given the current drawable before tipIconIv loads the new
                // resource. This leaves the old icon on the placeholder and the new one on
                // tipIconIv, which the cross-fade below relies on. Swapping these two lines would
                // put the new icon on both views.
                tipIconIvPlaceHolder.setImageDrawable(tipIconIv.getDrawable());
                tipIconIv.setImageResource(emoticonResourceId);
                // Any running fades are cleared so a new animation does not overlap one left from
                // the previous bind.
                tipIconIvPlaceHolder.clearAnimation();
                tipIconIv.clearAnimation();
                // With zero increments the old icon is hidden at once and the new one goes to
                // fade_to_alpha. This branch runs on every such bind, not only when the value
                // changes.
                if(increments == 0) {
                    tipIconIvPlaceHolder.setAlpha(0.0f);
                    ZapperAnimationUtil.fade_to_alpha(tipIconIv, 200, 1.0f, 0.5f, null);

                }else  if(previousPercentage != increments){
                    tipIconIvPlaceHolder.setAlpha(1.0f);
                    tipIconIv.setAlpha(0.0f);
                    previousEmoticon = emoticonResourceId;
                    ZapperAnimationUtil.fadeOutAnimation(tipIconIvPlaceHolder, 200, null);
                    ZapperAnimationUtil.fade_in_animation(tipIconIv, 200);
                }
                // Stored so the next bind can tell whether the percentage changed.
                previousPercentage = increments;

            }

            /**
             * Looks up the two title views and the two stacked emoticon views. bind uses all four.
             */
            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View view) {
                super.onCreateViewHolder(inflater, view);
                tipTitleTv = view.findViewById(R.id.tipTitleTv);
                tipTitleTv2 = view.findViewById(R.id.tipTitleTv2);
                tipIconIv = view.findViewById(R.id.tipIconIv);
                tipIconIvPlaceHolder = view.findViewById(R.id.tipIconIvPlaceHolder);
            }

            /**
             * The header has nothing to validate, and setCalculationValues below writes nothing
             * back to the model.
             */
            @Override
            public boolean isValid(boolean forceVisualValidation) {
                return true;
            }

            @Override
            public void setCalculationValues(TransactionPayment paymentTransactionModel, Object returnValue) {

            }

            /**
             * Layout inflated as this group's header.
             */
            @Override
            int getHeaderLayoutResourceId() {
                return R.layout.tip;
            }

            @Override
            void onCollapse(int visibility) {
                // do nothing
            }
        }

        @SuppressLint("NonConstantResourceId")
        public static class VoucherQuestionGroupViewHolder extends CollapsingQuestionGroupViewHolder {
            AppCompatImageView voucherImageView;
            AppCompatTextView voucherAmountDisplayTextView;
            AppCompatTextView voucherDisplayTextView;
            AppCompatTextView voucherNdaTv;

            public VoucherQuestionGroupViewHolder(QuestionModel question) {
                super(question, new LinkedList<Enums.QuestionSubTypeEnum>() {
                    {
                        add(Enums.QuestionSubTypeEnum.VOUCHER_QUESTION);
                    }
                });
            }

            @Override
            public void provision(String cacheName, TransactionPayment transactionPayment) {
                super.provision(cacheName, transactionPayment);
                if ("CURRENT_TRANSACTION_MODEL".equals(cacheName)) {
                    bind(transactionPayment);
                }
            }

            @Override
            public void bind(final TransactionPayment transactionModel) {

                // The loading indicator stays on until the model reports vouchersLoaded.
                setLoading(!transactionModel.vouchersLoaded);
                // Stays false unless the non-discountable branch below sets it, and it decides
                // footer visibility at the end of bind.
                boolean shouldShowFooter = false;
                if (transactionModel.vouchersLoaded) {

                    // The border overlay changes only when appliedVouchers is non-null; a null
                    // list leaves the previous overlay. The yellow border needs an empty applied
                    // list and at least one available voucher. Any other case passes -1.
                    if (transactionModel.appliedVouchers != null) {
                        if (transactionModel.appliedVouchers.size() == 0 && transactionModel.voucherVHList != null && transactionModel.voucherVHList.size() > 0) {
                            setHeaderBackgroundOverlay(R.drawable.yellow_bordered_background);
                        } else {
                            setHeaderBackgroundOverlay(-1);
                        }
                    }

                    // The detailed header is shown only when at least one voucher is available. A
                    // null or empty list takes the dimmed "no vouchers" branch.
                    if ( transactionModel != null && transactionModel.voucherVHList != null && transactionModel.voucherVHList.size() > 0) {
                        voucherImageView.setAlpha(1.0f);
                        long voucherAmount = 0;
                        int numberOfVouchersSelected = 0;

                        // Counts vouchers that are selected and not disabled. The break inside the
                        // PERCENTAGE case leaves only the switch, so an itemised percentage
                        // voucher is still counted even though it adds nothing to the sum.
                        for (VoucherViewHolderModel voucher : transactionModel.voucherVHList) {
                            if (voucher.isSelected && !voucher.isDisabled) {
                                switch (voucher.getAmountType()) {
                                    case FIXED:
                                        voucherAmount += voucher.amount;
                                        break;
                                    case PERCENTAGE:
                                        if(transactionModel.itemisedVoucherApplied){
                                           break;
                                        }
                                        long transactionAmount = transactionModel.getAmount();
                                        // For a non-discountable amount, the percentage is taken
                                        // from the remainder. For example, amount 10000 with
                                        // originalNonDiscountableAmount 2000 gives a base of 8000.
                                        if(transactionModel.isNonDiscountableAmount){
                                            transactionAmount =  transactionModel.getAmount() - transactionModel.originalNonDiscountableAmount;
                                        }
                                        // A nonzero capAmount limits each percentage voucher, and
                                        // a cap of 0 means no limit. If the computed amount is
                                        // 800, a cap of 500 adds 500 and a cap of 0 adds 800.
                                        voucherAmount += CalculationUtil.getCalculatedPercentageAmount(transactionAmount, voucher.amount) > voucher.capAmount && voucher.capAmount != 0 ? voucher.capAmount : CalculationUtil.getCalculatedPercentageAmount(transactionAmount, voucher.amount);
                                        break;
                                }
                                numberOfVouchersSelected++;
                            }
                        }

                        // Fills the localized string with two decimal strings: the number selected
                        // and the number available, such as "2" and "5".
                        voucherDisplayTextView.setText(String.format(voucherDisplayTextView.getContext().getString(R.string.Zapper_Vouchers_Selected), String.valueOf(numberOfVouchersSelected), String.valueOf(transactionModel.voucherVHList.size())));

                        voucherDisplayTextView.setAlpha(1.0f);

                        voucherAmount = transactionModel.calculatedVoucherAmount;

                        // The header amount comes from the model's calculatedVoucherAmount and is
                        // formatted with the currency symbol.
                        String temp = AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(voucherAmount), transactionModel.currency.getSymbol(), true);

                        // Commas become spaces and every ".00" is removed, so a formatted amount
                        // like "1,250.00" shows as "1 250" while "12.50" keeps its cents.
                        voucherAmountDisplayTextView.setText(temp.replace(",", " ").replace(".00", ""));


                        // The discountable-amount footer is only shown here. The nda view is
                        // shown or hidden on every bind, so a reused holder reflects the current
                        // transaction.
                        if(transactionModel.isNonDiscountableAmount){
                            // The discountable amount is formatted with commas turned into spaces
                            // and placed into the localized footer sentence.
                            String discountableAmount = AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(transactionModel.discountableAmountForDisplay), transactionModel.currency.getSymbol(), false).replace(",", " ");
                            voucherNdaTv.setText(voucherNdaTv.getResources().getString(R.string.Zapper_Vouchers_DiscountableAmount, discountableAmount));
                            voucherNdaTv.setVisibility(View.VISIBLE);
                            shouldShowFooter = true;
                        }else{
                            voucherNdaTv.setVisibility(View.GONE);
                        }

                    } else {
                        // With no vouchers, the icon and text are dimmed to half opacity, the
                        // count reads "0" and the amount is cleared. The header action is reset by
                        // passing -1 and two nulls.
                        voucherImageView.setAlpha(0.5f);
                        voucherDisplayTextView.setText(voucherDisplayTextView.getResources().getString(R.string.Zapper_Vouchers_NoVouchers, "0"));
                        voucherDisplayTextView.setAlpha(0.5f);
                        voucherAmountDisplayTextView.setText(null);
                        setupHeaderAction(-1, null, null);
                    }
                } else {
                    // While vouchers are still loading, the header shows the checking text at full
                    // opacity and no amount.
                    voucherImageView.setAlpha(1.0f);
                    voucherDisplayTextView.setText(R.string.Zapper_Payments_CheckingVouchers);
                    voucherDisplayTextView.setAlpha(1.0f);
                    voucherAmountDisplayTextView.setText(null);
                }
                // An expanded header with no vouchers, which includes a null list while loading,
                // is toggled through onExpandCollapse and the footer is left as it was. Otherwise
                // footer visibility follows shouldShowFooter.
                if (isExpanded() && (transactionModel.voucherVHList == null || transactionModel.voucherVHList.size() == 0)) {
                    onExpandCollapse();
                } else {
                    showFooter(shouldShowFooter);
                }
            }

            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View view) {
                super.onCreateViewHolder(inflater, view);
                voucherImageView = view.findViewById(R.id.zapper_voucher_imageview);
                voucherAmountDisplayTextView = view.findViewById(R.id.voucher_value_text_view);
                voucherDisplayTextView = view.findViewById(R.id.voucher_display_textview);
                voucherNdaTv = view.findViewById(R.id.voucherNdaTv);
                // The footer starts hidden; only a loaded, non-discountable bind turns it on.
                showFooter(false);
            }

            @Override
            public boolean isValid(boolean forceVisualValidation) {
                return true;
            }

            @Override
            public void setCalculationValues(TransactionPayment paymentTransactionModel, Object returnValue) {

            }

            /**
             * Footer layout that holds the discountable-amount text view found above.
             */
            @Override
            public int getFooterLayoutResourceId() {
                return R.layout.layout_footer_voucher_nda;
            }

            @Override
            int getHeaderLayoutResourceId() {
                return R.layout.vouchers;

            }

            @Override
            void onCollapse(int visibility) {
                // do nothing
            }
        }
    }

    /**
     * Namespace for rows that extend SubQuestionViewHolder and appear under a group header.
     */
    public static class Sub {

        private Sub() {
        }

        @SuppressLint("NonConstantResourceId")
        public static class TipPercentSampleQuestionViewHolder extends SubQuestionViewHolder {

            QuantityControlView tipPercentageQuantityControlView;
            /**
             * Preset percentages parsed from the model. The quantity listener uses the control's
             * quantity as an index into this list, so the list and the control's values must stay
             * the same length.
             */
            final List<Double> percentages = new ArrayList<>();
            /**
             * Mirrors the model's tipOwnAmount from the last bind. The quantity listener reads it
             * to decide whether to send the raw value or a preset.
             */
            boolean isTipOwnAmount = false;

            public TipPercentSampleQuestionViewHolder(QuestionModel question) {
                super(question);
            }


            @Override
            public void bind(final TransactionPayment transactionModel) {
                // Sequence mode is turned off when the model is in own-amount mode. The setup
                // method called below sets the mode again.
                tipPercentageQuantityControlView.setSequence(!transactionModel.tipOwnAmount);

                // The list is rebuilt only when the model provides one; a null list keeps the
                // previous entries. A non-numeric entry makes Double.valueOf throw.
                if (transactionModel.getTipPercentages() != null) {
                    percentages.clear();
                    for (String percentage : transactionModel.getTipPercentages()) {
                        percentages.add(Double.valueOf(percentage));
                    }
                }
                isTipOwnAmount = transactionModel.tipOwnAmount;
                if (isTipOwnAmount) {
                    if (!TextUtils.isEmpty(transactionModel.tipPercentage)) {

                        // Rounds the stored percentage to one decimal, half up, before showing it.
                        // For example, "12.34" shows 12.3 and "12.35" shows 12.4, because
                        // BigDecimal.valueOf keeps the decimal text exactly.
                        tipPercentageQuantityControlView.setValue(transactionModel.tipPercentage == null ? 0 : BigDecimal.valueOf(Double.parseDouble(transactionModel.tipPercentage)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue(), transactionModel.currency.getSymbol(), 0);
                    }
                    setupAsTipOwnAmount();
                } else {
                    // With no preset list or no stored percentage, index 1 is selected by default.
                    int selectedIndex = 1;
                    if (transactionModel.getTipPercentages() != null && transactionModel.tipPercentage != null) {
                        double selectedPercentage = Double.parseDouble(transactionModel.tipPercentage);
                        // Picks the first preset at or above the stored percentage. With presets
                        // 10, 15, 20, a value of 12 selects index 1 and 17 selects index 2. A
                        // value of 25 matches nothing, so the index stays 0.
                        selectedIndex = 0;

                        for (int i = 0; i < transactionModel.getTipPercentages().size(); i++) {

                            // A value below 10 selects index 0 on the first pass, unless the
                            // control records a plus click.
                            if ((selectedPercentage < Double.parseDouble("10")) && !tipPercentageQuantityControlView.plusClicked) {
                                selectedIndex = i;
                                break;
                            }
                            if (Double.parseDouble(transactionModel.getTipPercentages().get(i)) >= selectedPercentage) {
                                selectedIndex = i;
                                break;
                            }
                        }

                        // A value above 30 that found no preset moves to the last index. With
                        // presets 10, 15, 20, a value of 35 selects index 2.
                        if (selectedIndex == 0 && selectedPercentage > 30.0) {
                            selectedIndex = transactionModel.getTipPercentages().size() - 1;
                        }
                    }
                    setupAsTipPercentage(selectedIndex);
                }
            }

            @Override
            public void provision(String cacheName, TransactionPayment transactionPayment) {
                super.provision(cacheName, transactionPayment);
                if ("CURRENT_TRANSACTION_MODEL".equals(cacheName)) {
                    bind(transactionPayment);
                }
            }

            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View view) {
                super.onCreateViewHolder(inflater, view);
                tipPercentageQuantityControlView = view.findViewById(R.id.tipPercentageQuantityControlView);

                // Own-amount mode forwards the control's total. Sequence mode looks up percentages
                // at the quantity index, so a quantity outside the list throws
                // IndexOutOfBoundsException.
                tipPercentageQuantityControlView.setQuantityChangeListener(new QuantityControlView.QuantityChangeListener() {
                    @Override
                    public void onQuantityChange(long quantity, double totalValue) {

                        if (isTipOwnAmount) {
                            notifyObservers(Triggers.createRecalculateTrigger(totalValue));
                        } else {
                            notifyObservers(Triggers.createRecalculateTrigger(percentages.get((int) quantity)));
                        }

                    }
                });

                // Display caps at ">30%" for values above 30. The calculate method passes the
                // quantity through unchanged.
                tipPercentageQuantityControlView.setTotalDisplayFormatter(new QuantityControlView.TotalFormatter() {
                    @Override
                    public String format(long quantity, double totalValue, String currencySymbol) {
                        if (totalValue > 30.0) {
                            return ">30%";
                        }
                        return CalculationUtil.formatPercent(totalValue);
                    }

                    @Override
                    public long calculate(long quantity) {
                        return quantity;
                    }
                });

            }

            @Override
            public boolean isValid(boolean forceVisualValidation) {
                return true;
            }

            /**
             * Receives a chosen percentage and switches the model to percentage mode. The value is
             * stored as returnValue's text, so a Double 15.0 is stored as "15.0".
             */
            @Override
            public void setCalculationValues(TransactionPayment paymentTransactionModel, Object returnValue) {
                tipPercentageQuantityControlView.setSequence(false);
                paymentTransactionModel.tipOwnAmount = false;
                paymentTransactionModel.tipPercentage = returnValue.toString();
            }


            /**
             * With presets, the control gets the list and two listeners, then jumps to
             * selectedIndex. The first listener hides the keyboard before asking for a
             * recalculation; the second reports percentage changes.
             */
            private void setupAsTipPercentage(int selectedIndex) {

                boolean sequence = percentages.size() > 0;

                tipPercentageQuantityControlView.setSequence(sequence);
                if (sequence) {
                    tipPercentageQuantityControlView
                            .setValues(percentages, new QuantityControlView.QuantityChangeListener() {
                                @Override
                                public void onQuantityChange(long quantity, double totalValue) {
                                    notifyObservers(Triggers.TRIGGER_HIDE_KEYBOARD);
                                    notifyObservers(Triggers.createRecalculateTrigger(totalValue));
                                }
                            }, new QuantityControlView.PercentageChangeListener() {
                                @Override
                                public void onPercentageChange(long quantity, double totalPercentage) {
                                    notifyObservers(Triggers.createPercentageTrigger(totalPercentage));
                                }
                            });

                    // The index is passed as the value with an empty currency symbol, because in
                    // sequence mode it selects a position rather than an amount.
                    tipPercentageQuantityControlView.setValue(selectedIndex, "", 0);

                } else {
                    // Runs only when the list is empty, so the range set here is 0.0 to -1.0.
                    tipPercentageQuantityControlView.setMin(0.0);
                    tipPercentageQuantityControlView.setMax(percentages.size() + 0.0 - 1.0);
                }
            }

            /**
             * Null bounds take limits off the control for a free own-amount entry.
             */
            private void setupAsTipOwnAmount() {
                tipPercentageQuantityControlView.setMin(null);
                tipPercentageQuantityControlView.setMax(null);
            }

            @Override
            public int getLayoutResourceId() {
                return R.layout.item_sample_tip_percent;
            }
        }

        @SuppressLint("NonConstantResourceId")
        public static class TipOwnAmountSampleQuestionViewHolder extends SubQuestionViewHolder implements View.OnFocusChangeListener {

            EditText tipOwnAmountEt;
            AppCompatImageView editIcon;
            /**
             * Set from the model on each bind. The hint and the displayed amount use its symbol,
             * so bind must run before either is shown.
             */
            CurrencyModel currency = null;
            /**
             * Records whether the model was in own-amount mode at the last bind. onFocusChange
             * reads it to choose colours.
             */
            boolean ownAmount = false;

            public TipOwnAmountSampleQuestionViewHolder(QuestionModel question) {
                super(question);
            }

            @Override
            public void bind(TransactionPayment transactionModel) {
                currency = transactionModel.currency;
                if (transactionModel.tipOwnAmount) {
                    ownAmount = true;
                    tipOwnAmountEt.setTextColor(ContextCompat.getColor(tipOwnAmountEt.getContext(), R.color.primary_black));
                } else {
                    ownAmount = false;
                    tipOwnAmountEt.setTextColor(ContextCompat.getColor(tipOwnAmountEt.getContext(), R.color.light_grey));
                }

                // The hint is the currency symbol followed by "0.00".
                tipOwnAmountEt.setHint(String.format("%s0.00", currency.getSymbol()));
                // A tip of 0 or less is shown as "0" with the currency symbol. Commas are turned
                // into spaces, as elsewhere in this file.
                String tipAmount = AmountDisplayUtil.displayAmountWithCurrency(transactionModel.getPaymentData().getPaymentDetails().getTipAmount() > 0 ? String.valueOf(transactionModel.getPaymentData().getPaymentDetails().getTipAmount()) : "0", currency.getSymbol(), false).replace(",", " ");
                tipOwnAmountEt.setText(tipAmount, false);
            }

            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View view) {
                super.onCreateViewHolder(inflater, view);
                tipOwnAmountEt = view.findViewById(R.id.tipOwnAmount);
                editIcon = view.findViewById(R.id.edit_icon_image);
                // Tapping the pencil focuses the field, turns the text black and opens the
                // keyboard.
                editIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipOwnAmountEt.requestFocus();
                        tipOwnAmountEt.setTextColor(ContextCompat.getColor(tipOwnAmountEt.getContext(), R.color.primary_black));
                        MiscUtil.showKeyboard(tipOwnAmountEt);
                    }
                });
                tipOwnAmountEt.setOnFocusChangeListener(this);

                // The watcher gets the text already parsed to a Long. Empty or unparsable text
                // arrives as null and is sent as the string "0", so a trigger carries either a
                // Long or that string.
                tipOwnAmountEt.addTextChangedListener(new BaseEditingTextWatcher(tipOwnAmountEt) {
                    @Override
                    public void afterTextChanged(Long afterText) {
                        notifyObservers(Triggers.createRecalculateTrigger(afterText == null ? "0" : afterText));

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                });

            }

            @Override
            public boolean isValid(boolean forceVisualValidation) {
                return true;
            }

            @Override
            public void setCalculationValues(TransactionPayment paymentTransactionModel, Object returnValue) {
                // Switches the model to own-amount mode, derives the tip percentage from the
                // amount, and stores the amount itself. A Long 1250 becomes "1250" and then 1250.
                // A value outside int range makes parseInt throw NumberFormatException.
                paymentTransactionModel.tipOwnAmount = true;
                paymentTransactionModel.tipPercentage = CalculationUtil.calculatePercentage(returnValue.toString(), paymentTransactionModel.getAmount());
                paymentTransactionModel.getPaymentData().getPaymentDetails().setTipAmount(Integer.parseInt(returnValue.toString()));
            }

            @Override
            public int getLayoutResourceId() {
                return R.layout.item_sample_tip_own_amount;
            }

            /**
             * When the model is not in own-amount mode, gaining focus turns the text black and
             * losing it turns the text grey.
             */
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!ownAmount) {
                    if (hasFocus) {
                        tipOwnAmountEt.setTextColor(ContextCompat.getColor(tipOwnAmountEt.getContext(), R.color.primary_black));
                    } else {

                        tipOwnAmountEt.setTextColor(ContextCompat.getColor(tipOwnAmountEt.getContext(), R.color.light_grey));
                    }
                }
                // Any loss of focus hides the keyboard and greys the text, in own-amount mode too.
                // The black colour returns only on the next bind or focus change.
                if (!hasFocus) {
                    MiscUtil.hideSoftKeyboard(tipOwnAmountEt.getContext(), v);
                    tipOwnAmountEt.setTextColor(ContextCompat.getColor(tipOwnAmountEt.getContext(), R.color.light_grey));
                }
            }
        }

        @SuppressLint("NonConstantResourceId")
        public static class VoucherQuestionViewHolder extends SubQuestionViewHolder {
            LinearLayoutCompat voucherItemHolderLayout;
            /**
             * Saved in onCreateViewHolder and used in bind to inflate voucher tiles.
             */
            LayoutInflater inflater;
            /**
             * Starts true and becomes false once any voucher in a bound list does not allow
             * multiple redemption. No code here sets it back to true.
             */
            boolean redeemMultiple = true;

            public VoucherQuestionViewHolder(QuestionModel question) {
                super(question);
            }

            @Override
            public void provision(String cacheName, TransactionPayment transactionPayment) {
                if ("CURRENT_TRANSACTION_MODEL".equals(cacheName)) {
                    bind(transactionPayment);
                }
            }

            @Override
            public void bind(final TransactionPayment transactionModel) {
                // Nothing changes until vouchers are loaded, so tiles from an earlier bind remain
                // while loading.
                if (transactionModel.vouchersLoaded) {
                    // Old tiles are removed so each bind rebuilds the strip from the list without
                    // duplicates.
                    if (voucherItemHolderLayout.getChildCount() > 0) {
                        voucherItemHolderLayout.removeAllViews();
                    }
                    if (transactionModel.voucherVHList != null) {

                        for (VoucherViewHolderModel voucher : transactionModel.voucherVHList) {
                            if (!voucher.isRedeemMultiple) {
                                redeemMultiple = false;
                                break;
                            }
                        }


                        for (final VoucherViewHolderModel voucher : transactionModel.voucherVHList) {
                            // Each tile is inflated without a parent and then added, so it
                            // receives the holder layout's parameters.
                            final LinearLayoutCompat voucherHolderLayout = (LinearLayoutCompat) inflater.inflate(R.layout.voucher_tile_item_layout, null, false);

                            voucherItemHolderLayout.addView(voucherHolderLayout);
                            final View voucherItem = voucherHolderLayout.findViewById(R.id.voucherItem);
                            View overlay = voucherHolderLayout.findViewById(R.id.voucherItemOverlay);

                            final AppCompatCheckBox voucherCheckbox = voucherHolderLayout.findViewById(R.id.voucher_item_checkbox);
                            final AppCompatImageView imageView = voucherHolderLayout.findViewById(R.id.voucherImageView);
                            final AppCompatTextView amountTextView = voucherHolderLayout.findViewById(R.id.voucher_amount);
                            final View amountContainer = voucherHolderLayout.findViewById(R.id.voucher_amount_container);
                            amountTextView.setVisibility(View.VISIBLE);
                            // The voucher is stored as the tile's tag, and the click handler reads
                            // it back from the view.
                            voucherItem.setTag(voucher);
                            AppCompatImageView voucherDisabledInfoIcon = voucherHolderLayout.findViewById(R.id.voucherDisabledInfoIcon);

                            final CustomTarget<Bitmap> customTarget = new CustomTarget<Bitmap>() {

                                @Override
                                public void onLoadStarted(@Nullable Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                    setVoucherAmount(amountContainer, amountTextView, voucher, transactionModel);
                                    amountTextView.setTextColor(ContextCompat.getColor(amountTextView.getContext(), R.color.primary_black));

                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    imageView.setImageBitmap(resource);
                                    setVoucherAmount(amountContainer, amountTextView, voucher, transactionModel);
                                    amountTextView.setTextColor(ContextCompat.getColor(amountTextView.getContext(), R.color.primary_black));
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    setVoucherAmount(amountContainer, amountTextView, voucher, transactionModel);
                                    amountTextView.setTextColor(ContextCompat.getColor(amountTextView.getContext(), R.color.primary_black));
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    //DO nothing
                                }
                            };

                            // With an image URL, Glide loads it into the tile with a cross-fade
                            // and the amount is shown straight away. An exception is logged and
                            // the tile stays without an amount update. Without a URL, only the
                            // amount is set.
                            if (voucher.imageUrl != null) {
                                try {
                                    RoundedCornersTransformation cornersTransformation = new RoundedCornersTransformation(5, 0);
                                    ZapperLog.d("MOO", "voucher url - " + voucher.imageUrl);
                                    // load the image
                                    Glide.with(imageView.getContext())
                                            .load(voucher.imageUrl)
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .into(imageView);


                                    setVoucherAmount(amountContainer, amountTextView, voucher, transactionModel);
                                    amountTextView.setTextColor(ContextCompat.getColor(amountTextView.getContext(), R.color.primary_black));
                                    amountTextView.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    ZapperLog.e(TAG, e.getMessage(), e);
                                }
                            } else {
                                setVoucherAmount(amountContainer, amountTextView, voucher, transactionModel);
                                amountTextView.setTextColor(ContextCompat.getColor(amountTextView.getContext(), R.color.primary_black));
                                amountTextView.setVisibility(View.VISIBLE);
                                ZapperLog.d(TAG, "Voucher image URL is null");

                            }

                            // Tile clicks follow two rule sets. Offline vouchers toggle the
                            // checkbox; the online path changes selection directly or explains why
                            // it cannot.
                            voucherItem.setClickable(true);
                            voucherItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    VoucherViewHolderModel voucher = (VoucherViewHolderModel) view.getTag();
                                    String message = "";
                                    // Offline: an amount below minAmount, or a disabled voucher,
                                    // produces the min-spend message. Otherwise the checkbox
                                    // flips, and its listener set further down calls
                                    // setVouchersChecked. That listener is attached before any
                                    // click can arrive.
                                    if (transactionModel.getPaymentData().isOfflineVouchers()) {
                                        if (transactionModel.getAmount() < voucher.minAmount) {
                                            message = String.format(view.getContext().getString(R.string.Zapper_Vouchers_MinSpendError), AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(voucher.minAmount), transactionModel.currency.getSymbol(), false).replace(",", " "));
                                        }
                                        if (message.isEmpty() && voucher.isDisabled) {
                                            message = String.format(view.getContext().getString(R.string.Zapper_Vouchers_MinSpendError), AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(voucher.minAmount), transactionModel.currency.getSymbol(), false).replace(",", " "));
                                        }
                                        if (message.isEmpty()) {
                                            voucherCheckbox.setChecked(!voucherCheckbox.isChecked());
                                        }
                                    } else {
                                        // Online: an enabled voucher whose minimum is met changes
                                        // selection and refreshes its amount.
                                        if (!voucher.isDisabled && transactionModel.getAmount() >= voucher.minAmount) {
                                            boolean checked = !voucher.isSelected;
                                            setVouchersChecked(transactionModel, voucher, checked);

                                            setVoucherAmount(amountContainer, amountTextView, voucher, transactionModel);

                                        } else if (SplitTypeEnum.getSplitTypeEnum(transactionModel.getSplitBillDetails().getSplitType()) != SplitTypeEnum.NONE && !voucher.isEligibleOnSplit || transactionModel.getAmount() >= voucher.minAmount) {
                                            // Reached when split and not eligible on split, or
                                            // when the minimum is met, because && binds tighter
                                            // than ||. A disabled voucher with enough spend lands
                                            // here and shows disabledMessage if it has one. An
                                            // empty disabledMessage shows nothing.
                                            if (!TextUtils.isEmpty(voucher.disabledMessage)) {
                                                message = voucher.disabledMessage;
                                            }
                                        } else {
                                            message = String.format(view.getContext().getString(R.string.Zapper_Vouchers_MinSpendError), AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(voucher.minAmount), transactionModel.currency.getSymbol(), false).replace(",", " "));
                                        }
                                    }

                                    // An empty message means the click was handled silently.
                                    if (message.length() > 0) {
                                        showMessage(message, view.getContext());
                                    }
                                }
                            });

                            // The checkbox is new and has no listener yet, so these setChecked
                            // calls change only its display.
                            voucherCheckbox.setChecked(voucher.isSelected);
                            // Disabled tiles get the overlay and info icon, and lose the amount
                            // and checkbox.
                            if (voucher.isDisabled) {
                                overlay.setVisibility(View.VISIBLE);
                                voucherDisabledInfoIcon.setVisibility(View.VISIBLE);
                                amountTextView.setVisibility(View.GONE);
                                voucherCheckbox.setVisibility(View.GONE);
                            } else {
                                voucherCheckbox.setChecked(voucher.isSelected);
                                amountTextView.setVisibility(View.VISIBLE);
                                overlay.setVisibility(View.GONE);
                            }

                            // An unselected voucher shows its amount again here, so the earlier
                            // GONE holds only for a disabled voucher that is selected.
                            if (!voucher.isSelected) {
                                amountTextView.setVisibility(View.VISIBLE);
                            }

                            voucherCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    setVouchersChecked(transactionModel, voucher, isChecked);
                                }
                            });
                            // The listener is now attached, but CompoundButton notifies only when
                            // the state changes. Setting the same isSelected value again therefore
                            // does not call setVouchersChecked.
                            voucherCheckbox.setChecked(voucher.isSelected);

                            // setVoucherAmount also makes the amount container visible for every
                            // tile.
                            setVoucherAmount(amountContainer, amountTextView, voucher, transactionModel);
                        }
                    }
                }
            }

            /**
             * The selected count is taken before any change. In multi-redeem mode the voucher's
             * selection is toggled and isChecked is ignored. In single-redeem mode with something
             * selected, every voucher is cleared and this one takes isChecked. For example, with A
             * selected, checking B leaves only B selected.
             */
            private void setVouchersChecked(TransactionPayment transactionModel, VoucherViewHolderModel voucher, boolean isChecked) {
                int selectedVoucherCount = selectedVoucherCount(transactionModel);
                if (redeemMultiple) {
                    voucher.isSelected = !voucher.isSelected;
                } else if (selectedVoucherCount > 0 && transactionModel.voucherVHList != null) {
                    for (VoucherViewHolderModel vouched : transactionModel.voucherVHList) {
                        if (vouched.isSelected) {
                            vouched.isSelected = false;
                        }
                    }
                    voucher.isSelected = isChecked;
                } else {
                    voucher.isSelected = isChecked;
                }

                // trigger a re-calculation
                notifyObservers(Triggers.createRecalculateTrigger(transactionModel));
            }

            /**
             * Number of selected vouchers in the model. It is 0 for a null list.
             */
            private int selectedVoucherCount(TransactionPayment paymentTransactionModel) {
                int selected = 0;
                if (paymentTransactionModel.voucherVHList != null) {
                    for (VoucherViewHolderModel vouched : paymentTransactionModel.voucherVHList) {
                        if (vouched.isSelected) {
                            selected++;
                        }
                    }
                }
                return selected;
            }

            @Override
            public boolean isValid(boolean forceVisualValidation) {
                return true;
            }

            /**
             * Empties the model's applied voucher list, which must be non-null here.
             */
            @Override
            public void setCalculationValues(TransactionPayment paymentTransactionModel, Object returnValue) {
                paymentTransactionModel.appliedVouchers.clear();
            }


            /**
             * Shows the container and writes the voucher's amount. Percentage vouchers use the
             * full getAmount as their base, not the non-discountable remainder used by the group
             * header. A null amount type leaves the text unchanged.
             */
            private void setVoucherAmount(View amountContainer, AppCompatTextView amountTextView, VoucherViewHolderModel voucher, TransactionPayment transactionModel) {
                amountContainer.setVisibility(View.VISIBLE);
                if (voucher.getAmountType() != null) {
                    switch (voucher.getAmountType()) {
                        case PERCENTAGE:
                            int voucherAmount = CalculationUtil.getCalculatedPercentageAmount(transactionModel.getAmount(), voucher.amount);
                            // As in the group header, a cap of 0 means uncapped.
                            voucherAmount = voucherAmount > voucher.capAmount && voucher.capAmount != 0 ? voucher.capAmount : voucherAmount;
                            String temp = AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(voucherAmount), transactionModel.currency.getSymbol(), false);
                            temp = temp.replace(",", " ");
                            amountTextView.setText(temp);
                            break;
                        case FIXED:
                            // Fixed amounts have ".00" removed before commas become spaces, so
                            // "50.00" shows as "50". The percentage branch keeps its decimals.
                            String fixedAmount = AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(voucher.amount), transactionModel.currency.getSymbol(), false).replace(".00", "");
                            amountTextView.setText(fixedAmount.replace(",", " "));
                            break;
                    }
                }
            }

            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View view) {
                super.onCreateViewHolder(inflater, view);
                this.inflater = inflater;
                // The parent that receives one inflated tile per voucher.
                voucherItemHolderLayout = (LinearLayoutCompat) view.findViewById(R.id.voucher_item_holder_layout);
            }

            @Override
            public int getLayoutResourceId() {
                return R.layout.voucher_horizontal_scrollview;
            }

        }
    }

    @SuppressLint("NonConstantResourceId")
    public static class Misc {
        private Misc() {
        }

        @SuppressLint("NonConstantResourceId")
        public static class AdditionalQuestionViewHolder extends MiscQuestionViewHolder {
            AppCompatTextView amountTextView;
            AppCompatTextView textViewLabel;
            AppCompatImageView infoIcon;

            public AdditionalQuestionViewHolder(QuestionModel question) {
                super(question);
            }

            @Override
            public void bind(final TransactionPayment transactionModel) {
                amountTextView.setVisibility(View.VISIBLE);
                textViewLabel.setText(textViewLabel.getContext().getString(R.string.Zapper_General_AdditionalFees));

                amountTextView.setText(AmountDisplayUtil.displayAmountWithCurrencyNoSpace(String.valueOf(transactionModel.getPaymentData().getPaymentDetails().getFeeAmount()), transactionModel.currency.getSymbol(), false));

                // The click listener is set again on each bind and replaces the previous one.
                infoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = v.getContext().getString(R.string.Zapper_AdditionalFees_Info);
                        showMessage(message, v.getContext());
                    }
                });
            }

            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View rootView, View view) {
                separator = view.findViewById(R.id.separator);
                textViewLabel = view.findViewById(R.id.info_payment_textview);
                amountTextView = view.findViewById(R.id.info_payment_amount_textview);
                // Gives the amount view its own id after lookup. A later lookup by the shared
                // layout id will not find it, and it can be told apart from the service charge
                // amount, which comes from the same layout.
                amountTextView.setId(R.id.addFeeAmount);

                infoIcon = view.findViewById(R.id.info_payment_imageview);
            }

            @Override
            public boolean isValid(boolean forceVisualValidation) {
                return true;
            }

            @Override
            public void setCalculationValues(TransactionPayment paymentTransactionModel, Object returnValue) {

            }

            @Override
            public int getContentLayoutResourceId() {
                return R.layout.info_payment_layout;
            }
        }

        /**
         * Merchant free-text question, such as reference, description or number plate. It uses an
         * optional or required input layout, a read-only variant, and an optional focus chain.
         * Edits are written straight into the model and the question's answer.
         */
        public static class MerchantQuestionViewHolder extends MiscQuestionViewHolder {
            TextInputLayout editableValueTil;
            AppCompatEditText customInputEdit;
            AppCompatTextView readOnlyLabelTextView;
            AppCompatTextView readOnlyTextView;
            AppCompatImageView editIconImageView;
            /**
             * Both ids use 0 to mean unset. They are applied in onCreateViewHolder, so their
             * setters must be called before the view is created.
             */
            private int editTextFocusId;
            private int nextFocusEditTextId;

            public MerchantQuestionViewHolder(QuestionModel question) {
                super(question);
            }

            /**
             * Empty on purpose, so provisioning never rebinds this row and overwrites text being
             * typed.
             */
            @Override
            public void provision(String cacheName, TransactionPayment transactionPayment) {

            }

            @Override
            public void bind(final TransactionPayment transactionModel) {
                // The stored answer goes into both the editable view and the read-only view.
                customInputEdit.setText(getQuestion().getAnswer());
                readOnlyTextView.setText(getQuestion().getAnswer());

                // For required questions, each focus change runs isValid with hasFocus as the
                // force flag. Gaining focus on a non-empty field changes no colours. An empty
                // field turns red while focused.
                if (!getQuestion().getOptional()) {
                    customInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            isValid(hasFocus);
                        }
                    });
                }

                // The non-discountable-amount question shows the model's
                // originalNonDiscountableAmount as currency, replacing the stored answer.
                if (getQuestion().getId() == QuestionEnum.NON_DISCOUNTABLE_AMOUNT.getId()) {
                    customInputEdit.setText(AmountDisplayUtil.displayAmountWithCurrencyNoSpace(String.valueOf(transactionModel.originalNonDiscountableAmount), transactionModel.currency.getSymbol(), false));
                    readOnlyTextView.setText(AmountDisplayUtil.displayAmountWithCurrencyNoSpace(String.valueOf(transactionModel.originalNonDiscountableAmount), transactionModel.currency.getSymbol(), false));
                }

                // Each keystroke writes the trimmed text into the matching customQuestion field
                // and into the question's answer. Question ids not listed in the switch update
                // only the answer.
                customInputEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String text = s == null ? "" : s.toString();
                        text = text.trim();
                        switch (QuestionEnum.getQuestion(getQuestion().getId())) {
                            case REFERENCE:
                                transactionModel.customQuestion.setReference(text);
                                break;
                            case DESCRIPTION:
                                transactionModel.customQuestion.setDescription(text);
                                break;
                            case NUMBER_PLATE:
                                transactionModel.customQuestion.setNumberPlate(text);
                                break;

                        }
                        getQuestion().setAnswer(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // After each edit, observers are told to refresh from the current
                        // transaction model.
                        notifyObservers(Triggers.TRIGGER_CURRENT_TRANSACTION_MODEL);
                    }
                });

            }

            @Override
            public int getContentLayoutResourceId() {
                return R.layout.item_question_editable_text;
            }

            /**
             * Starts by restoring the blue hint style and removing the "required" suffix. Optional
             * questions return true. Required ones need non-empty trimmed text, and read-only ones
             * pass regardless. An empty value clears the force flag so the error colour can show.
             */
            @Override
            public boolean isValid(boolean forceVisualValidation) {
                editableValueTil.setHintTextAppearance(R.style.blueHintTextColorStyle);
                boolean isValid = true;
                String currentText = "";
                setHintText(true);
                if (!getQuestion().getOptional()) {
                    currentText = customInputEdit.getText().toString().trim();
                    isValid = !TextUtils.isEmpty(currentText);
                    if (!isValid) {
                        forceVisualValidation = false;
                    }

                    if (isValid && getQuestion().getId() == QuestionEnum.NUMBER_PLATE.getId()) {
                        isValid = currentText.length() > 0;
                    }

                    // Read-only questions count as valid even when empty, but the visual state
                    // below still uses the empty result's force flag.
                    if (getQuestion().getType() == QuestionTypeEnum.READ_ONLY.getId()) {
                        isValid = true;
                    }
                    setVisualValidationState(isValid, forceVisualValidation);
                }
                return isValid;
            }

            public void setEditTextFocusId(int editTextFocusId) {
                this.editTextFocusId = editTextFocusId;
            }

            /**
             * Gives the layout's inner EditText the stored id. At 0 the id is left as it is.
             */
            private void setupEditTextFocusId() {
                if (editTextFocusId == 0) return;
                editableValueTil.getEditText().setId(editTextFocusId);
            }

            public void setNextFocusEditTextId(int nextFocusEditTextId) {
                this.nextFocusEditTextId = nextFocusEditTextId;
            }

            /**
             * Sets the keyboard action to Next and points focus-down at the next field, on both
             * the EditText and its layout. At 0 nothing is changed.
             */
            private void setupNextFocusEditTextId() {
                if (nextFocusEditTextId == 0) return;
                customInputEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                customInputEdit.setNextFocusDownId(nextFocusEditTextId);
                editableValueTil.setNextFocusDownId(nextFocusEditTextId);
            }

            public boolean isEditable() {
                return getQuestion().getType() != QuestionTypeEnum.READ_ONLY.getId();
            }

            @Override
            public void setCalculationValues(TransactionPayment paymentTransactionModel, Object returnValue) {

            }

            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View rootView, View view) {
                // Ten dp, read from resources, used as the input layout's top padding.
                int topPadding = (int) view.getContext().getResources().getDimension(R.dimen.dp10);
                separator = view.findViewById(R.id.separator);
                // Optional and required questions each use their own input layout and EditText.
                // The unused layout is hidden so only one input shows.
                if (getQuestion().getOptional()) {
                    editableValueTil = view.findViewById(R.id.editableValueTil);
                    customInputEdit = view.findViewById(R.id.custom_input_edit);
                    view.findViewById(R.id.editableRequiredValueTil).setVisibility(View.GONE);
                } else {
                    editableValueTil = view.findViewById(R.id.editableRequiredValueTil);
                    customInputEdit = view.findViewById(R.id.custom_required_input_edit);
                    view.findViewById(R.id.editableValueTil).setVisibility(View.GONE);
                    editableValueTil.setVisibility(View.VISIBLE);
                }
                editableValueTil.setPadding(0, topPadding, 0, 0);
                readOnlyTextView = view.findViewById(R.id.readOnlyTextView);
                readOnlyLabelTextView = view.findViewById(R.id.readOnlyLabelTextView);
                editIconImageView = view.findViewById(R.id.icon_image);

                // Read-only questions hide the input and pencil icon and show a label with the
                // text instead.
                if (getQuestion().getType() == QuestionTypeEnum.READ_ONLY.getId()) {
                    editableValueTil.setVisibility(View.GONE);
                    editIconImageView.setVisibility(View.GONE);
                    readOnlyTextView.setVisibility(View.VISIBLE);
                    readOnlyLabelTextView.setVisibility(View.VISIBLE);

                }

                // Label and hint use the question's text when it is non-empty, otherwise a
                // localized default for reference, description or number plate. Other questions
                // use the text as it is, even when null.
                switch (QuestionEnum.getQuestion(getQuestion().getId())) {
                    case DESCRIPTION:
                        if (getQuestion().getText() != null && !StringUtils.isEmpty(getQuestion().getText())) {
                            readOnlyLabelTextView.setText(getQuestion().getText());
                            editableValueTil.setHint(getQuestion().getText());
                        } else {
                            editableValueTil.setHint(editableValueTil.getContext().getString(R.string.Zapper_General_Description));
                            readOnlyLabelTextView.setText(readOnlyLabelTextView.getContext().getString(R.string.Zapper_General_Description));
                        }
                        // Description is the only type allowed to wrap over several lines.
                        customInputEdit.setSingleLine(false);
                        break;
                    case NUMBER_PLATE:
                        if (getQuestion().getText() != null && !StringUtils.isEmpty(getQuestion().getText())) {
                            readOnlyLabelTextView.setText(getQuestion().getText());
                            editableValueTil.setHint(getQuestion().getText());
                        } else {
                            editableValueTil.setHint(editableValueTil.getContext().getString(R.string.Zapper_Vehicle_NumberPlate));
                            readOnlyLabelTextView.setText(readOnlyLabelTextView.getContext().getString(R.string.Zapper_Vehicle_NumberPlate));
                        }
                        break;
                    case REFERENCE:
                        if (getQuestion().getText() != null && !StringUtils.isEmpty(getQuestion().getText())) {
                            readOnlyLabelTextView.setText(getQuestion().getText());
                            editableValueTil.setHint(getQuestion().getText());
                        } else {
                            readOnlyLabelTextView.setText(readOnlyLabelTextView.getContext().getString(R.string.Zapper_General_Reference));
                            editableValueTil.setHint(editableValueTil.getContext().getString(R.string.Zapper_General_Reference));
                        }
                        break;

                    default:
                        editableValueTil.setHint(getQuestion().getText());
                        readOnlyLabelTextView.setText(getQuestion().getText());
                        break;
                }

                // Focus ids and the Next action are applied only to editable questions.
                if(isEditable()){
                    setupEditTextFocusId();
                    setupNextFocusEditTextId();
                }

            }

            /**
             * A true showFocusState returns before any change. An invalid value is marked red with
             * the "required" suffix only while the layout has focus. A valid value turns grey with
             * the suffix removed.
             */
            private void setVisualValidationState(boolean isValid, boolean showFocusState) {
                if (showFocusState)
                    return;
                if (!isValid) {
                    if (editableValueTil.hasFocus()) {
                        setHintText(false);
                        setInputTextLayoutColor(getColor(editableValueTil.getContext(), R.color.primary_red));
                    }

                } else {
                    setHintText(true);
                    setInputTextLayoutColor(getColor(editableValueTil.getContext(), R.color.light_grey));
                }
            }

            public void displayKeyBoard() {
                MiscUtil.showKeyboard(customInputEdit);
            }

            private int getColor(Context context, int id) {
                return context.getColor(id);
            }

            /**
             * Rebuilds the hint by adding or removing a space plus the localized "required" word.
             * For example, "Reference" becomes "Reference required" when invalid and goes back
             * when valid. A null hint is read as the text "null" by String.valueOf.
             */
            private void setHintText(boolean isValid) {
                String hintText = String.valueOf(editableValueTil.getHint());
                editableValueTil.setHint("");
                if (isValid) {
                    if (hintText.contains(editableValueTil.getContext().getString(R.string.required))) {
                        hintText = hintText.replace(" " + editableValueTil.getContext().getString(R.string.required), "");
                    }

                } else {
                    hintText = hintText.trim() + " " + editableValueTil.getContext().getString(R.string.required);
                }
                editableValueTil.setHint(hintText);
            }

            // Sets the hint colours through TextInputLayout's private fields and refreshes the label
            private void setInputTextLayoutColor(int color) {
                // Missing fields or methods, for example in a Material library whose private names
                // differ, throw here. The exception is logged and the colours are left unchanged.
                try {
                    Field fDefaultTextColor = TextInputLayout.class.getDeclaredField("defaultHintTextColor");
                    fDefaultTextColor.setAccessible(true);
                    fDefaultTextColor.set(editableValueTil, new ColorStateList(new int[][]{{0}}, new int[]{color}));
                    Field fFocusedTextColor = TextInputLayout.class.getDeclaredField("focusedTextColor");
                    fFocusedTextColor.setAccessible(true);
                    fFocusedTextColor.set(editableValueTil, new ColorStateList(new int[][]{{0}}, new int[]{color}));
                    Method method = TextInputLayout.class.getDeclaredMethod("updateLabelState", boolean.class);
                    method.setAccessible(true);
                    // Calling the private label update with true redraws the hint so the new
                    // colours show at once.
                    method.invoke(editableValueTil, true);
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }
        }

        @SuppressLint("NonConstantResourceId")
        public static class ServiceChargeQuestionViewHolder extends MiscQuestionViewHolder {
            AppCompatTextView amountTextView;
            AppCompatTextView textViewLabel;
            AppCompatImageView infoIcon;

            /**
             * Set to the task type's name by provision, and replaced by the localized info text
             * when the icon is clicked.
             */
            String message;

            public ServiceChargeQuestionViewHolder(QuestionModel question) {
                super(question);
            }

            @Override
            public void bind(final TransactionPayment transactionModel) {
                // The label and amount are filled only when a service charge percentage is
                // present. Otherwise the views keep what the layout or an earlier bind left.
                if (!TextUtils.isEmpty(transactionModel.serviceChargePercentage)) {
                    amountTextView.setVisibility(View.VISIBLE);
                    textViewLabel.setText(textViewLabel.getContext().getString(R.string.Zapper_General_ServiceCharge));
                    amountTextView.setText(AmountDisplayUtil.displayAmountWithCurrencyNoSpace(String.valueOf(transactionModel.getPaymentData().getPaymentDetails().getServiceChargeAmount()), transactionModel.currency.getSymbol(), false));
                }
                infoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The info message is shown only when merchant details and their site are
                        // present.
                        if (transactionModel.merchantDetailResponse != null && transactionModel.merchantDetailResponse.site != null && transactionModel.merchantDetailResponse.site != null) {
                            message = v.getContext().getString(R.string.Zapper_ServiceCharge_info);
                            showMessage(message, infoIcon.getContext());
                        }

                    }
                });
            }

            @Override
            public void provision(String cacheName, TransactionPayment transactionPayment) {
                super.provision(cacheName, transactionPayment);
                // Maps the zapper code's type to a TaskType and keeps its enum name.
                TaskType taskType = TaskType.getType(transactionPayment.getZapperCode().getType());
                message = taskType.name();
            }

            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View rootView, View view) {
                separator = view.findViewById(R.id.separator);
                textViewLabel = view.findViewById(R.id.info_payment_textview);
                amountTextView = view.findViewById(R.id.info_payment_amount_textview);
                // Given its own id for the same reason as the fee amount, since both come from
                // info_payment_layout.
                amountTextView.setId(R.id.serviceChargeAmount);
                infoIcon = view.findViewById(R.id.info_payment_imageview);


            }

            @Override
            public int getContentLayoutResourceId() {
                return R.layout.info_payment_layout;
            }

            @Override
            public boolean isValid(boolean forceVisualValidation) {
                return true;
            }

            @Override
            public void setCalculationValues(TransactionPayment paymentTransactionModel, Object returnValue) {

            }
        }

        @SuppressLint("NonConstantResourceId")
        public static class ZapperDiscountQuestionViewHolder extends MiscQuestionViewHolder {
            LinearLayoutCompat discountItems;
            LayoutInflater layoutInflater;
            /**
             * Stays true until a bind adds at least one discount row. An empty or missing discount
             * list keeps it true, so the next bind tries again.
             */
            boolean isBind = true;

            public ZapperDiscountQuestionViewHolder(QuestionModel question) {
                super(question);
            }

            @Override
            public void bind(final TransactionPayment transactionModel) {
                if (isBind) {
                    if (transactionModel.merchantDetailResponse != null
                            && transactionModel.merchantDetailResponse.discounts != null
                            && transactionModel.merchantDetailResponse.discounts.size() > 0) {
                        discountItems.setVisibility(View.VISIBLE);
                        // Old rows are removed before rebuilding, so the first successful bind
                        // shows each discount once.
                        discountItems.removeAllViews();
                        for (final Discount discount : transactionModel.merchantDetailResponse.discounts) {
                            // Each discount gets a new row inflated without a parent.
                            final LinearLayoutCompat discountHolderLayout = (LinearLayoutCompat) layoutInflater.inflate(R.layout.zapper_discount_layout, null);
                            final AppCompatTextView amountTextView = discountHolderLayout.findViewById(R.id.totalAmount);
                            final AppCompatTextView amountLabel = discountHolderLayout.findViewById(R.id.discount_label);
                            final AppCompatImageView imageView = discountHolderLayout.findViewById(R.id.discount_imageview);
                            // A discount with no icon URL shows the bundled icon. One with a URL
                            // loads it with the bundled icon as the error image.
                            if (TextUtils.isEmpty(discount.iconUrl)) {
                                Glide.with(imageView.getContext())
                                        .load(R.drawable.ic_z_o_blue)
                                        .into(imageView);
                            } else {
                                Glide.with(imageView.getContext())
                                        .load(discount.iconUrl)
                                        .placeholder(R.drawable.ic_z_o_blue)
                                        .error(R.drawable.ic_z_o_blue)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .placeholder(R.drawable.img_card_default)
                                        .into(imageView);
                            }
                            amountLabel.setText(discount.displayText);
                            String amount = AmountDisplayUtil.displayAmountWithCurrencyNoSpace(String.valueOf(discount.amount), transactionModel.currency.getSymbol(), true);
                            amountTextView.setText(amount);
                            // Each row is set up with the layout animation before it is added.
                            ZapperAnimationUtil.setDownRecycleViewAnimation(discountHolderLayout, 0);
                            discountItems.addView(discountHolderLayout);
                            isBind = false;
                        }
                    }
                }
                // "DISCOUNT" is sent on every bind, including binds that rebuild nothing.
                notifyObservers("DISCOUNT");
            }

            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View rootView, View view) {
                separator = view.findViewById(R.id.separator);
                discountItems = view.findViewById(R.id.discount_holder_layout);
                layoutInflater = inflater;
            }

            @Override
            public boolean isValid(boolean forceVisualValidation) {
                return true;
            }

            @Override
            public void setCalculationValues(TransactionPayment paymentTransactionModel, Object returnValue) {
                // Stores returnValue's text parsed as an int. Non-integer text throws
                // NumberFormatException.
                paymentTransactionModel.quantityCount = Integer.parseInt(returnValue.toString());
            }

            @Override
            public int getContentLayoutResourceId() {
                return R.layout.discounts_layout;
            }
        }

        @SuppressLint("NonConstantResourceId")
        public static class DonationQuestionViewHolder extends MiscQuestionViewHolder {
            QuantityControlView donationsControlView;
            AppCompatTextView donationsTextView;
            /**
             * Preset amounts as Doubles. The list is built on the first bind whose model has
             * multiple amounts and is never rebuilt, so later changes to the presets are not
             * picked up.
             */
            List<Double> donationAmounts;

            public DonationQuestionViewHolder(QuestionModel question) {
                super(question);
            }

            @Override
            public void bind(final TransactionPayment transactionModel) {
                // Presets are loaded into the control with a selection listener, and only once.
                if (transactionModel.getMultipleAmounts() != null && donationAmounts == null) {
                    donationAmounts = new ArrayList<>();
                    for (Integer amount : transactionModel.getMultipleAmounts()) {
                        donationAmounts.add(Double.valueOf(amount));
                    }
                    donationsControlView.setValues(donationAmounts, new QuantityControlView.QuantityChangeListener() {
                        @Override
                        public void onQuantityChange(long quantity, double totalValue) {
                            // Picking a preset leaves own-amount mode and turns sequence mode back
                            // on before the keyboard is hidden and a recalculation is requested.
                            transactionModel.donationOwnAmount = false;
                            donationsControlView.setSequence(true);
                            notifyObservers(Triggers.TRIGGER_HIDE_KEYBOARD);
                            notifyObservers(Triggers.createRecalculateTrigger(totalValue));
                        }
                    }, null);
                }

                if (transactionModel.donationOwnAmount) {
                    donationsControlView.setSequence(false);
                    // Own-amount mode shows the transaction amount cast to int, with 2 as the
                    // third argument.
                    donationsControlView.setValue((int) transactionModel.getAmount(), transactionModel.currency.getSymbol(), 2);
                } else if (donationAmounts != null) {
                    donationsControlView.setSequence(true);
                    // Starts at -1, so an empty preset list leaves the position at -1.
                    int position = -1;
                    // The stored donation is converted to Double so equals can compare it with the
                    // presets. With presets 500, 1000 and 2000, a donation of 1000 gives position
                    // 1 and 750 gives 2.
                    Double value = Long.valueOf(transactionModel.getPaymentData().getCharityDetails().getDonationAmount()).doubleValue();
                    // With no matching preset, position ends on the last index.
                    for (Double amount : donationAmounts) {
                        position++;
                        if (amount.equals(value)) {
                            break;
                        }
                    }
                    donationsControlView.setValue(position, transactionModel.currency.getSymbol(), 2);
                }
            }

            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View rootView, View view) {
                separator = view.findViewById(R.id.separator);
                donationsTextView = view.findViewById(R.id.quantity_label);
                donationsTextView.setText(view.getContext().getString(R.string.Zapper_General_Amount));
                donationsControlView = view.findViewById(R.id.quantity_control_view);
                donationsControlView.setTotalDisplayFormatter(new QuantityControlView.TotalFormatter() {
                    @Override
                    public String format(long quantity, double totalValue, String currencySymbol) {
                        // The control's total is shown as currency with no space after the symbol.
                        return AmountDisplayUtil.displayAmountWithCurrencyNoSpace(String.valueOf(totalValue), currencySymbol, false);
                    }

                    @Override
                    public long calculate(long quantity) {
                        return quantity;
                    }
                });
            }

            @Override
            public boolean isValid(boolean forceVisualValidation) {
                return true;
            }

            @Override
            public void setCalculationValues(TransactionPayment paymentTransactionModel, Object returnValue) {
                // Expects a Double; any other type throws ClassCastException. The fraction is
                // dropped, so 1500.7 is stored as 1500.
                paymentTransactionModel.getPaymentData().getCharityDetails().setDonationAmount((int) ((Double) returnValue).doubleValue());
            }

            @Override
            public int getContentLayoutResourceId() {
                return R.layout.quantity_item_layout;
            }
        }

        @SuppressLint("NonConstantResourceId")
        public static class RecurringQuestionViewHolder extends MiscQuestionViewHolder {
            SwitchCompat recurringSwitch;
            AppCompatCheckBox monthlyCheckBox;
            AppCompatImageView infoIcon;

            public RecurringQuestionViewHolder(QuestionModel question) {
                super(question);
            }

            @Override
            public void bind(final TransactionPayment transactionModel) {

                // The checkbox is only ever checked here; a false flag does not uncheck it. It is
                // set before this bind's listener is attached, so that listener is not triggered
                // by it.
                if (transactionModel.getPaymentData().getPaymentDetails().isRecurringPayment()) {
                    monthlyCheckBox.setChecked(true);
                }

                monthlyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Writes the flag straight into the payment details and asks observers to
                        // refresh from the current model.
                        transactionModel.getPaymentData().getPaymentDetails().setRecurringPayment(isChecked);
                        notifyObservers("CURRENT_TRANSACTION_MODEL");
                    }
                });

                infoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fills the info text's placeholder with a fixed contact string before
                        // showing it.
                        String message = String.format(v.getContext().getString(R.string.Zapper_RecurringPayments_Info), "support@payments.example");
                        showMessage(message, v.getContext());
                    }
                });


            }

            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View rootView, View view) {
                separator = view.findViewById(R.id.separator);
                recurringSwitch = view.findViewById(R.id.recurring_payment_switch);
                monthlyCheckBox = view.findViewById(R.id.payMonthly);
                infoIcon = view.findViewById(R.id.info_payment_imageview);
            }

            @Override
            public boolean isValid(boolean forceVisualValidation) {
                return true;
            }

            @Override
            public void setCalculationValues(TransactionPayment paymentTransactionModel, Object returnValue) {

            }

            @Override
            public int getContentLayoutResourceId() {
                return R.layout.recuring_payments_layout;
            }
        }

        @SuppressLint("NonConstantResourceId")
        public static class QuantityQuestionViewHolder extends MiscQuestionViewHolder {
            QuantityControlView quantityControlView;
            AppCompatTextView quantityTextView;

            public QuantityQuestionViewHolder(QuestionModel question) {
                super(question);
            }

            @Override
            public void provision(String cacheName, TransactionPayment transactionPayment) {
                super.provision(cacheName, transactionPayment);
                if ("CURRENT_TRANSACTION_MODEL".equals(cacheName)) {
                    bind(transactionPayment);
                }
            }

            @Override
            public void bind(final TransactionPayment transactionModel) {
                // Shows the model's quantityCount, with 1 as the third argument.
                quantityControlView.setValue(transactionModel.quantityCount, transactionModel.currency.getSymbol(), 1);
            }

            @Override
            public void onCreateViewHolder(LayoutInflater inflater, View rootView, View view) {
                separator = view.findViewById(R.id.separator);
                quantityTextView = view.findViewById(R.id.quantity_label);

                // The label changes only when the question has non-empty text; otherwise the
                // layout's text stays.
                if (getQuestion() != null && getQuestion().getText() != null && !StringUtils.isEmpty(getQuestion().getText())) {
                    quantityTextView.setText(getQuestion().getText());
                }

                quantityControlView = view.findViewById(R.id.quantity_control_view);
                quantityControlView.setQuantityChangeListener(new QuantityControlView.QuantityChangeListener() {
                    @Override
                    public void onQuantityChange(long quantity, double totalValue) {
                        // Each step sends the new quantity as a recalculate trigger.
                        notifyObservers(Triggers.createRecalculateTrigger(quantity));
                    }
                });
                quantityControlView.setTotalDisplayFormatter(new QuantityControlView.TotalFormatter() {
                    @Override
                    public String format(long quantity, double totalValue, String currencySymbol) {
                        // The total is shown as a whole number with no currency.
                        return String.valueOf((int) totalValue);
                    }

                    @Override
                    public long calculate(long quantity) {
                        return quantity;
                    }
                });
            }

            @Override
            public boolean isValid(boolean forceVisualValidation) {
                return true;
            }

            @Override
            public void setCalculationValues(TransactionPayment transactionModel, Object returnValue) {
                // Accepts a Long or an Integer. A Long is narrowed to int, so values beyond int
                // range wrap. Any other type, such as a Double, throws ClassCastException in the
                // else branch.
                if (returnValue instanceof Long) {
                    transactionModel.quantityCount = (int) (long) ((Long) returnValue);
                } else {
                    transactionModel.quantityCount = (int) returnValue;
                }
            }

            @Override
            public int getContentLayoutResourceId() {
                return R.layout.quantity_item_layout;
            }
        }


    }

}
