/*
 * ORMLite row holding a condition and a message string for a question, keyed by question id;
 * because questionId is the id column, each question has at most one such row.
 */
package com.zenlaro.android.base.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "questionexceptionmodel")
public class QuestionExceptionModel {

  public static final String FIELD_QUESTION_ID = "questionId";
  public static final String FIELD_CONDITION = "condition";
  public static final String FIELD_MESSAGE = "message";

  public QuestionExceptionModel() {};
  public QuestionExceptionModel(int id, String condition, String message) {
    questionId = id;
    this.condition = condition;
    this.message = message;
  }

  @DatabaseField(columnName = FIELD_QUESTION_ID, id = true)
  private int questionId;

  /**
   * condition and message are public and have no getters, so callers read and write them directly.
   */
  @DatabaseField(columnName = FIELD_CONDITION)
  public String condition;

  @DatabaseField(columnName = FIELD_MESSAGE)
  public String message;

}
