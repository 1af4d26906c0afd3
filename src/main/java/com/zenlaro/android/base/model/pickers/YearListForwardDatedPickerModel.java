/*
 * Forward-dated year list picker rows stored in table yearlistforwarddatedpickermodel, using the
 * columns inherited from BasePickerModel.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "yearlistforwarddatedpickermodel")
public class YearListForwardDatedPickerModel extends BasePickerModel {

    public YearListForwardDatedPickerModel() {
        // empty constructor for ormlite
    }

    public YearListForwardDatedPickerModel(int id, String pickerId, String pickerValue) {
        super(id, pickerId, pickerValue);
    }
}
