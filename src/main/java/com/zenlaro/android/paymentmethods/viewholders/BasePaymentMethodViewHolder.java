/*
 * Inflates payment_method_item_layout and looks up the widgets that subclasses fill in bind, such
 * as the name, sub-name, icons and error text. onCreateView must run before bind, because every
 * widget field stays null until then.
 */
package com.zenlaro.android.paymentmethods.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zenlaro.android.R;
import com.zenlaro.android.base.util.BaseViewHolder;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;

/**
 * This is the base view holder that sets up the common payment method's UI widgets
 */
public abstract class BasePaymentMethodViewHolder extends BaseViewHolder<PaymentMethodViewModel> {

    public Context context;
    public AppCompatTextView holderName;
    public AppCompatTextView cardNumberTextView;
    public AppCompatTextView tvPaymentMethodError;
    public LinearLayoutCompat linearLayout;
    public AppCompatImageView paymentMethodIconImage;
    public AppCompatImageView paymentMethodRightImage;
    public AppCompatImageView cardErrorIcon;

    /**
     * Inflates the item layout and looks up the common payment method widgets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Context context) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller adds
        // the view.
        View view = inflater.inflate(R.layout.payment_method_item_layout, parent, false);
        this.context = context;

        holderName = view.findViewById(R.id.payment_method_name_item);
        cardNumberTextView = view.findViewById(R.id.payment_method_sub_name_item);
        paymentMethodIconImage = view.findViewById(R.id.payment_method_icon);
        paymentMethodRightImage = view.findViewById(R.id.payment_method_right_icon_item);
        // The status icon slot; AlternatePaymentMethodViewHolder shows either an alert or a tick
        // in it.
        cardErrorIcon = view.findViewById(R.id.payment_method_icon_error);
        linearLayout = view.findViewById(R.id.methods_label_layout);
        tvPaymentMethodError = view.findViewById(R.id.payment_method_error_text_view);

        return view;
    }
}
