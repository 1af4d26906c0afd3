/*
 * Builds an expandable group row: a header with a subclass-supplied content layout and a
 * right-hand icon, a body holding every sub-holder's view, and an optional footer. Clicking the
 * header hides the keyboard through an observer trigger, then toggles the body with a 300 ms
 * expand or collapse animation, restyles the header and calls the subclass's onCollapse hook.
 * While loading, the icon becomes a spinning spinner and header clicks are removed until loading
 * ends. Body layout passes are reported to observers as height changes.
 */
package com.zenlaro.android.payments.adapters.questions.view_holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.zappercode.internal.QuestionModel;
import com.zenlaro.android.R;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.util.Triggers;
import com.zenlaro.android.payments.adapters.questions.core.Enums;
import com.zenlaro.android.payments.adapters.questions.core.Interfaces;

import java.util.List;

public abstract class CollapsingQuestionGroupViewHolder extends QuestionGroupViewHolder {

    abstract int getHeaderLayoutResourceId();
    abstract void onCollapse(int visibility);

    private ViewGroup header;
    private AppCompatImageView headerRightIcon;
    private View headerBackgroundOverlay;
    private ViewGroup footer;
    private LinearLayoutCompat body;
    private View voucherView;
    /**
     * Package-private, so subclasses in this package may read or set it directly; it starts false
     * whatever the body's initial visibility is.
     */
    boolean isExpanded;

