/*
 * Stores picker entries in the ORMLite table "pickermodel". Each row has an id primary key, a
 * group id, a picker id and a display value. The FIELD_ constants give queries the same column
 * names that the annotations declare.
 */
package com.zenlaro.android.model.pickers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "pickermodel")
public class PickerModel {

	/**
	 * Column for groupID, which sorts picker entries into groups.
	 */
	public static final String FIELD_GROUP_ID = "groupID";

	public static final String FIELD_ID = "id";

	public static final String FIELD_PICKER_VALUE = "pickerValue";

	public static final String FIELD_PICKER_ID = "pickerID";

	/**
	 * Primary key, so the id must be unique across the table.
	 */
	@DatabaseField(id = true, columnName = FIELD_ID)
	public int id;

	@DatabaseField(columnName = FIELD_GROUP_ID)
	public int groupID;

	@DatabaseField(columnName = FIELD_PICKER_ID)
	public String pickerID;

	@DatabaseField(columnName = FIELD_PICKER_VALUE)
	public String pickerValue;

	/**
	 * ORMLite needs this no-argument constructor to build objects from rows.
	 */
	public PickerModel() {

	}

	public PickerModel(int id, int groupID, String pickerID, String pickerValue) {
		// Calls Object's constructor; it has no effect beyond the implicit call.
		super();
		this.id = id;
		this.groupID = groupID;
		this.pickerID = pickerID;
		this.pickerValue = pickerValue;
	}

}
