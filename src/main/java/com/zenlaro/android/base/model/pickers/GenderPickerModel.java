/*
 * Gender picker rows stored in table genderpickermodel, using the columns inherited from
 * BasePickerModel.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "genderpickermodel")
public class GenderPickerModel extends BasePickerModel{

    public GenderPickerModel() {
        // empty constructor for ormlite
    }

    public GenderPickerModel(int id, String pickerId, String pickerValue) {
        super(id, pickerId, pickerValue);
    }

}
