/*
 * Tip percentage picker rows stored in table tippercentagepickermodel, using the id, pickerID and
 * pickerValue columns from BasePickerModel.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tippercentagepickermodel")
public class TipPercentagePickerModel extends BasePickerModel {

    public TipPercentagePickerModel() {
        // empty constructor for ormlite
    }

    public TipPercentagePickerModel(int id, String pickerId, String pickerValue) {
        super(id, pickerId, pickerValue);
    }

}
