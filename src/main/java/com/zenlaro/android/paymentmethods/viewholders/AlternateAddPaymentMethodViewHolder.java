/*
 * Binds a stored alternate payment method row: it shows the method's name and remote icon, hides
 * the number text, and shows a tick only for the default method. The model is cast from the view
 * model, so any other payment type throws ClassCastException.
 */
package com.zenlaro.android.paymentmethods.viewholders;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenlaro.android.R;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;

/**
 * This is the view holder for AlternatePaymentMethodStoredModel
 */
public class AlternateAddPaymentMethodViewHolder extends BaseAddPaymentMethodViewHolder {

    /**
     * @param viewModel the view model that represents the AlternatePaymentMethodStoredModel
     *                  Configures the views for AlternatePaymentMethodStoredModel
     */
    @Override
    public void bind(PaymentMethodViewModel viewModel) {
        AlternatePaymentMethodStoredModel paymentMethodModel = (AlternatePaymentMethodStoredModel) viewModel.getPaymentMethod();
        paymentMethodModel.getPaymentMethodType();
        if (paymentMethodModel.isDefaultPaymentMethod()) {
            cardTickImageView.setVisibility(View.VISIBLE);
            cardTickImageView.setImageResource(R.drawable.tick);
        } else {
            // error icon
            cardTickImageView.setVisibility(View.GONE);
            // The alert drawable is set while the view is hidden, so it appears only if something
            // else makes the view visible.
            cardTickImageView.setImageResource(R.drawable.ic_alert_disc_red);
        }

        holderName.setText(paymentMethodModel.getPaymentMethodName());
        cardNumberTextView.setVisibility(View.GONE);
        // img_apm shows while the icon URL is loading.
        Glide.with(cardImageView.getContext())
                .load(paymentMethodModel.getPaymentMethodIconUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.img_apm)
                .into(cardImageView);
    }
}
