/*
 * Lays out a single question: the shared item_base_single_question container is set up by the base
 * class first, then the subclass's content layout is inflated into it and passed to the
 * three-argument hook together with the container. Both abstract hooks are package-private, so
 * implementations must live in this package.
 */
package com.zenlaro.android.payments.adapters.questions.view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import com.android.zappercode.internal.QuestionModel;
import com.zenlaro.android.R;

public abstract class BaseSingleQuestionViewHolder extends BaseQuestionViewHolder {

    abstract void onCreateViewHolder(LayoutInflater layoutInflater, View baseView, View view);
    abstract int getContentLayoutResourceId();

    public BaseSingleQuestionViewHolder(QuestionModel question) {
        super(question);
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.item_base_single_question;
    }

    @CallSuper
    @Override
    public final void onCreateViewHolder(LayoutInflater layoutInflater, View baseView) {
        super.onCreateViewHolder(layoutInflater, baseView);

        // The shared layout's root must be a LinearLayout or this cast throws.
        LinearLayout container = (LinearLayout) baseView;
        // Inflated without attaching so it can be inserted at index 0, ahead of the views the
        // shared layout already holds.
        View view = layoutInflater.inflate(getContentLayoutResourceId(), container, false);
        container.addView(view, 0);

        onCreateViewHolder(layoutInflater, baseView, view);
    }
}
