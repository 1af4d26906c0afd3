/*
 * Stores one exception rule for a question, made of a condition string and its message, as an
 * ORMLite row keyed by question id.
 */
package com.zenlaro.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "questionexceptionmodel")
public class QuestionExceptionModel {

    public static final String FIELD_QUESTION_ID = "questionId";
    public static final String FIELD_CONDITION = "condition";
    public static final String FIELD_MESSAGE = "message";

    /**
     * questionId is the non-generated primary key, so a question can have only one stored
     * exception row. The no-argument constructor lets ORMLite build the object when reading rows.
     */
    @DatabaseField(columnName = FIELD_QUESTION_ID, id = true)
    private int questionId;

    @DatabaseField(columnName = FIELD_CONDITION)
    public String condition;

    @DatabaseField(columnName = FIELD_MESSAGE)
    public String message;

    public QuestionExceptionModel() {

    }

    public QuestionExceptionModel(int questionId,
                                  String condition,
                                  String message) {

        this.questionId = questionId;
        this.condition = condition;
        this.message = message;
    }
}
