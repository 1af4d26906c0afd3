/*
 * Stores a question definition as an ORMLite row in questionmodel. Each row holds the question
 * text, flags for whether answers are not stored or are stored encrypted, and ids for its data
 * type and picker list. The full constructor sets every column, and the class offers only getters.
 */
package com.zenlaro.android.model;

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
     * The id is the primary key and is not generated, so the caller supplies it.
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

    public List<QuestionException> getExceptions() {
        return exceptions;
    }
}
