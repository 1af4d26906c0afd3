/*
 * Fills a stored-payment-method row from a PaymentMethodViewModel whose wrapped item is a
 * CreditCardPaymentMethodModel; any other wrapped type leaves the row untouched. bind sets the
 * title, the masked number, the brand icon and a status icon, in that order, using views and
 * context inherited from BasePaymentMethodViewHolder.
 */
package com.zenlaro.android.paymentmethods.viewholders;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenlaro.android.R;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CreditCardPaymentViewHolder extends BasePaymentMethodViewHolder {

    public CreditCardPaymentViewHolder() {
    }

    @Override
    public void bind(PaymentMethodViewModel creditCardPaymentMethodModel) {

        // The type check makes bind do nothing for items that are not cards, so the views keep
        // whatever values they already hold.
        if (creditCardPaymentMethodModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
            CreditCardPaymentMethodModel creditCardData = (CreditCardPaymentMethodModel) creditCardPaymentMethodModel.getPaymentMethod();
            // The alias is used over the plain name whenever it is neither null nor empty.
            if(!TextUtils.isEmpty(creditCardData.getAlias())) {
                holderName.setText(creditCardData.getAlias());
            } else {
                holderName.setText(creditCardData.getPaymentMethodName());
            }
            cardNumberTextView.setVisibility(View.VISIBLE);

            // Shows the mask text, a space and the last four characters; for example
            // "4111111111111111" gives the mask followed by " 1111". A non-empty number needs at
            // least four characters because substring starts at length minus four, and an empty
            // number gives empty text.
            cardNumberTextView.setText(creditCardData.getPaymentMethodNumber().length() > 0 ?
                    String.format("%1$s %2$s", context.getString(R.string.Zapper_Card_Number_Mask),
                            creditCardData.getPaymentMethodNumber().substring(creditCardData.getPaymentMethodNumber().length()-4)) : "");



            // A remote icon URL is decoded once before loading so percent-escaped addresses reach
            // Glide in plain form; if UTF-8 is reported unsupported, the raw string is used
            // instead.
            if (!TextUtils.isEmpty(creditCardData.getPaymentMethodIconUrl())) {
                String icon;
                try {
                    icon = URLDecoder.decode(creditCardData.getPaymentMethodIconUrl(), "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                    icon = creditCardData.getPaymentMethodIconUrl();
                }
                Glide.with(paymentMethodIconImage.getContext()).load(icon)
                        .placeholder(R.drawable.img_card_default)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(paymentMethodIconImage);
            } else {
                // Without a URL, a positive drawable id from the model is used, and anything else
                // falls back to the default card image.
                if (creditCardData.getDrawableId() > 0) {
                    paymentMethodIconImage.setImageResource(creditCardData.getDrawableId());
                } else {
                    paymentMethodIconImage.setImageResource(R.drawable.img_card_default);
                }
            }

            // Expired takes priority over selected. If neither holds, the icon is hidden.
            if(creditCardData.isExpired()) {
                cardErrorIcon.setVisibility(View.VISIBLE);
                cardErrorIcon.setImageResource(R.drawable.ic_alert_disc_red);
            } else if (creditCardPaymentMethodModel.isSelected()){
                cardErrorIcon.setVisibility(View.VISIBLE);
                cardErrorIcon.setImageResource(R.drawable.tick);
            } else {
                cardErrorIcon.setVisibility(View.GONE);
            }
        }
    }
}
