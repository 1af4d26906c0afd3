/*
 * Shared ORMLite column layout for picker lookup rows: an int id primary key plus pickerID and
 * pickerValue strings. It has no table annotation, so each subclass names its own table and
 * inherits these three columns.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.field.DatabaseField;

public class BasePickerModel
{

    /**
     * Public column names let query builders refer to columns without repeating literals.
     */
    public static final String FIELD_ID           = "id";
    public static final String FIELD_PICKER_ID    = "pickerID";
    public static final String FIELD_PICKER_VALUE = "pickerValue";

    /**
     * id = true without generatedId means the caller must supply a unique id.
     */
    @DatabaseField(id = true, columnName = FIELD_ID)
    public int id;
    @DatabaseField(columnName = FIELD_PICKER_ID)
    public String pickerID;
    @DatabaseField(columnName = FIELD_PICKER_VALUE)
    public String pickerValue;

    public BasePickerModel()
    {
        // empty constructor for ormlite
    }

    public BasePickerModel(int id, String pickerID, String pickerValue)
    {
        this.id = id;
        this.pickerID = pickerID;
        this.pickerValue = pickerValue;

    }
}
