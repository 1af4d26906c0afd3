/*
 * Binds the tip layout: a root of the app's RelativeLayout control class containing another such
 * RelativeLayout with ID tip, two image views and two title text views. Both inflate overloads
 * inflate the root and pass it to bind. bind resolves the five children by ID in a fixed order and
 * throws naming the first one absent. Callers read the public fields, and getRoot returns the
 * outer RelativeLayout.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class TipBinding implements ViewBinding {
    /**
     * RelativeLayout here is com.zenlaro.android.base.views.controls.RelativeLayout, not
     * android.widget.RelativeLayout. Both the root cast and the tip lookup require that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found with findChildViewById, which searches only the root's children and their descendants.
     * So this is an inner view and never the root, even though both share the type.
     */
    @NonNull
    public final RelativeLayout tip;

    @NonNull
    public final AppCompatImageView tipIconIv;

    @NonNull
    public final AppCompatImageView tipIconIvPlaceHolder;

    @NonNull
    public final AppCompatTextView tipTitleTv;

    @NonNull
    public final AppCompatTextView tipTitleTv2;

    private TipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout tip,
            @NonNull AppCompatImageView tipIconIv,
            @NonNull AppCompatImageView tipIconIvPlaceHolder,
            @NonNull AppCompatTextView tipTitleTv, @NonNull AppCompatTextView tipTitleTv2) {
        this.rootView = rootView;
        this.tip = tip;
        this.tipIconIv = tipIconIv;
        this.tipIconIvPlaceHolder = tipIconIvPlaceHolder;
        this.tipTitleTv = tipTitleTv;
        this.tipTitleTv2 = tipTitleTv2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run in the order tip, tipIconIv, tipIconIvPlaceHolder, tipTitleTv,
            // tipTitleTv2. For example, with tipIconIv and tipTitleTv both missing, the message
            // names tipIconIv.
            id = R.id.tip;
            RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.tipIconIv;
            AppCompatImageView tipIconIv = ViewBindings.findChildViewById(rootView, id);
            if (tipIconIv == null) {
                break missingId;
            }

            id = R.id.tipIconIvPlaceHolder;
            AppCompatImageView tipIconIvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (tipIconIvPlaceHolder == null) {
                break missingId;
            }

            id = R.id.tipTitleTv;
            AppCompatTextView tipTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTitleTv == null) {
                break missingId;
            }

            id = R.id.tipTitleTv2;
            AppCompatTextView tipTitleTv2 = ViewBindings.findChildViewById(rootView, id);
            if (tipTitleTv2 == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root cast needs the layout's top
            // element to be the app's RelativeLayout class, otherwise it throws
            // ClassCastException.
            return new TipBinding((RelativeLayout) rootView, tip, tipIconIv, tipIconIvPlaceHolder,
                    tipTitleTv, tipTitleTv2);
        }
        // id holds the first ID that failed, resolved to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
