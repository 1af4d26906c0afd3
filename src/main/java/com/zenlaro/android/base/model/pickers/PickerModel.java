/*
 * Persists picker rows in the pickermodel table through ORMLite. It does not extend
 * BasePickerModel: it declares its own id, pickerID and pickerValue columns and adds an int
 * groupID column. That lets rows in one table be filtered by group as well as by pickerID.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "pickermodel")
public class PickerModel {

    /**
     * These constants feed the columnName attributes below and can be reused in queries.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_GROUP_ID = "groupID";
    public static final String FIELD_PICKER_ID = "pickerID";
    public static final String FIELD_PICKER_VALUE= "pickerValue";


    /**
     * The primary key is not generated, so callers must pass a unique id.
     */
    @DatabaseField(id = true, columnName = FIELD_ID)
    public int id;
    @DatabaseField(columnName = FIELD_GROUP_ID)
    public int groupID;
    @DatabaseField(columnName = FIELD_PICKER_ID)
    public String pickerID;
    @DatabaseField(columnName = FIELD_PICKER_VALUE)
    public String pickerValue;

    public PickerModel() {
        // empty constructor for ormlite
    }

    public PickerModel(int id, int groupID, String pickerID, String pickerValue) {
        this.id = id;
        this.groupID = groupID;
        this.pickerID = pickerID;
        this.pickerValue = pickerValue;
    }
}
