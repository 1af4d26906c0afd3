/*
 * Serializable holder for one question of a code, with public fields and matching accessors.
 */
package com.android.zappercode.internal;

import com.android.zappercode.model.PaymentField;

import java.io.Serializable;

/**
 * One question of a code: its id (the payment field type), answer, question type, text and group.
 */
public class QuestionModel implements Serializable {

    public int id;
    public String answer;
    public int type;
    public String text;
    public boolean optional;
    public int groupId;

    public QuestionModel() {
    }

    /**
     * Leaves answer and text null and type 0 until they are set.
     */
    public QuestionModel(int id, int groupId, boolean optional) {
        this.id = id;
        this.groupId = groupId;
        this.optional = optional;
    }

    /**
     * The field's state becomes the question type (hidden and read-only share their numbers).
     */
    public static QuestionModel parse(PaymentField field) {
        // Copies the field's type, value, state and custom text directly; optional stays false and
        // groupId stays 0.
        QuestionModel question = new QuestionModel();
        question.id = field.type;
        question.answer = field.value;
        question.type = field.state;
        question.text = field.customText;
        return question;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getOptional() {
        return optional;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
