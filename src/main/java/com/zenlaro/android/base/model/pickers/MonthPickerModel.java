/*
 * Month picker rows stored in table monthpickermodel, using the columns inherited from
 * BasePickerModel.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "monthpickermodel")
public class MonthPickerModel extends BasePickerModel {

    public MonthPickerModel() {
        // empty constructor for ormlite
    }

    public MonthPickerModel(int id, String pickerId, String pickerValue) {
        super(id, pickerId, pickerValue);
    }
}
