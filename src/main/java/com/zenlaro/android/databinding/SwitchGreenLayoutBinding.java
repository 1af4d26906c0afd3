/*
 * Wraps a layout whose only view is a SwitchCompat, exposing it both as the root and as
 * switchWidget. Unlike the ID-based bindings, bind does no child lookup and casts the root
 * directly. Its only failures are a null view or one that is not a SwitchCompat.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.zenlaro.android.R;

public final class SwitchGreenLayoutBinding implements ViewBinding {
    @NonNull
    private final SwitchCompat rootView;

    /**
     * The same object as rootView, since the layout has no children to look up.
     */
    @NonNull
    public final SwitchCompat switchWidget;

    private SwitchGreenLayoutBinding(@NonNull SwitchCompat rootView,
            @NonNull SwitchCompat switchWidget) {
        this.rootView = rootView;
        this.switchWidget = switchWidget;
    }

    @Override
    @NonNull
    public SwitchCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchGreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchGreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.switch_green_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchGreenLayoutBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation and is not enforced at runtime. This check gives a
        // NullPointerException naming rootView before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        SwitchCompat switchWidget = (SwitchCompat) rootView;

        return new SwitchGreenLayoutBinding((SwitchCompat) rootView, switchWidget);
    }
}
