/*
 * Holds one question record for Gson to map to and from JSON, and for Java serialization. Each
 * field is bound to a capitalised JSON key and has a plain getter and setter with no checks. Null
 * text is accepted as is.
 */
package com.android.zappercode.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewQuestion implements Serializable {
    /**
     * A fixed UID keeps instances that were serialized earlier readable after fields change
     * compatibly.
     */
    private static final long serialVersionUID = -7518382962956282833L;

    @SerializedName("Id")
    @Expose
    private int id;

    @SerializedName("Text")
    @Expose
    private String text;

    @SerializedName("DoNotStore")
    @Expose
    private boolean doNotStore;

    @SerializedName("StoreEncrypted")
    @Expose
    private boolean storeEncrypted;

    @SerializedName("QuestionDataTypeId")
    @Expose
    private int questionDataTypeId;

    @SerializedName("QuestionPickerListId")
    @Expose
    private int questionPickerListId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isDoNotStore() {
        return doNotStore;
    }

    public void setDoNotStore(boolean doNotStore) {
        this.doNotStore = doNotStore;
    }

    public boolean isStoreEncrypted() {
        return storeEncrypted;
    }

    public void setStoreEncrypted(boolean storeEncrypted) {
        this.storeEncrypted = storeEncrypted;
    }

    public int getQuestionDataTypeId() {
        return questionDataTypeId;
    }

    public void setQuestionDataTypeId(int questionDataTypeId) {
        this.questionDataTypeId = questionDataTypeId;
    }

    public int getQuestionPickerListId() {
        return questionPickerListId;
    }

    public void setQuestionPickerListId(int questionPickerListId) {
        this.questionPickerListId = questionPickerListId;
    }
}
