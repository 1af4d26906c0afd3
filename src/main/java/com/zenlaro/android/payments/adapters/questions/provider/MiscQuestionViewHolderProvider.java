package com.zenlaro.android.payments.adapters.questions.provider;

import com.zenlaro.android.payments.adapters.questions.view_holder.MiscQuestionViewHolder;

/**
 * MiscQuestionViewHolderProvider Provider
 */
public abstract class MiscQuestionViewHolderProvider<T extends MiscQuestionViewHolder> extends CaptureProvider<T> {
}
