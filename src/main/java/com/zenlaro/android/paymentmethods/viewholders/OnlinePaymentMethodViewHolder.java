/*
 * Fills a linked online payment method row: title, description, a remote image, the default
 * checkbox, a state icon, and an action icon that triggers unlinking through
 * paymentMethodCallBack. The wrapped item is cast to OnlinePaymentMethodModel without a check.
 * Whether the action icon is a delete bin is fixed at bind time and captured by the click handler.
 */
package com.zenlaro.android.paymentmethods.viewholders;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.android.zcore.logcat.ZapperLog;
import com.bumptech.glide.Glide;
import com.zenlaro.android.R;
import com.zenlaro.android.paymentmethods.model.OnlinePaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;

public class OnlinePaymentMethodViewHolder extends BaseAddPaymentMethodViewHolder {


    @Override
    public void bind(PaymentMethodViewModel baseModel) {

        final OnlinePaymentMethodModel paymentMethodModel = (OnlinePaymentMethodModel) baseModel.getPaymentMethod();
        baseModel.isShowExtras();
        final boolean showDeleteIcon = paymentMethodModel.isShowDeleteIcon();
        holderName.setText(paymentMethodModel.title);
        cardNumberTextView.setText(paymentMethodModel.description);

        // The old image and any running animation are cleared first, so a reused row does not show
        // the previous item while Glide loads; any exception is logged and binding continues.
        try {
            cardImageView.clearAnimation();
            cardImageView.setImageDrawable(null);
            Glide.with(cardImageView.getContext())
                    .load(paymentMethodModel.imageUrl)
                    .placeholder(R.drawable.img_card_default)
                    .dontAnimate()
                    .into(cardImageView);
        } catch (Exception ex) {
            ZapperLog.e("OnlinePaymentMethodViewHolder", ex.getMessage(), ex);
        }

        cbDefaultCard.setChecked(paymentMethodModel.isDefault());


        // A null state leaves the status icon and error text as they were. "inactive" is matched
        // ignoring case and takes priority over the default tick.
        if (paymentMethodModel.getPaymentMethod().getState() != null) {
            if (paymentMethodModel.getPaymentMethod().getState().equalsIgnoreCase("inactive")) {
                cardTickImageView.setVisibility(View.VISIBLE);
                cardTickImageView.setImageResource(R.drawable.ic_alert_disc_red);
                errorTextView.setText("Inactive");
                errorTextView.setVisibility(View.VISIBLE);
            } else if (paymentMethodModel.isDefault()) {
                cardTickImageView.setVisibility(View.VISIBLE);
                cardTickImageView.setImageResource(R.drawable.tick);
                errorTextView.setText("");
                errorTextView.setVisibility(View.GONE);
            } else {
                cardTickImageView.setVisibility(View.GONE);
                cardTickImageView.setImageResource(R.drawable.ic_alert_disc_red);
                errorTextView.setText("");
                errorTextView.setVisibility(View.GONE);
            }
        }

        if (showDeleteIcon) {
            actionDrawable.setImageResource(R.drawable.ic_bin_o);
            // MULTIPLY tints the bin with the grey colour.
            actionDrawable.setColorFilter(ContextCompat.getColor(context, R.color.search_grey), PorterDuff.Mode.MULTIPLY);
            actionDrawable.setVisibility(View.VISIBLE);
        } else {
            actionDrawable.setVisibility(View.GONE);
        }

        actionDrawable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback the click does nothing. When the bin is not shown, the icon
                // becomes an endlessly rotating spinner before unlink is called with the method's
                // id and type.
                if (paymentMethodCallBack != null) {
                    if (!showDeleteIcon) {
                        actionDrawable.setImageResource(R.drawable.voucher_spinner);
                        Animation rotation = AnimationUtils.loadAnimation(actionDrawable.getContext(), R.anim.rotate);
                        rotation.setRepeatCount(Animation.INFINITE);
                        actionDrawable.startAnimation(rotation);
                    }
                    paymentMethodCallBack.unlink(paymentMethodModel.getPaymentMethod().getId(), paymentMethodModel.getPaymentMethod().getPaymentMethodType());
                }
            }
        });

    }

}
