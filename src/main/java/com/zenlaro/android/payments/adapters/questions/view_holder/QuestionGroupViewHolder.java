/*
 * Groups several sub-holders under one question: the constructor turns each sub-type enum into a
 * provider built from the group's question, and bind, onCalculated, provision and addObserver then
 * forward to every provided sub-holder. Forwarding of updates skips any sub-holder whose view is
 * not created yet, while observers are added to all of them.
 */
package com.zenlaro.android.payments.adapters.questions.view_holder;

import androidx.annotation.CallSuper;

import com.android.zappercode.internal.QuestionModel;
import com.zenlaro.android.payments.adapters.questions.core.Enums;
import com.zenlaro.android.payments.adapters.questions.core.Interfaces;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public abstract class QuestionGroupViewHolder extends BaseQuestionViewHolder {

    /**
     * Filled once in the constructor, in the order of the given enums, which is also the order the
     * sub-holders are laid out elsewhere.
     */
    private List<Interfaces.Provider<? extends BaseQuestionViewHolder>> questionSubTypes = new ArrayList<>();

    public QuestionGroupViewHolder(QuestionModel questionModel, List<Enums.QuestionSubTypeEnum> questionSubTypeEnums) {
        super(questionModel);

        for (Enums.QuestionSubTypeEnum subOption : questionSubTypeEnums) {
            // Each enum constant must also implement Provider2 or the cast throws
            // ClassCastException; it receives the group's question and returns a provider for that
            // sub-holder.
            questionSubTypes.add(((Interfaces.Provider2<Interfaces.Provider<? extends BaseQuestionViewHolder>, QuestionModel>) subOption)
                    .provide(getQuestion()));
        }
    }

    public List<Interfaces.Provider<? extends BaseQuestionViewHolder>> getQuestionSubTypes() {
        return questionSubTypes;
    }

    @CallSuper
    @Override
    public void bind(TransactionPayment transactionModel) {
        for (Interfaces.Provider<? extends BaseQuestionViewHolder> subQuestion : questionSubTypes) {
            BaseQuestionViewHolder subQuestionVH = subQuestion.provide();
            if (!subQuestionVH.isCreated()) {
                continue;
            }
            subQuestionVH.bind(transactionModel);
        }
    }

    @CallSuper
    @Override
    public void onCalculated(TransactionPayment transactionModel) {
        // The base call binds the group, and with it its created sub-holders, only when this
        // group's own view exists; each created sub-holder then gets its own onCalculated.
        super.onCalculated(transactionModel);

        for (Interfaces.Provider<? extends BaseQuestionViewHolder> subQuestion : questionSubTypes) {
            BaseQuestionViewHolder subQuestionVH = subQuestion.provide();
            if (!subQuestionVH.isCreated()) {
                continue;
            }
            subQuestionVH.onCalculated(transactionModel);
        }
    }

    @CallSuper
    @Override
    public void provision(String category, TransactionPayment transactionModel) {
        // Passes the category on unchanged; keys routed here never include the recalculate key,
        // which goes to onCalculated instead.
        for (Interfaces.Provider<? extends BaseQuestionViewHolder> subQuestion : questionSubTypes) {
            BaseQuestionViewHolder subQuestionVH = subQuestion.provide();
            if (!subQuestionVH.isCreated()) {
                continue;
            }
            subQuestionVH.provision(category, transactionModel);
        }
    }

    @Override
    public synchronized void addObserver(Observer observer) {
        // Observers are added to the group and to every sub-holder, created or not, so triggers
        // from any sub-holder reach the same observer.
        super.addObserver(observer);

        for (Interfaces.Provider<? extends BaseQuestionViewHolder> subQuestion : questionSubTypes) {
            BaseQuestionViewHolder subQuestionVH = subQuestion.provide();
            subQuestionVH.addObserver(observer);
        }
    }
}
