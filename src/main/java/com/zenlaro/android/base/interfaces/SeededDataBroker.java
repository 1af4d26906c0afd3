/*
 * Gives access to locally seeded reference data: picker lists for dates, cards, gender, titles,
 * tips and bill splitting, plus countries, questions and currencies. It also has calls that
 * re-seed, sync and clear this data, and a generic save, get and remove store driven by parameter
 * objects.
 */
package com.zenlaro.android.base.interfaces;

import com.zenlaro.android.actionframework.model.metadata.GetGenericData;
import com.zenlaro.android.actionframework.model.metadata.RemoveGenericData;
import com.zenlaro.android.actionframework.model.metadata.SaveGenericData;
import com.zenlaro.android.actionframework.model.response.GetGenericDataResult;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.base.model.QuestionModel;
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

import java.io.IOException;
import java.util.List;

import la.droid.lib.zapper.remote.objects.Country;

public interface SeededDataBroker {
	/**
	 * Generic lookup by an int picker type, alongside the typed list getters below, each of which
	 * returns one specific picker model.
	 */
	List<PickerModel> getPickerList(int pickerType);

	List<MonthPickerModel> getMonthList();

	List<YearPickerModel> getYearList();

	List<YearListBackDatedPickerModel> getYearListBackDatedList();

	List<YearListForwardDatedPickerModel> getYearListForwardDatedList();

	List<CardInstitutionPickerModel> getCardInstitutionList();

	List<CardAccountTypePickerModel> getCardAccountTypeList();

	List<GenderPickerModel> getGenderList();

	List<Country> getAllCountries();

	/**
	 * Country lookups take either a phone number or an ISO code and return a single Country.
	 */
	Country getCountryByPhoneNumber(String phoneNumber);

	Country getCountryByISOCode(String isoCode);

	List<TitlePickerModel> getTitleList();

	List<TipPercentagePickerModel> getTipPercentageList();

	QuestionModel getQuestionById(int questionID);

	void deleteAllPickerLists();

	/**
	 * A currency can be found by four different keys: numeric id, ISO code, display ISO code and
	 * symbol. Each lookup returns a single CurrencyModel.
	 */
	CurrencyModel getCurrencyFromId(int currencyID);

	CurrencyModel getCurrencyByISOCode(String currencyByISO);

	CurrencyModel getCurrencyFromIsoCodeForDisplay(String isoCodeForDisplay);

	CurrencyModel getCurrencyFromSymbol(String currencyFromSymbol);

	void reSeedLocalData();

	/**
	 * Only this sync declares IOException; syncPickerLists and reSeedLocalData declare no checked
	 * exception.
	 */
	void syncDataChanges() throws IOException;

	void syncPickerLists();

	void saveGenericData(SaveGenericData params);

	GetGenericDataResult getGenericData(GetGenericData params);

	/**
	 * Removal reports a boolean result, while saving returns nothing and reading returns a
	 * GetGenericDataResult.
	 */
	boolean removeGenericData(RemoveGenericData params);

	List<SplitBillByPercentagePickerModel> getSplitBillByPercentagePickerList();
}
