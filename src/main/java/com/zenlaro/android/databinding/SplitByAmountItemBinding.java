/*
 * Binds a single split-by-amount entry: a CardView root containing two text views, tvAmount and
 * tvCancel. Callers inflate it, or bind an existing view, and read both fields directly. bind
 * checks the two IDs in order and throws naming the first one that is absent.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class SplitByAmountItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvCancel;

    private SplitByAmountItemBinding(@NonNull CardView rootView,
            @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvCancel) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SplitByAmountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplitByAmountItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.split_by_amount_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplitByAmountItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tvAmount is checked before tvCancel, so if both are absent the exception names
            // tvAmount.
            id = R.id.tvAmount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Both text views are non-null here. The CardView cast fails with ClassCastException
            // if the layout's root is another type.
            return new SplitByAmountItemBinding((CardView) rootView, tvAmount, tvCancel);
        }
        // id still holds whichever of the two IDs failed, and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
