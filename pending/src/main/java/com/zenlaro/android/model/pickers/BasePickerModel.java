/*
 * Maps a picker row to ORMLite columns: an id primary key, a picker id and a picker value. It
 * carries no @DatabaseTable annotation of its own.
 */
package com.zenlaro.android.model.pickers;

import com.j256.ormlite.field.DatabaseField;

public class BasePickerModel {

    /**
     * Column-name constants, so queries can refer to the same names the annotations use.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_PICKER_VALUE = "pickerValue";
    public static final String FIELD_PICKER_ID = "pickerID";

	@DatabaseField(id = true, columnName = FIELD_ID)
	public int id;

	@DatabaseField(columnName = FIELD_PICKER_ID)
	public String pickerID;

    @DatabaseField(columnName = FIELD_PICKER_VALUE)
	public String pickerValue;

    /**
     * The empty constructor lets ORMLite create instances when it reads rows.
     */
    public BasePickerModel() {

	}

	public BasePickerModel(int id, String pickerID, String pickerValue) {
        this.id = id;
        this.pickerID = pickerID;
		this.pickerValue = pickerValue;
	}
}
