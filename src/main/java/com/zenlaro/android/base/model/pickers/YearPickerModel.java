/*
 * Year picker rows stored in table yearpickermodel, using the columns inherited from
 * BasePickerModel.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "yearpickermodel")
public class YearPickerModel extends BasePickerModel {

    public YearPickerModel() {
        // empty constructor for ormlite
    }

    public YearPickerModel(int id, String pickerId, String pickerValue) {
        super(id, pickerId, pickerValue);
    }
}
