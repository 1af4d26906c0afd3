package com.zenlaro.android.payments.adapters.questions.provider;

import com.zenlaro.android.payments.adapters.questions.view_holder.SubQuestionViewHolder;

/**
 * SubQuestionViewHolder Provider
 */
public abstract class SubQuestionViewHolderProvider<T extends SubQuestionViewHolder> extends CaptureProvider<T> {
}
