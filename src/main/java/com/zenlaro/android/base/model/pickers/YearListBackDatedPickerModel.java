/*
 * Back-dated year list picker rows stored in table yearlistbackdatedpickermodel, using the columns
 * inherited from BasePickerModel.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "yearlistbackdatedpickermodel")
public class YearListBackDatedPickerModel extends BasePickerModel {

    public YearListBackDatedPickerModel() {
        // empty constructor for ormlite
    }

    public YearListBackDatedPickerModel(int id, String pickerId, String pickerValue) {
        super(id, pickerId, pickerValue);
    }
}
