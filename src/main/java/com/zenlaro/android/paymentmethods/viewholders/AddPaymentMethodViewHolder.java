/*
 * Fills an add-payment-method row from the AddPaymentMethodModel wrapped in the view model,
 * showing the bank container with its title, description and optional icon. The action icon
 * follows the view model's loading flag: a rotating spinner while loading, otherwise a static link
 * icon. It uses widgets that BaseAddPaymentMethodViewHolder looks up in onCreateView, so
 * onCreateView must run before bind.
 */
package com.zenlaro.android.paymentmethods.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.zcore.logcat.ZapperLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenlaro.android.R;
import com.zenlaro.android.paymentmethods.model.AddPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;

public class AddPaymentMethodViewHolder extends BaseAddPaymentMethodViewHolder {

    @Override
    public void bind(final PaymentMethodViewModel viewModel) {

        // The cast throws ClassCastException if the view model wraps any other payment method
        // type.
        final AddPaymentMethodModel paymentMethodModel = (AddPaymentMethodModel) viewModel.getPaymentMethod();
        layoutBankContainer.setVisibility(View.VISIBLE);
        layoutDefaultContainer.setVisibility(View.GONE);
        holderName.setText(paymentMethodModel.getTitle());
        tvBankTitle.setText(paymentMethodModel.getTitle());
        tvBankDescription.setText(paymentMethodModel.getDescription());

        // With a null or empty URL no load starts, and the image view keeps its current drawable.
        if (paymentMethodModel.getIconUrl() != null && paymentMethodModel.getIconUrl().length() > 0) {
            Glide.with(cardImageView)
                    .load(paymentMethodModel.getIconUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(cardImageView);
        }
        boolean loading = viewModel.isLoading();
        try {
            if (loading) {
                actionDrawable.setImageResource(R.drawable.voucher_spinner);
                Animation animation = AnimationUtils.loadAnimation(actionDrawable.getContext(), R.anim.rotate);
                // INFINITE repeat keeps the spinner turning until clearAnimation runs in the other
                // branch.
                animation.setRepeatCount(Animation.INFINITE);
                actionDrawable.startAnimation(animation);
            } else {
                actionDrawable.clearAnimation();
                actionDrawable.setImageResource(R.drawable.ic_link);
                // Rotation is a view property and not part of the animation, so clearAnimation
                // does not reset it.
                actionDrawable.setRotation(315);
                actionDrawable.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ZapperLog.e(AddPaymentMethodViewHolder.class.getSimpleName(), ex.getMessage(), ex);
        }
        // Set after the try so the icon is shown even when the branch above threw.
        actionDrawable.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
        // The height is reset to WRAP_CONTENT on every bind, so the row follows its content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemLayout.setLayoutParams(params);
        itemLayout.requestLayout();
    }
}
