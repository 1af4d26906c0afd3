package com.zenlaro.android.base.events;

import android.util.SparseArray;

import com.zenlaro.android.base.eventbus.event.EventBase;

import la.droid.lib.zapper.model.QuestionModel;

/**
 * Carries new questions grouped by key: the outer array holds groups and each inner array holds
 * that group's questions.
 */
public class SeedNewQuestionsFinished extends EventBase {
    private SparseArray<SparseArray<QuestionModel>> questionGroupSparseArray;

    /**
     * Signals that seeding new questions is finished.
     *
     * @param questionGroupSparseArray
     *            A {@link SparseArray} of question groups, each a {@link SparseArray} of questions.
     */
    public SeedNewQuestionsFinished(final SparseArray<SparseArray<QuestionModel>> questionGroupSparseArray) {
        // The nested arrays are stored as passed, so later changes by the sender show up here.
        this.questionGroupSparseArray = questionGroupSparseArray;
    }

    public SparseArray<SparseArray<QuestionModel>> getQuestionGroupSparseArray() {
        return questionGroupSparseArray;
    }
}
