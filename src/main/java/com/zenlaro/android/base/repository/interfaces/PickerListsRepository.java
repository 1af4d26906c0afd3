/*
 * Declares storage for picker option lists such as gender, title, years, months, card types and
 * tip or split percentages. Each list has a typed load method and a matching save method taking a
 * PickerOptionList; loadPickerList instead selects by an int picker type and returns the base
 * PickerModel.
 */
package com.zenlaro.android.base.repository.interfaces;

import com.zenlaro.android.base.model.pickers.CardAccountTypePickerModel;
import com.zenlaro.android.base.model.pickers.CardInstitutionPickerModel;
import com.zenlaro.android.base.model.pickers.GenderPickerModel;
import com.zenlaro.android.base.model.pickers.MonthPickerModel;
import com.zenlaro.android.base.model.pickers.PickerModel;
import com.zenlaro.android.base.model.pickers.SplitBillByPercentagePickerModel;
import com.zenlaro.android.base.model.pickers.TipPercentagePickerModel;
import com.zenlaro.android.base.model.pickers.TitlePickerModel;
import com.zenlaro.android.base.model.pickers.YearListBackDatedPickerModel;
import com.zenlaro.android.base.model.pickers.YearListForwardDatedPickerModel;
import com.zenlaro.android.base.model.pickers.YearPickerModel;

import java.util.List;

import la.droid.lib.zapper.remote.objects.PickerOptionList;

public interface PickerListsRepository extends Repository {
    // CRUD on PickerOptionList
    void savePickerList(PickerOptionList pickerList);
    /**
     * Takes a batch of lists in one call, next to savePickerList for a single one.
     */
    void savePickerOptions(List<PickerOptionList> pickerOptions);
    /**
     * clearTable and seedDefaultValues together give a way to empty and reseed the table.
     */
    void clearTable();
    List<GenderPickerModel> loadGenderList();
    void seedDefaultValues();
    List<TitlePickerModel> loadTitleList();
    List<YearPickerModel> loadYearList();
    List<YearListBackDatedPickerModel> loadYearListBackDatedList();
    List<YearListForwardDatedPickerModel> loadYearListForwardDatedList();
    List<MonthPickerModel> loadMonthList();
    List<CardAccountTypePickerModel> loadCardAccountTypeList();
    List<CardInstitutionPickerModel> loadCardInstitutionList();
    List<TipPercentagePickerModel> loadTipPercentageList();
    List<SplitBillByPercentagePickerModel> loadSplitBillByPercentageList();
    /**
     * Returns the untyped base model, so callers needing a specific picker subclass use the typed
     * load methods above.
     */
    List<PickerModel> loadPickerList(final int pickerType);
    /**
     * Each save from here down takes one PickerOptionList and pairs with the load method of the
     * same list name above.
     */
    void saveMonthList(PickerOptionList monthList);
    void saveGenderList(PickerOptionList monthList);
    void saveTitleList(PickerOptionList monthList);
    void saveYearList(PickerOptionList monthList);
    void saveYearListBackDated(PickerOptionList monthList);
    void saveYearListForwardDated(PickerOptionList monthList);
    void saveCardAccountTypeList(PickerOptionList monthList);
    void saveCardInstitutionList(PickerOptionList monthList);
    void saveTipPercentageList(PickerOptionList monthList);
    void saveSplitBillByPercentageList(PickerOptionList monthList);
}
