/*
 * Card account type picker rows stored in table cardaccounttypepickermodel, using the id, pickerID
 * and pickerValue columns from BasePickerModel.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cardaccounttypepickermodel")
public class CardAccountTypePickerModel extends BasePickerModel
{


    public CardAccountTypePickerModel()
    {
        // empty constructor for ormlite
    }

    public CardAccountTypePickerModel(int id, String pickerId, String pickerValue)
    {
        super(id, pickerId, pickerValue);
    }
}
