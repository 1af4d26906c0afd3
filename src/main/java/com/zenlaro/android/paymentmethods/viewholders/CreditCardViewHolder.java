/*
 * Fills a card row in the add or manage list from a PaymentMethodViewModel, casting the wrapped
 * item to CreditCardPaymentMethodModel without a check, so any other type throws
 * ClassCastException. bind sets the name and masked number, the default tick, the validation
 * error, the card image, and finally the action icon and its click handler. Later steps reuse
 * views that earlier steps touched, so their order decides what shows. Deletes are reported
 * through paymentMethodCallBack.
 */
package com.zenlaro.android.paymentmethods.viewholders;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenlaro.android.R;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.validation.Validation;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CreditCardViewHolder extends BaseAddPaymentMethodViewHolder {

    @Override
    public void bind(final PaymentMethodViewModel creditCardPaymentMethodModel) {

        final CreditCardPaymentMethodModel cardDetails = (CreditCardPaymentMethodModel) creditCardPaymentMethodModel.getPaymentMethod();
        final boolean showingExtras = creditCardPaymentMethodModel.isShowExtras();
        //bind View to the Views Respectively.
        if(!TextUtils.isEmpty(cardDetails.getAlias())) {
            holderName.setText(cardDetails.getAlias());
        } else {
            holderName.setText(cardDetails.getPaymentMethodName());
        }
        cardNumberTextView.setVisibility(View.VISIBLE);
        // Same mask rule as the stored row: mask, a space and the last four characters, or empty
        // text; a non-empty number needs at least four characters.
        cardNumberTextView.setText(cardDetails.getPaymentMethodNumber().length() > 0 ?
                String.format("%1$s %2$s", getRootView().getContext().getString(R.string.Zapper_Card_Number_Mask),
                        cardDetails.getPaymentMethodNumber().substring(cardDetails.getPaymentMethodNumber().length()-4)) : "");

        // The tick shows only for a non-expired default card; in every other case it is hidden
        // with the alert image loaded, which setInvalidMessage may later reveal.
        if (!cardDetails.isExpired()) {
            if (cardDetails.isDefaultPaymentMethod()) {
                cardTickImageView.setVisibility(View.VISIBLE);
                cardTickImageView.setImageResource(R.drawable.tick);
            } else {
                cardTickImageView.setVisibility(View.GONE);
                cardTickImageView.setImageResource(R.drawable.ic_alert_disc_red);
            }
        } else {
            cardTickImageView.setVisibility(View.GONE);
            cardTickImageView.setImageResource(R.drawable.ic_alert_disc_red);
        }

        boolean hasError = false;

        // Both checks always run; when the date and the CVC both fail, the CVC message is the one
        // left on screen because it is written last.
        if (!Validation.CREDIT_CARD_DATE.isValid(cardDetails.getExpiryDate())) {
            hasError = true;
            actionDrawable.setVisibility(View.VISIBLE);
            setInvalidMessage(getRootView().getContext().getString(R.string.Zapper_PaymentMethods_ExpiredError));
        }
        if (!Validation.CREDIT_CARD_CVC_LENGTH.isValid(cardDetails.getCVC())) {
            hasError = true;
            actionDrawable.setVisibility(View.VISIBLE);
            setInvalidMessage(getRootView().getContext().getString(R.string.Zapper_PaymentMethods_CVVError));
        }

        // Only the error text is hidden here; the tick's visibility stays as the earlier steps
        // left it.
        if (!hasError) {
            errorTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cardDetails.getPaymentMethodIconUrl())) {
            String icon;
            try {
                icon = URLDecoder.decode(cardDetails.getPaymentMethodIconUrl(), "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                icon = cardDetails.getPaymentMethodIconUrl();
            }
            Glide.with(cardImageView.getContext()).load(icon)
                    .placeholder(R.drawable.img_add_card_)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(cardImageView);
        } else {
            if (cardDetails.getDrawableId() > 0) {
                cardImageView.setImageResource(cardDetails.getDrawableId());
            } else {
                cardImageView.setImageResource(R.drawable.img_add_card_);
            }
        }

        if (cardDetails.getActionDrawableID() != 0) {
            actionDrawable.setImageResource(cardDetails.getActionDrawableID());
        }

        // Edit mode shows the bin; otherwise editable or expired cards get a chevron, and the rest
        // keep the icon's space but hide it. Because this runs after validation, it decides the
        // action icon's final visibility.
        if (showingExtras) {
            actionDrawable.setImageResource(R.drawable.ic_bin_o);
            actionDrawable.setVisibility(View.VISIBLE);
        } else if (creditCardPaymentMethodModel.isEditable() || cardDetails.isExpired()) {
            actionDrawable.setImageResource(R.drawable.ic_chevron_right);
            actionDrawable.setVisibility(View.VISIBLE);
        } else {
            actionDrawable.setVisibility(View.INVISIBLE);
        }

        // The listener captures showingExtras and the card from this bind, and clicks outside edit
        // mode or without a callback do nothing.
        actionDrawable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showingExtras && paymentMethodCallBack != null) {
                    paymentMethodCallBack.deleteCard(cardDetails.getId(), cardDetails.isDefaultPaymentMethod());
                }
            }
        });
    }

    /**
     * Shows the message and reveals both the status icon, with whichever image the tick step
     * loaded, and the action icon.
     */
    private void setInvalidMessage(String message) {
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(message);
        cardTickImageView.setVisibility(View.VISIBLE);
        actionDrawable.setVisibility(View.VISIBLE);
    }

}
