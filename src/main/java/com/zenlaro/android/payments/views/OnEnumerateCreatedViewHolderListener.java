/*
 * Package-private callback that receives a question view holder and returns a boolean.
 */
package com.zenlaro.android.payments.views;

import com.zenlaro.android.payments.adapters.questions.view_holder.BaseQuestionViewHolder;

interface OnEnumerateCreatedViewHolderListener {

    public boolean onEnumerate(BaseQuestionViewHolder qvh);
}
