/*
 * Declares storage for questions fetched by int id, with seeding and clearTable, plus a write-only
 * save for question exception records.
 */
package com.zenlaro.android.base.repository.interfaces;

import com.zenlaro.android.base.model.QuestionExceptionModel;
import com.zenlaro.android.base.model.QuestionModel;

public interface QuestionsRepository extends Repository {

    // CRUD on QuestionModel
    void seedQuestionData();
    void saveQuestion(QuestionModel question);
    QuestionModel getQuestion(int questionId);
    void clearTable();

    //CRUD on QuestionExceptionModel
    void saveQuestionException(QuestionExceptionModel questionExceptionModel);
}
