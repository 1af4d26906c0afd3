/*
 * Binds a stored alternate payment method into the widgets set up by BasePaymentMethodViewHolder.
 * It fills name, number and icon from the model, and the status icon combines the model's state
 * with the view model's selection flag.
 */
package com.zenlaro.android.paymentmethods.viewholders;

import android.view.View;

import com.bumptech.glide.Glide;
import com.zenlaro.android.R;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;

/**
 * This view holder represents an AlternatePaymentMethodStoredModel
 */
public class AlternatePaymentMethodViewHolder extends BasePaymentMethodViewHolder {
    @Override
    public void bind(PaymentMethodViewModel viewModel) {
        // Any other payment type returns at once, leaving the views as an earlier bind set them.
        if (!(viewModel.getPaymentMethod() instanceof AlternatePaymentMethodStoredModel)) return;

        AlternatePaymentMethodStoredModel paymentMethodModel = (AlternatePaymentMethodStoredModel) viewModel.getPaymentMethod();
        holderName.setText(paymentMethodModel.getPaymentMethodName());
        if (paymentMethodModel.isOnlinePaymentMethod()) {
            cardNumberTextView.setText(paymentMethodModel.getPaymentMethodNumber());
            cardNumberTextView.setVisibility(View.VISIBLE);
        } else {
            cardNumberTextView.setVisibility(View.GONE);
        }
        // Any state other than "active", compared case-insensitively, shows the alert icon.
        if (!paymentMethodModel.getState().equalsIgnoreCase("active")) {
            cardErrorIcon.setVisibility(View.VISIBLE);
            cardErrorIcon.setImageResource(R.drawable.ic_alert_disc_red);
        } else if (viewModel.isSelected()) {
            cardErrorIcon.setVisibility(View.VISIBLE);
            cardErrorIcon.setImageResource(R.drawable.tick);
        } else {
            cardErrorIcon.setVisibility(View.GONE);
        }
        // Stops any running animation on the icon before Glide replaces its image.
        paymentMethodIconImage.clearAnimation();
        Glide.with(paymentMethodIconImage.getContext())
                .load(paymentMethodModel.getPaymentMethodIconUrl())
                .into(paymentMethodIconImage);
    }
}
