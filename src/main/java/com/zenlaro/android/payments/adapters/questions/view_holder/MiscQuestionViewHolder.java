/*
 * Abstract single-question holder that adds nothing beyond passing its question up the hierarchy.
 */
package com.zenlaro.android.payments.adapters.questions.view_holder;

import com.android.zappercode.internal.QuestionModel;

public abstract class MiscQuestionViewHolder extends BaseSingleQuestionViewHolder {
    public MiscQuestionViewHolder(QuestionModel question) {
        super(question);
    }
}
