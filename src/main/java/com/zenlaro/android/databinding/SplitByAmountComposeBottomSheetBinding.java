/*
 * Binds the split-by-amount Compose bottom sheet layout, a CoordinatorLayout root holding a
 * ComposeView that hosts Compose content. inflate creates the root and hands it to bind. bind
 * looks up the ComposeView by ID and either returns the wrapper or throws with the missing ID's
 * resource name.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class SplitByAmountComposeBottomSheetBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private SplitByAmountComposeBottomSheetBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplitByAmountComposeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplitByAmountComposeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.split_by_amount_compose_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplitByAmountComposeBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // With one required view there is a single exit from the block. A missing composeView
        // leaves id at R.id.composeView for the message below.
        missingId: {
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a CoordinatorLayout, and any
            // other root type fails with ClassCastException.
            return new SplitByAmountComposeBottomSheetBinding((CoordinatorLayout) rootView, composeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
