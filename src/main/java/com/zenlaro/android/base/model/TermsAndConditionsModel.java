/*
 * Holds one terms-and-conditions record, mapped by ORMLite annotations to the
 * termsandconditionsmodel table, with every field marked for Gson through @Expose. The FIELD_
 * constants name the columns, so the annotations and any query can share one spelling.
 */
package com.zenlaro.android.base.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "termsandconditionsmodel")
public class TermsAndConditionsModel {
    /**
     * Each constant feeds a columnName below, so changing its text renames the stored column.
     */
    public static final String FIELD_ID                     = "TermsAndConditionsId";
    public static final String FIELD_LAST_SYNC_DATE         = "LastSyncDate";
    public static final String FIELD_LANGUAGE               = "Language";
    public static final String FIELD_TERMS_USE              = "TermsUse";
    public static final String FIELD_TERMS_AND_CONDITIONS   = "TermsConditions";
    public static final String FIELD_PRIVACY                = "Privacy";
    public static final String FIELD_LAST_MODIFIED          = "LastModified";

    /**
     * With generatedId, the database assigns this value when a row is created.
     */
    @Expose
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    public long TermsAndConditionsId;

    @Expose
    @DatabaseField(columnName = FIELD_LANGUAGE)
    public String Language;

    @Expose
    @DatabaseField(columnName = FIELD_TERMS_AND_CONDITIONS)
    public String TermsConditions;

    @Expose
    @DatabaseField(columnName = FIELD_TERMS_USE)
    public String TermsUse;

    @Expose
    @DatabaseField(columnName = FIELD_PRIVACY)
    public String Privacy;

    @Expose
    @DatabaseField(columnName = FIELD_LAST_SYNC_DATE)
    public Date LastSyncDate;

    @Expose
    public boolean IsSuccess;

    @Expose
    @DatabaseField(columnName = FIELD_LAST_MODIFIED)
    public Date LastModified;

}
