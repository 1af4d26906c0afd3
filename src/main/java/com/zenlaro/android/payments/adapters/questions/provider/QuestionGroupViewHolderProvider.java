package com.zenlaro.android.payments.adapters.questions.provider;

import com.zenlaro.android.payments.adapters.questions.view_holder.QuestionGroupViewHolder;

/**
 * QuestionGroupViewHolder Provider
 */
public abstract class QuestionGroupViewHolderProvider<T extends QuestionGroupViewHolder> extends CaptureProvider<T> {
}
