/*
 * Wraps one inflated split-by-amount bottom bar layout and holds typed references to its fifteen
 * named child views, all resolved once when the wrapper is built. Both inflate overloads pass
 * their inflated root to bind. bind looks up each child by resource ID in a fixed order, and
 * either returns a fully populated wrapper or throws naming the first ID it could not find.
 * Callers then read the public final fields directly, and getRoot hands back the ConstraintLayout
 * so it can be placed in a view hierarchy.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.EditText;

public final class SplitByAmountBottomNavBarBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the inflated root to
     * ConstraintLayout, so a layout whose top-level view is another type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * EditText here is the app's own control class from base.views.controls, not
     * android.widget.EditText, so the view found under R.id.amountEditBox must be that exact type
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final EditText amountEditBox;

    @NonNull
    public final RecyclerView amountList;

    @NonNull
    public final AppCompatButton btnAdd;

    @NonNull
    public final AppCompatButton btnClear;

    @NonNull
    public final AppCompatButton btnDone;

    @NonNull
    public final AppCompatButton btnEquals;

    @NonNull
    public final LinearLayoutCompat calc;

    @NonNull
    public final AppCompatTextView calcLabel;

    /**
     * The five Guideline fields are bound like any other child, so a guideline removed from the
     * layout makes bind throw just as a missing button does.
     */
    @NonNull
    public final Guideline guidelineDoneButtonEnd;

    @NonNull
    public final Guideline guidelineFooter;

    @NonNull
    public final Guideline guidelineHeaderStart;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat;

    @NonNull
    public final ImageView swipeSign;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the constructor only stores references.
     */
    private SplitByAmountBottomNavBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText amountEditBox, @NonNull RecyclerView amountList,
            @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnClear,
            @NonNull AppCompatButton btnDone, @NonNull AppCompatButton btnEquals,
            @NonNull LinearLayoutCompat calc, @NonNull AppCompatTextView calcLabel,
            @NonNull Guideline guidelineDoneButtonEnd, @NonNull Guideline guidelineFooter,
            @NonNull Guideline guidelineHeaderStart, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull ImageView swipeSign) {
        this.rootView = rootView;
        this.amountEditBox = amountEditBox;
        this.amountList = amountList;
        this.btnAdd = btnAdd;
        this.btnClear = btnClear;
        this.btnDone = btnDone;
        this.btnEquals = btnEquals;
        this.calc = calc;
        this.calcLabel = calcLabel;
        this.guidelineDoneButtonEnd = guidelineDoneButtonEnd;
        this.guidelineFooter = guidelineFooter;
        this.guidelineHeaderStart = guidelineHeaderStart;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.linearLayoutCompat = linearLayoutCompat;
        this.swipeSign = swipeSign;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplitByAmountBottomNavBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplitByAmountBottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.split_by_amount_bottom_nav_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplitByAmountBottomNavBarBinding bind(@NonNull View rootView) {
        // id is written before each lookup, so after a break it still holds the ID that failed.
        // The labeled block gives all fifteen checks a single error path.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss. For example, with both
            // amountEditBox and btnDone absent, the error names only amountEditBox.
            id = R.id.amountEditBox;
            EditText amountEditBox = ViewBindings.findChildViewById(rootView, id);
            if (amountEditBox == null) {
                break missingId;
            }

            id = R.id.amountList;
            RecyclerView amountList = ViewBindings.findChildViewById(rootView, id);
            if (amountList == null) {
                break missingId;
            }

            id = R.id.btnAdd;
            AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btnClear;
            AppCompatButton btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btnDone;
            AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btnEquals;
            AppCompatButton btnEquals = ViewBindings.findChildViewById(rootView, id);
            if (btnEquals == null) {
                break missingId;
            }

            id = R.id.calc;
            LinearLayoutCompat calc = ViewBindings.findChildViewById(rootView, id);
            if (calc == null) {
                break missingId;
            }

            id = R.id.calc_label;
            AppCompatTextView calcLabel = ViewBindings.findChildViewById(rootView, id);
            if (calcLabel == null) {
                break missingId;
            }

            id = R.id.guidelineDoneButtonEnd;
            Guideline guidelineDoneButtonEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineDoneButtonEnd == null) {
                break missingId;
            }

            id = R.id.guidelineFooter;
            Guideline guidelineFooter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineFooter == null) {
                break missingId;
            }

            id = R.id.guidelineHeaderStart;
            Guideline guidelineHeaderStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHeaderStart == null) {
                break missingId;
            }

            id = R.id.guidelineLeft;
            Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guidelineRight;
            Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat;
            LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat == null) {
                break missingId;
            }

            id = R.id.swipe_sign;
            ImageView swipeSign = ViewBindings.findChildViewById(rootView, id);
            if (swipeSign == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null, which is what lets every
            // field be declared @NonNull.
            return new SplitByAmountBottomNavBarBinding((ConstraintLayout) rootView, amountEditBox,
                    amountList, btnAdd, btnClear, btnDone, btnEquals, calc, calcLabel,
                    guidelineDoneButtonEnd, guidelineFooter, guidelineHeaderStart, guidelineLeft,
                    guidelineRight, linearLayoutCompat, swipeSign);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, for example
        // com.zenlaro.android:id/btnClear, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
