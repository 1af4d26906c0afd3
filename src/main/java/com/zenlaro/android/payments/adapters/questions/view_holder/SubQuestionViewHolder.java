/*
 * Abstract question holder that only passes its question up to BaseQuestionViewHolder.
 */
package com.zenlaro.android.payments.adapters.questions.view_holder;

import com.android.zappercode.internal.QuestionModel;

public abstract class SubQuestionViewHolder extends BaseQuestionViewHolder {
    public SubQuestionViewHolder(QuestionModel question) {
        super(question);
    }
}
