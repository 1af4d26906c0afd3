/*
 * Title picker rows stored in table titlepickermodel, using the columns inherited from
 * BasePickerModel.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "titlepickermodel")
public class TitlePickerModel extends BasePickerModel {

    public TitlePickerModel() {
        // empty constructor for ormlite
    }

    public TitlePickerModel(int id, String pickerId, String pickerValue) {
        super(id, pickerId, pickerValue);
    }
}
