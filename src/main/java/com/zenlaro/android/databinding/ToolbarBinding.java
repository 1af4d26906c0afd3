/*
 * Binds the toolbar layout, a LinearLayoutCompat root wrapping one CenteredToolbar. inflate
 * produces the root and bind fetches the toolbar by ID. bind then returns a wrapper or throws with
 * the missing ID's resource name.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.CenteredToolbar;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Looked up among rootView's children, so the toolbar must sit below the LinearLayoutCompat
     * rather than be the root itself.
     */
    @NonNull
    public final CenteredToolbar toolbar;

    private ToolbarBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull CenteredToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a LinearLayoutCompat, and any
            // other type throws ClassCastException.
            return new ToolbarBinding((LinearLayoutCompat) rootView, toolbar);
        }
        // Only reached when the toolbar lookup returned null, so id is R.id.toolbar and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
