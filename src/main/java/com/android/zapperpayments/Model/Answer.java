/*
 * Gson model of one answer to a question. It holds the question id and group id, the answer text,
 * the question text and a data type code. Values are set through the constructor and can be
 * changed afterward by setters, with no checks on any of them.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Answer implements Serializable {
    @SerializedName("QuestionId")
    private int questionId;

    @SerializedName("QuestionGroupId")
    private int questionGroupId;

    @SerializedName("AnswerValue")
    private String answerValue;

    @SerializedName("QuestionText")
    private String questionText;

    @SerializedName("DataTypeId")
    private int dataTypeId;

    /**
     * Takes every field in declaration order. A null answerValue or questionText is left out of
     * the output under Gson's default settings, not written as null.
     */
    public Answer(int questionId, int questionGroupId, String answerValue, String questionText, int dataTypeId) {
        this.questionId = questionId;
        this.questionGroupId = questionGroupId;
        this.answerValue = answerValue;
        this.questionText = questionText;
        this.dataTypeId = dataTypeId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionGroupId() {
        return questionGroupId;
    }

    public void setQuestionGroupId(int questionGroupId) {
        this.questionGroupId = questionGroupId;
    }

    public String getAnswerValue() {
        return answerValue;
    }

    public void setAnswerValue(String answerValue) {
        this.answerValue = answerValue;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public int getDataTypeId() {
        return dataTypeId;
    }

    public void setDataTypeId(int dataTypeId) {
        this.dataTypeId = dataTypeId;
    }
}
