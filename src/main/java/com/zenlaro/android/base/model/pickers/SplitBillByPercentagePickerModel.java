/*
 * Split-bill percentage picker rows stored in table splitbillbypercentagepickermodel, using the
 * id, pickerID and pickerValue columns from BasePickerModel.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "splitbillbypercentagepickermodel")
public class SplitBillByPercentagePickerModel extends BasePickerModel {

    public SplitBillByPercentagePickerModel() {
        // empty constructor for ormlite
    }

    public SplitBillByPercentagePickerModel(int id, String pickerId, String pickerValue) {
        super(id, pickerId, pickerValue);
    }


}
