package com.zenlaro.android.broker.interfaces;

import com.zenlaro.android.actionframework.model.metadata.GetGenericData;
import com.zenlaro.android.actionframework.model.metadata.RemoveGenericData;
import com.zenlaro.android.actionframework.model.metadata.SaveGenericData;
import com.zenlaro.android.actionframework.model.response.GetGenericDataResult;
import com.zenlaro.android.model.CurrencyModel;
import com.zenlaro.android.model.QuestionModel;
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

import java.io.IOException;
import java.util.List;

import la.droid.lib.zapper.remote.objects.Country;

/**
 * Locally seeded lookup data (countries, currencies, pickers, questions) plus sync of generic data
 * with the server.
 */
public interface SeededDataBroker {

    /**
     * Retrieves the list of all the countries from the database
     * @return A list of model objects representing countries in the database
     */
    List<Country> getAllCountries();

    /**
     * Seeds the local data again
     */
    public void reSeedLocalData();

    /**
     * Retrieves the fixed picker list of the given type from the DAO
     * @return A list of PickerModel for the given list type
     */
    List<PickerModel> getPickerList(int listType);

    /**
     * Retrieves all the title picker list from the DAO
     * @return A list of PickerModel representing titles in the database
     */
    List<TitlePickerModel> getTitleList();

    /**
     * Retrieves all the year picker list from the DAO
     * @return A list of PickerModel representing years in the database
     */
    List<YearPickerModel> getYearList();

    /**
     * Retrieves a list of future years
     * @return A list of PickerModel representing future dated years in the database
     */
    List<YearListForwardDatedPickerModel> getYearListForwardDatedList();
    
    /**
     * Retrieves a list of past years
     * @return A list of PickerModel representing backdated years in the database
     */
    List<YearListBackDatedPickerModel> getYearListBackDatedList();

    /**
     * Retrieves all the month picker list from the DAO
     * @return A list of PickerModel representing months in the database
     */
    List<MonthPickerModel> getMonthList();

    /**
     * Retrieves all the Gender picker list from the DAO
     * @return A list of PickerModel representing Gender in the database
     */
    List<GenderPickerModel> getGenderList();

    /**
     * Retrieves the list of card institution and number mappings
     * @return A list of card institution and number mappings
     */
    List<CardInstitutionPickerModel> getCardInstitutionList();

    /**
     * Retrieves the list of card account types
     * @return A list of card account types
     */
    List<CardAccountTypePickerModel> getCardAccountTypeList();

    /**
     * Retrieves the list of percentage options for split by percentage fragment
     * */
    List<SplitBillByPercentagePickerModel> getSplitBillByPercentagePickerList();

    /**
     * Retrieves the list of percentage options for tipping, including custom and no tip
     * @return A list of PickerModel representing the percentage tip rate available
     */
    List<TipPercentagePickerModel> getTipPercentageList();

    /**
     * Retrieves a model object representing a country in the database by ISO Code
     * @return A model object representing a country in the database
     */
    Country getCountryByISOCode(String code);

    /**
     * Retrieves a model object representing a country in the database by phone number
     * @return A model object representing a country in the database
     */
    Country getCountryByPhoneNumber(String phoneNumber);
    
    /**
     * Retrieves the currency for a currency symbol.
     * @return The currency for that symbol.
     */
    CurrencyModel getCurrencyFromSymbol(String symbol);

    /**
     * Looks up a currency by its internal numeric id, which is not its ISO code; use
     * getCurrencyByISOCode for ISO lookups.
     */
    CurrencyModel getCurrencyFromId(int nonISOId);
    
    /**
     * Retrieves the CurrencyModel for an certain ISO Code taking into account the display only flag. This is applicable where
     * certain different currencies such as Yen and Chinese Yuan use the same ISO code.
     * @return The currency for display.
     */
    CurrencyModel getCurrencyFromIsoCodeForDisplay(String isoCode);

    /**
     * Retrieving Currency by ISO Code
     * @param isoCode string representing ISO
     * @return currency or null
     */
    CurrencyModel getCurrencyByISOCode(String isoCode);

    /**
     * Synchronises the seeded data changes.
     */
    void syncDataChanges() throws IOException;

    /**
     * Sends any local data that has been added to the list of seeded data to the server
     * @param genericDataRequest The request to add generic data
     */
    public void saveGenericData(SaveGenericData genericDataRequest);

    /**
     * Removes local and server data and doesn't return until the local and server requests have been completed.
     * @param genericDataRemoveRequest The removal request object
     * @return True if the removal progress was successful.
     */
    boolean removeGenericData(RemoveGenericData genericDataRemoveRequest);

    /**
     * Gets the opposite of the remove generic data operation. This operation gets the data from the server and only listeners can perform local processing
     * @param getGenericRequest The get request object
     * @return The generic data result.
     */
    GetGenericDataResult getGenericData(GetGenericData getGenericRequest);
    
    /**
     * Looks up a seeded question by its numeric id.
     */
    QuestionModel getQuestionById(int questionId);

    /**
     * Removes every stored picker list; follow with syncPickerLists or reSeedLocalData, or the
     * getPickerList lookups will have no data to return.
     */
    void deleteAllPickerLists();

    /**
     * Refreshes the picker lists so the getPickerList lookups have data to read.
     */
    void syncPickerLists();
}
