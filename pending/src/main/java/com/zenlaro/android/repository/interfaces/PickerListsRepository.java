package com.zenlaro.android.repository.interfaces;

import com.zenlaro.android.model.pickers.CardAccountTypePickerModel;
import com.zenlaro.android.model.pickers.CardInstitutionPickerModel;
import com.zenlaro.android.model.pickers.GenderPickerModel;
import com.zenlaro.android.model.pickers.MonthPickerModel;
import com.zenlaro.android.model.pickers.PickerModel;
import com.zenlaro.android.model.pickers.SplitBillByPercentagePickerModel;
import com.zenlaro.android.model.pickers.TipPercentagePickerModel;
import com.zenlaro.android.model.pickers.TitlePickerModel;
import com.zenlaro.android.model.pickers.YearListBackDatedPickerModel;
import com.zenlaro.android.model.pickers.YearListForwardDatedPickerModel;
import com.zenlaro.android.model.pickers.YearPickerModel;

import java.util.List;

import la.droid.lib.zapper.remote.objects.PickerOptionList;

/**
 * Interface for storing and loading the picker option lists
 */
public interface PickerListsRepository extends Repository {
    /**
     * seed the initial select options
     *
     * @return void
     */
    public abstract void seedDefaultValues();

    /**
     * save a list of picker to the local repository object
     *
     * @param pickerOptions
     *            a list of picker options to save to the repository
     *
     * @return void
     */
    public abstract void savePickerOptions(List<PickerOptionList> pickerOptions);

    /**
     * Clears the table of all data
     *
     * @return void
     */
    public abstract void clearTable();

    /**
     * Convenience function to save the TitlePickerModel
     *
     * @param pickerOptionList
     *            the new title list
     *
     * @return void
     */
    void saveTitleList(PickerOptionList pickerOptionList);

    /**
     * Convenience function to save the GenderPickerModel
     *
     * @param pickerOptionList
     *            the new gender list
     *
     * @return void
     */
    void saveGenderList(PickerOptionList pickerOptionList);

    /**
     * Convenience function to save the CardInstitutionPickerModel
     *
     * @param pickerOptionList
     *            the new card institution list
     *
     * @return void
     */
    void saveCardInstitutionList(PickerOptionList pickerOptionList);

    /**
     * Convenience function to save the CardAccountTypePickerModel
     *
     * @param pickerOptionList
     *            the new card account type list
     *
     * @return void
     */
    void saveCardAccountTypeList(PickerOptionList pickerOptionList);

    /**
     * Convenience function to save the TipPercentagePickerModel
     *
     * @param pickerOptionList
     *            the new tip percentage list
     *
     * @return void
     */
    void saveTipPercentageList(PickerOptionList pickerOptionList);

    /**
     * Convenience function to save the SplitBillByPercentagePickerModel
     *
     * @param pickerOptionList
     *            the split bill by percentage list
     *
     * @return void
     */
    void saveSplitBillByPercentageList(PickerOptionList pickerOptionList);

    /**
     * Convenience function to save the MonthPickerModel
     *
     * @param pickerOptionList
     *            the new month list
     *
     * @return void
     */
    void saveMonthList(PickerOptionList pickerOptionList);

    /**
     * Convenience function to save the YearPickerModel
     *
     * @param pickerOptionList
     *            the new year list
     *
     * @return void
     */
    void saveYearList(PickerOptionList pickerOptionList);

    /**
     * Convenience function to save the YearListBackDatedPickerModel
     *
     * @param pickerOptionList
     *            the new year list
     *
     * @return void
     */
    void saveYearListBackDated(PickerOptionList pickerOptionList);

    /**
     * Convenience function to save the YearListForwardDatedPickerModel
     *
     * @param pickerOptionList
     *            the new year list
     *
     * @return void
     */
    void saveYearListForwardDated(PickerOptionList pickerOptionList);

    /**
     * save a single picker list to the local repository object
     *
     * @param pickerOptionList
     *            the picker options to save
     *
     * @return void
     */
    public abstract void savePickerList(PickerOptionList pickerOptionList);

    /**
     * Loads an individual picker list from the local repository
     *
     * @param key
     *          The Key to be searched for when loading data
     * @return List of PickerModel
     */
    public abstract List<PickerModel> loadPickerList(int key);

    /**
     * Convenience function to load the TitlePickerModel
     *
     * @return List of TitlePickerModel
     */
    List<TitlePickerModel> loadTitleList();

    /**
     * Convenience function to load the GenderPickerModel
     *
     * @return List of GenderPickerModel
     */
    List<GenderPickerModel> loadGenderList();

    /**
     * Convenience function to load the CardInstitutionPickerModel
     *
     * @return List of CardInstitutionPickerModel
     */
    List<CardInstitutionPickerModel> loadCardInstitutionList();

    /**
     * Convenience function to load the CardAccountTypePickerModel
     *
     * @return List of CardAccountTypePickerModel
     */
    List<CardAccountTypePickerModel> loadCardAccountTypeList();

    /**
     * Convenience function to load the TipPercentagePickerModel
     *
     * @return List of TipPercentagePickerModel
     */
    List<TipPercentagePickerModel> loadTipPercentageList();

    /**
     * Convenience function to load the SplitBillByPercentagePickerModel
     *
     * @return List of SplitBillByPercentagePickerModel
     */
    List<SplitBillByPercentagePickerModel> loadSplitBillByPercentageList();

    /**
     * Convenience function to load the MonthPickerModel
     *
     * @return List of MonthPickerModel
     */
    List<MonthPickerModel> loadMonthList();

    /**
     * Convenience function to load the YearPickerModel
     *
     * @return List of YearPickerModel
     */
    List<YearPickerModel> loadYearList();

    /**
     * Convenience function to load the YearListBackDatedPickerModel
     *
     * @return List of YearListBackDatedPickerModel
     */
    List<YearListBackDatedPickerModel> loadYearListBackDatedList();

    /**
     * Convenience function to load the YearListForwardDatedPickerModel
     *
     * @return List of YearListForwardDatedPickerModel
     */
    List<YearListForwardDatedPickerModel> loadYearListForwardDatedList();
}
