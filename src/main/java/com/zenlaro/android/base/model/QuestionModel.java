/*
 * ORMLite row describing one question: its text, two storage flags, a data type id and a picker
 * list id, keyed by the question id. Values arrive through the six-argument constructor or from
 * ORMLite loading a row, and are read back only through getters. The exceptions list sits beside
 * these columns but has no @DatabaseField, so ORMLite neither saves nor loads it.
 */
package com.zenlaro.android.base.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import la.droid.lib.zapper.remote.objects.QuestionException;

@DatabaseTable(tableName = "questionmodel")
public class QuestionModel {

  public static final String FIELD_ID = "id";
  public static final String FIELD_TEXT = "text";
  public static final String FIELD_DO_NOT_STORE = "doNotStore";
  public static final String FIELD_STORE_ENCRYPTED = "storeEncrypted";
  public static final String FIELD_QUESTION_DATA_TYPE_ID = "questionDataTypeId";
  public static final String FIELD_QUESTION_PICKER_LIST_ID = "questionPickerListId";

  /**
   * ORMLite needs this no-argument constructor to build objects when reading rows.
   */
  public QuestionModel() {
  }

  public QuestionModel(int id,
                       String text,
                       boolean doNotStore,
                       boolean storeEncrypted,
                       int questionDataTypeId,
                       int questionPickerListId) {
    this.id = id;
    this.text = text;
    this.doNotStore = doNotStore;
    this.storeEncrypted = storeEncrypted;
    this.questionDataTypeId = questionDataTypeId;
    this.questionPickerListId = questionPickerListId;
  }

  /**
   * The primary key comes from the caller or the stored row; it is not generated by the database.
   */
  @DatabaseField(columnName = FIELD_ID, id = true)
  private int id;

  @DatabaseField(columnName = FIELD_TEXT)
  private String text;

  @DatabaseField(columnName = FIELD_DO_NOT_STORE)
  private boolean doNotStore;

  @DatabaseField(columnName = FIELD_STORE_ENCRYPTED)
  private boolean storeEncrypted;

  @DatabaseField(columnName = FIELD_QUESTION_DATA_TYPE_ID)
  private int questionDataTypeId;

  @DatabaseField(columnName = FIELD_QUESTION_PICKER_LIST_ID)
  private int questionPickerListId;

  private List<QuestionException> exceptions;

  public int getId() {
    return id;
  }

  public String getText() {
    return text;
  }

  public boolean isDoNotStore() {
    return doNotStore;
  }

  public boolean isStoreEncrypted() {
    return storeEncrypted;
  }

  public int getQuestionDataTypeId() {
    return questionDataTypeId;
  }

  public int getQuestionPickerListId() {
    return questionPickerListId;
  }

  /**
   * Returns the held list itself, not a copy, so changes made through it show in this model; it is
   * null if the field was never assigned.
   */
  public List<QuestionException> getExceptions() {
    return exceptions;
  }
}
