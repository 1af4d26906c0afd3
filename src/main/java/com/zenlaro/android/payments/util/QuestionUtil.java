/*
 * Looks up, among the question models held by a transaction payment's zapper code, the model whose
 * id equals the given enum's id, and returns null when no model matches.
 */
package com.zenlaro.android.payments.util;

import com.android.zappercode.internal.QuestionModel;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.util.ArrayList;

import la.droid.lib.zapper.constant.QuestionEnum;

public class QuestionUtil {

    public static QuestionModel getQuestionByEnum(TransactionPayment transactionPayment, QuestionEnum questionEnum) {
        ArrayList<QuestionModel> questionModels = new ArrayList<>();
        // A null or empty list leaves the copy empty, so the loop is skipped and null is returned.
        if(transactionPayment.getZapperCode().getQuestionModels() != null && transactionPayment.getZapperCode().getQuestionModels().size() > 0) questionModels.addAll(transactionPayment.getZapperCode().getQuestionModels());

        for(QuestionModel questionModel : questionModels){
            if(questionEnum.getId() == questionModel.getId()) return questionModel;
        }
        return null;
    }

}
