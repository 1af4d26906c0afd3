/*
 * Gson model grouping two lists of Answer objects, written as "Answers" and "DynamicAnswers".
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DynamicFields implements Serializable {

    @SerializedName("Answers")
    private List<Answer> answers;

    @SerializedName("DynamicAnswers")
    private List<Answer> dynamicAnswers;

    /**
     * Keeps the caller's list references instead of copying them. Later edits to those lists
     * therefore show up when this object is serialized.
     */
    public DynamicFields(List<Answer> answers, List<Answer> dynamicAnswers) {
        this.answers = answers;
        this.dynamicAnswers = dynamicAnswers;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public List<Answer> getDynamicAnswers() {
        return dynamicAnswers;
    }

    public void setDynamicAnswers(List<Answer> dynamicAnswers) {
        this.dynamicAnswers = dynamicAnswers;
    }
}
