/*
 * Inflates one of two item layouts and holds references to the widgets that subclasses fill in
 * bind. onCreateView must run first. It stores the context, picks the layout by subclass, and sets
 * default states that bind methods may change: a grey-tinted hidden action icon and a hidden
 * default-card radio button. A PaymentMethodCallBack can be attached through setCallBackListener
 * and is stored for subclasses.
 */
package com.zenlaro.android.paymentmethods.viewholders;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.zenlaro.android.R;
import com.zenlaro.android.base.util.BaseViewHolder;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodCallBack;
import com.zenlaro.android.paymentmethods.interfaces.RadioButtonCallback;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;

/**
 * This is the base view holder that sets up the common payment method's UI widgets
 */
public abstract class BaseAddPaymentMethodViewHolder extends BaseViewHolder<PaymentMethodViewModel> {

    public Context context;
    public AppCompatTextView paypalHeaderText;
    public AppCompatTextView paypalAccountText;
    public AppCompatTextView holderName;
    public AppCompatTextView cardNumberTextView;
    public LinearLayoutCompat layoutBankContainer;
    public LinearLayoutCompat layoutDefaultContainer;
    public LinearLayoutCompat layoutSpacer;
    public AppCompatImageView cardTickImageView;
    public AppCompatImageView cardImageView;
    public AppCompatImageView actionDrawable;
    public AppCompatTextView tvBankTitle;
    public AppCompatTextView tvBankDescription;
    public AppCompatTextView errorTextView;
    public boolean isSelectableForDefaultCard = false;
    public boolean isLoading = false;
    public View paymentMethodTextContainer;
    public View itemLayout;
    public RadioButton cbDefaultCard;
    public View view;
    public RadioButtonCallback radioButtonCallback;
    public PaymentMethodCallBack paymentMethodCallBack;

    /**
     * Inflates the item layout and looks up the common payment method widgets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Context context) {
        // True only for AddPaymentMethodViewHolder, which gets payment_method_add_item; every
        // other subclass gets view_cc_payment_method_item.
        boolean isCreditCard = this instanceof AddPaymentMethodViewHolder;
        if (isCreditCard) {
            view = inflater.inflate(R.layout.payment_method_add_item, parent, false);
        } else {
            view = inflater.inflate(R.layout.view_cc_payment_method_item, parent, false);
        }

        this.context = context;
        holderName = view.findViewById(R.id.payment_method_name);
        cardNumberTextView = view.findViewById(R.id.payment_method_number);

        layoutBankContainer = view.findViewById(R.id.bank_container);
        layoutSpacer = view.findViewById(R.id.layout_space);
        // layoutDefaultContainer and paymentMethodTextContainer are looked up by the same id, so
        // both fields refer to the same view.
        layoutDefaultContainer = view.findViewById(R.id.payment_method_text_container);
        tvBankTitle = view.findViewById(R.id.tvBankTitle);
        tvBankDescription = view.findViewById(R.id.tvBankDescription);

        cardImageView = view.findViewById(R.id.payment_method_icon);
        cardTickImageView = view.findViewById(R.id.payment_method_icon_card_error);
        itemLayout = view.findViewById(R.id.cc_payment_method_item_layout);

        if (isCreditCard) {
            // Replacing the id makes this row findable by R.id.addCard instead of
            // cc_payment_method_item_layout.
            itemLayout.setId(R.id.addCard);
        }

        errorTextView = view.findViewById(R.id.payment_method_status);
        actionDrawable = view.findViewById(R.id.action_icon_image_view);
        // Methods are called on these views directly, so both layouts need action_icon_image_view
        // and cb_default_card, or findViewById returns null and this throws NullPointerException.
        actionDrawable.setColorFilter(ContextCompat.getColor(context, R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        actionDrawable.setVisibility(View.GONE);
        paymentMethodTextContainer = view.findViewById(R.id.payment_method_text_container);

        cbDefaultCard = view.findViewById(R.id.cb_default_card);
        cbDefaultCard.setVisibility(View.GONE);

        return view;
    }

    public void setCallBackListener(PaymentMethodCallBack paymentMethodCallBack) {
        this.paymentMethodCallBack = paymentMethodCallBack;
    }
}