    /**
     * Used for user clicks only, which is what makes the toggle count as user-driven.
     */
    private final View.OnClickListener expandCollapseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            notifyObservers(Triggers.TRIGGER_HIDE_KEYBOARD);
            onExpandCollapse(true);
        }
    };

    public CollapsingQuestionGroupViewHolder(QuestionModel questionModel, List<Enums.QuestionSubTypeEnum> questionSubTypes) {
        super(questionModel, questionSubTypes);
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.item_base_question_group;
    }

    @CallSuper
    @Override
    public void onCreateViewHolder(LayoutInflater layoutInflater, View baseView) {

        super.onCreateViewHolder(layoutInflater, baseView);

        voucherView = baseView;

        header = baseView.findViewById(R.id.header);
        ViewGroup headerContent = baseView.findViewById(R.id.headerContent);
        headerRightIcon = baseView.findViewById(R.id.headerRightIcon);
        headerBackgroundOverlay = baseView.findViewById(R.id.headerBackgroundOverlay);
        layoutInflater.inflate(getHeaderLayoutResourceId(), headerContent, true);
        header.setOnClickListener(expandCollapseClickListener);

        body = baseView.findViewById(R.id.body);
        // Fires on every layout pass of the body, so observers hear about height changes while it
        // expands, collapses or gains content.
        body.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                notifyObservers(Triggers.ITEM_HEIGHT_CHANGE_VALUES);
            }
        });

        footer = baseView.findViewById(R.id.footer);

        // Each sub-holder's layout is inflated and added to the body in list order, then handed
        // to that sub-holder.
        for (Interfaces.Provider<? extends BaseQuestionViewHolder> subQuestion : getQuestionSubTypes()) {
            BaseQuestionViewHolder vh = subQuestion.provide();

            View view = layoutInflater.inflate(vh.getLayoutResourceId(), body, false);
            body.addView(view);
            // The sub-holder's view is already attached to the body when its creation hook runs.
            vh.onCreateViewHolder(layoutInflater, view);
        }
        int footerLayoutResourceId = getFooterLayoutResourceId();

        // The footer is only made visible and filled when a subclass returns a positive id; the
        // default returns 0.
        if (footerLayoutResourceId > 0) {
            footer.setVisibility(View.VISIBLE);
            layoutInflater.inflate(footerLayoutResourceId, footer, true);
        }

        // Initial styling follows the body's visibility as inflated, not isExpanded.
        applyViewStyles(body.getVisibility());
    }

    /**
     * VISIBLE turns the chevron up (180 degrees) and GONE turns it down (0); any other visibility,
     * such as INVISIBLE, leaves the rotation as it is.
     */
    private void applyViewStyles(int visibility) {
        int color;
        switch (visibility) {
            case View.VISIBLE:
                color = R.color.off_white;
                headerRightIcon.setRotation(180);
                break;
            case View.GONE:
                color = R.color.off_white;
                headerRightIcon.setRotation(0);
                break;
            default:
                color = Color.WHITE;
                break;
        }

        header.setBackgroundResource(color);
        body.setBackgroundResource(color);
        voucherView.setBackgroundResource(color);
    }

    public void setHeaderBackgroundOverlay(int headerBackgroundOverlayId) {
        // A positive id shows the overlay and becomes the background of the whole item; otherwise
        // the overlay is hidden and the background is left unchanged.
        if (headerBackgroundOverlayId > 0) {
            headerBackgroundOverlay.setVisibility(View.VISIBLE);
            voucherView.setBackgroundResource(headerBackgroundOverlayId);
        } else {
            headerBackgroundOverlay.setVisibility(View.GONE);
        }
    }

    public void setLoading(boolean isLoading) {

        // if cell was expanded when loading began, view will stay expanded - this is the desired behaviour

        headerRightIcon.setRotation(0);
        if (isLoading) {
            Animation rotation = AnimationUtils.loadAnimation(headerRightIcon.getContext(), R.anim.rotate);
            rotation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            // Passing a null listener removes header clicks, so the group cannot be toggled while
            // the spinner shows.
            setupHeaderAction(R.drawable.voucher_spinner, null, rotation);
        } else {
            setupHeaderActionAsExpandCollapse();
            // The rotation was reset to 0 above, so an expanded group needs its styles reapplied
            // to point the chevron up again.
            if (isExpanded()){
                applyViewStyles(View.VISIBLE);
            }
        }
    }

    public void setupHeaderActionAsExpandCollapse() {
        setupHeaderAction(R.drawable.ic_chevron_down_grey, expandCollapseClickListener, null);
    }

    public void setupHeaderAction(@DrawableRes int resId, View.OnClickListener listener, Animation animation) {

        // Stops any running spinner before the icon or its visibility changes.
        headerRightIcon.clearAnimation();

        // -1 hides the icon; the listener is still applied, and null leaves the header
        // unclickable.
        if (resId != -1) {
            headerRightIcon.setVisibility(View.VISIBLE);
            headerRightIcon.setImageResource(resId);

            if (animation != null) {
                headerRightIcon.startAnimation(animation);
            }

        } else {
            headerRightIcon.setVisibility(View.GONE);
        }

        header.setOnClickListener(listener);
    }

    public void showFooter(boolean show) {

        if (show) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    public boolean isFooterShowing() {
        return footer.getVisibility() == View.VISIBLE;
    }

    /**
     * Programmatic toggle; because fromUser is false, no collapse trigger is sent to observers.
     */
    public void onExpandCollapse() {
        onExpandCollapse(false);
    }

    private void onExpandCollapse(boolean fromUser) {
        // Computed from the state before toggling: a collapsed group gets VISIBLE, its body
        // expands over 300 ms and isExpanded becomes true.
        int visibility = isExpanded() ? View.GONE : View.VISIBLE;
        applyViewStyles(visibility);

        if (!isExpanded()) {
            ZapperAnimationUtil.expand(body, 300L, null);
            isExpanded = true;
        } else if (isExpanded) {
            isExpanded = false;
            ZapperAnimationUtil.collapse(body, 300L, null);
        }

        // Only a user click that ends in the expanded state notifies observers, so the trigger
        // always carries true; a click that collapses sends nothing.
        if (fromUser && isExpanded()) {
            notifyObservers(Triggers.createOnGroupViewHolderCollapseTrigger(isExpanded()));
        }

        // The hook receives the new body visibility, VISIBLE after expanding and GONE after
        // collapsing.
        onCollapse(visibility);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Zero means no footer layout; subclasses return a layout id to get one.
     */
    public int getFooterLayoutResourceId() {
        return 0;
    }
}
