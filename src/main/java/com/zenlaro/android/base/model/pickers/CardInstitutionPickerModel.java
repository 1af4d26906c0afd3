/*
 * Card institution picker rows stored in table cardinstitutionpickermodel, using the id, pickerID
 * and pickerValue columns from BasePickerModel.
 */
package com.zenlaro.android.base.model.pickers;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cardinstitutionpickermodel")
public class CardInstitutionPickerModel extends BasePickerModel
{

    public CardInstitutionPickerModel()
    {
        // empty constructor for ormlite
    }

    public CardInstitutionPickerModel(int id, String pickerId, String pickerValue)
    {
        super(id, pickerId, pickerValue);
    }
}
