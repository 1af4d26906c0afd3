/*
 * Keeps the app's seeded reference data (countries, currencies, questions with their exceptions,
 * and picker option lists) in local repositories, refreshes it from a remote SeededDataService,
 * and serves lookups from those repositories. syncDataChanges fetches the server's per-type
 * modification dates and compares each with a date stored locally by the configuration repository.
 * It downloads and replaces a type only when the server date is later, then stores the server
 * dates as the new local ones. reSeedLocalData instead wipes the stored dates and resets each
 * repository to its built-in seed values. Most other methods forward to one repository; currency
 * lookups add handling for blank codes and fixed symbols.
 */
package com.zenlaro.android.base.broker;

import android.content.Context;
import android.text.TextUtils;

import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.actionframework.model.metadata.GetGenericData;
import com.zenlaro.android.actionframework.model.metadata.RemoveGenericData;
import com.zenlaro.android.actionframework.model.metadata.SaveGenericData;
import com.zenlaro.android.actionframework.model.response.GetGenericDataResult;
import com.zenlaro.android.base.enums.DataChangeType;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.base.model.QuestionExceptionModel;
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
import com.zenlaro.android.base.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.base.repository.interfaces.CountryRepository;
import com.zenlaro.android.base.repository.interfaces.CurrencyRepository;
import com.zenlaro.android.base.repository.interfaces.PickerListsRepository;
import com.zenlaro.android.base.repository.interfaces.QuestionsRepository;
import com.zenlaro.android.base.repository.interfaces.WebOtpBinRepository;
import com.zenlaro.android.base.services.interfaces.SeededDataService;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.comun.Util;
import la.droid.lib.zapper.remote.objects.Country;
import la.droid.lib.zapper.remote.objects.Currency;
import la.droid.lib.zapper.remote.objects.DataChange;
import la.droid.lib.zapper.remote.objects.DataChanges;
import la.droid.lib.zapper.remote.objects.NewQuestion;
import la.droid.lib.zapper.remote.objects.PickerOptionList;
import la.droid.lib.zapper.remote.objects.QuestionException;

/**
 * SeededDataBroker Implementation
 */
public class DefaultSeededDataBroker implements SeededDataBroker {
    public static final String TAG = "DefaultSeededDataBroker";
    /**
     * Collaborators supplied by the constructor. The service locator is asked for the remote
     * seeded-data service on each sync instead of holding it, and the repositories hold the local
     * copies that every lookup reads.
     */
    private Context context;
    private ServiceLocator serviceLocator;
    private ConfigurationRepository configurationRepo;
    private CountryRepository countryRepo;
    private CurrencyRepository currencyRepo;
    private QuestionsRepository questionsRepo;
    private PickerListsRepository pickerListsRepo;
    private WebOtpBinRepository webOtpBinRepo;

    /**
     * Only stores the references. Nothing is loaded or seeded here, so building the broker leaves
     * local storage untouched.
     */
    public DefaultSeededDataBroker(Context context, ServiceLocator serviceLocator,
                                   ConfigurationRepository configurationRepository,
                                   CountryRepository countryRepository,
                                   CurrencyRepository currencyRepository,
                                   QuestionsRepository questionsRepository,
                                   PickerListsRepository pickerListsRepository,
                                   WebOtpBinRepository webOtpBinRepo) {
        this.context = context;
        this.serviceLocator = serviceLocator;
        this.configurationRepo = configurationRepository;
        this.countryRepo = countryRepository;
        this.currencyRepo = currencyRepository;
        this.questionsRepo = questionsRepository;
        this.pickerListsRepo = pickerListsRepository;
        this.webOtpBinRepo = webOtpBinRepo;

    }
/**
     *  check if there are any data changes
     *   sync any data changes which have changed since the last sync
     *   if there are any data changes, update the sync records with the new sync date.
     */

    @Override
    public synchronized void syncDataChanges() throws IOException {

        // Language tag written onto every country saved in this sync. When
        // Util.isLanguageSupported rejects the device language, countries are stored under "en"
        // instead.
        String currentLocale;
        if (Util.isLanguageSupported(Locale.getDefault().getLanguage())) {
            currentLocale = Locale.getDefault().getLanguage();
        } else {
            currentLocale = "en";
        }

        // Decides whether the server's dates replace the local ones at the end; set by any type
        // whose refresh was attempted.
        boolean isChanged = false;
        SeededDataService seededDataService = (SeededDataService) serviceLocator.
                getService(ServiceCategory.UPDATELOCALSTORAGE);

        // Server side of the comparison: one DataChange per data type, each carrying a type name
        // and a modification date.
        DataChanges dataChanges = seededDataService.getDataChanges();

        // Local side: the dates saved by the last sync that changed something, keyed by the same
        // type names.
        DataChanges localDataChanges = configurationRepo.getLocalStorageDataChanges();
        // One timestamp shared by all countries saved in this run, so they carry an identical
        // update date.
        Date currentDate = new Date();

        // A null response or a null list skips all refreshing, and the local dates stay as they
        // were.
        if (dataChanges != null && dataChanges.getDataChanges() != null) {
            for (DataChange serverDataChange : dataChanges.getDataChanges()) {
                // Entries whose type name maps to no DataChangeType come back null and are skipped
                // by the check below.
                DataChangeType dataChangeType = DataChangeType.getType(serverDataChange.getDataType());
                if (dataChangeType != null) {
                    switch (dataChangeType) {
                        case COUNTRIES:
                            for (DataChange localDataChange : localDataChanges.getDataChanges()) {
                                if (localDataChange.getDataType().equals(DataChangeType.
                                        COUNTRIES.getName())) {
                                    // Refreshes only when the server date is strictly later: a
                                    // server date one day after the local COUNTRIES date gives
                                    // compareTo > 0 and a download, while equal dates give 0 and
                                    // nothing happens.
                                    if (serverDataChange.getDateModified().compareTo
                                            (localDataChange.getDateModified()) > 0) {
                                        // download the list of countries and update the local db countries
                                        List<Country> countryList = seededDataService.getCountries();
                                        // Set before the download is checked, so an empty or null
                                        // country list still lets the server dates be saved. The
                                        // next sync then sees equal dates and does not retry until
                                        // the server date moves again.
                                        isChanged = true;

                                        if (countryList != null && countryList.size() > 0) {
                                            // The table is cleared only when there are countries
                                            // to put back, so an empty download keeps the old rows
                                            // instead of leaving the table empty.
                                            countryRepo.clearTable();
                                            // save the countryList in local storage
                                            for (Country country : countryList) {
                                                country.setLocale(currentLocale);
                                                country.setUpdateDate(currentDate);
                                                countryRepo.save(country);
                                            }
                                            // Ends the scan of local entries once the countries
                                            // are saved; the break below then leaves the switch
                                            // for the next server entry.
                                            break;
                                        }
                                    }
                                }
                            }

                            break;
                        case CURRENCIES:
                            for (DataChange localDataChange : localDataChanges.getDataChanges()) {
                                if (localDataChange.getDataType().equals(DataChangeType.
                                        CURRENCIES.getName())) {
                                    if (serverDataChange.getDateModified().compareTo
                                            (localDataChange.getDateModified()) > 0) {
                                        // download the list of currencies and update the local
                                        // repository currency
                                        List<Currency> currencyList = seededDataService.getCurrencies();
                                        isChanged = true;

                                        if (currencyList != null && currencyList.size() > 0) {
                                            currencyRepo.clearTable();
                                            // save the currencyList in local storage
                                            for (Currency currency : currencyList) {
                                                // Copies id, ISO code, name and symbol from the
                                                // remote Currency into the local CurrencyModel that
                                                // the currency repository stores.
                                                CurrencyModel currencyModel = new CurrencyModel(currency.getId(),
                                                        currency.getIsoCode(), currency.getName(), currency.getSymbol());
                                                currencyRepo.saveCurrency(currencyModel);
                                            }
                                            break;
                                        }
                                    }
                                }

                            }
                            break;
                        case QUESTIONS:
                            for (DataChange localDataChange : localDataChanges.getDataChanges()) {
                                if (localDataChange.getDataType().equals(DataChangeType.
                                        QUESTIONS.getName())) {
                                    if (serverDataChange.getDateModified().compareTo
                                            (localDataChange.getDateModified()) > 0) {
                                        // download the list of questions and update the local db questions
                                        List<NewQuestion> questions = seededDataService.getQuestions();

                                        if (questions != null && questions.size() > 0) {
                                            questionsRepo.clearTable();
                                            for (NewQuestion nQuestion : questions) {
                                                // Each question is saved first, then each of its
                                                // exceptions is saved under that question's id, so
                                                // exceptions stay linked to their question after the
                                                // table is rebuilt.
                                                QuestionModel question = new QuestionModel(nQuestion.getId(),
                                                        nQuestion.getText(), nQuestion.isDoNotStore(), nQuestion.isStoreEncrypted(),
                                                        nQuestion.getQuestionDataTypeId(), nQuestion.getQuestionPickerListId());
                                                questionsRepo.saveQuestion(question);
                                                List<QuestionException> exceptions = nQuestion.getExceptions();
                                                for (QuestionException qe : exceptions) {
                                                    QuestionExceptionModel questionException = new QuestionExceptionModel(nQuestion.getId(), qe.getCondition(), qe.getMessage());
                                                    questionsRepo.saveQuestionException(questionException);
                                                }
                                            }
                                        }
                                        // Unlike the country and currency cases, the break here
                                        // ends the local scan after the first later-dated match,
                                        // whether or not any questions were downloaded and saved.
                                        isChanged = true;
                                        break;
                                    }
                                }
                            }
                            break;
                        case PICKER_OPTIONS:
                            for (DataChange localDataChange : localDataChanges.getDataChanges()) {
                                if (localDataChange.getDataType().equals(DataChangeType.
                                        QUESTIONS.getName())) {
                                    if (serverDataChange.getDateModified().compareTo
                                            (localDataChange.getDateModified()) > 0) {
                                        // download the list of picker options and update the local picker option list
                                        syncPickerLists(seededDataService);
                                        isChanged = true;
                                        break;
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        }

        // The whole server DataChanges object becomes the local record, so the dates of every type
        // are overwritten, including types not refreshed in this run.
        if (isChanged) configurationRepo.saveLocalStorageDataChanges(dataChanges);
    }

    @Override
    public void deleteAllPickerLists() {
        // Clears every stored picker list at once; syncPickerLists also calls it just before
        // saving the new lists.
        pickerListsRepo.clearTable();
    }

    @Override
    public void syncPickerLists() {
        // Unlike syncDataChanges, this path compares no dates: it always downloads the picker
        // lists and never updates the stored sync dates.
        SeededDataService seededDataService = (SeededDataService) serviceLocator.
                getService(ServiceCategory.UPDATELOCALSTORAGE);
        syncPickerLists(seededDataService);
    }

    private void syncPickerLists(SeededDataService seededDataService) {
        // download the list of picker options and update the local picker option list
        List<PickerOptionList> pickerLists = seededDataService.getPickerOptions();

        // A null or empty download leaves the existing picker lists in place, since the clear and
        // the save happen only together.
        if (pickerLists != null && pickerLists.size() > 0) {
            deleteAllPickerLists();
            pickerListsRepo.savePickerOptions(pickerLists);
        }
    }

    /**
     * Resets all seeded data to built-in defaults. It drops the stored sync dates by saving null
     * and records the current device language as the last locale. Each repository is then cleared
     * before its own seed call, one after another: countries, currencies, questions, picker lists
     * and web OTP bins.
     */
    @Override
    public void reSeedLocalData() {
        // remove the local data time stamps
        configurationRepo.saveLocalStorageDataChanges(null);
        configurationRepo.setLastLocale(Locale.getDefault().getLanguage());

        countryRepo.clearTable();
        countryRepo.seedInitialValues();
        currencyRepo.clearTable();
        currencyRepo.initializeSeededData();
        questionsRepo.clearTable();
        questionsRepo.seedQuestionData();
        pickerListsRepo.clearTable();
        pickerListsRepo.seedDefaultValues();
        webOtpBinRepo.clearTable();
        webOtpBinRepo.seedInitialValues();
    }

    @Override
    public List<Country> getAllCountries() {
        return countryRepo.getAllCountries();
    }

    @Override
    public Country getCountryByISOCode(String isoCode) {
        return countryRepo.getCountryByISOCode(isoCode);
    }

    /**
     * Matching a phone number to a country is done wholly by the country repository; this only
     * forwards the number.
     */
    @Override
    public Country getCountryByPhoneNumber(String phoneNumber) {
        return countryRepo.getCountryByPhoneNumber(phoneNumber);
    }

    @Override
    public CurrencyModel getCurrencyByISOCode(String isoCurrencyCode) {
        // A null or whitespace-only code never reaches the repository. For example, "  " trims to
        // empty and yields a model with id 0 and empty code, name and symbol.
        if (isoCurrencyCode == null || StringUtils.isEmpty(isoCurrencyCode.trim())) {
            // return an empty CURRENCY to show no value
            return new CurrencyModel(0, "", "", "");
        } else {
            CurrencyModel currency = currencyRepo.getCurrencyByISOCode(isoCurrencyCode);
            // The symbol from the repository is replaced for two codes, matched
            // case-insensitively: "eur" or "EUR" gets "€" and "GBP" gets "£". Every other code
            // keeps the symbol as stored.
            if(isoCurrencyCode.equalsIgnoreCase("EUR")){
                currency.setSymbol("€");
            }
            if(isoCurrencyCode.equalsIgnoreCase("GBP")){
                currency.setSymbol("£");
            }
            return currency;
        }
    }

    @Override
    public CurrencyModel getCurrencyFromSymbol(String symbol) {
        return currencyRepo.getCurrencyFromSymbol(symbol);
    }

    @Override
    public CurrencyModel getCurrencyFromId(int id) {
        return currencyRepo.getCurrencyFromId(id);
    }

    /**
     * @return The list of Title Picker name values.
     */
    @Override
    public List<TitlePickerModel> getTitleList() {
        return pickerListsRepo.loadTitleList();
    }

    /**
     * @return The list of Gender Picker name values.
     */
    @Override
    public List<GenderPickerModel> getGenderList() {
        return pickerListsRepo.loadGenderList();
    }

    /**
     * Like the other picker getters below, this returns the list exactly as the picker repository
     * loads it, with no filtering or sorting here.
     */
    @Override
    public List<CardInstitutionPickerModel> getCardInstitutionList() {
        return pickerListsRepo.loadCardInstitutionList();
    }

    /**
     * @return The list of Month Picker name values.
     */
    @Override
    public List<MonthPickerModel> getMonthList() {
        return pickerListsRepo.loadMonthList();
    }

    /**
     * @return The list of Year Picker name values.
     */
    @Override
    public List<YearPickerModel> getYearList() {
        return pickerListsRepo.loadYearList();
    }

    /**
     * @return The list of Card Account Type Picker name values.
     */
    @Override
    public List<CardAccountTypePickerModel> getCardAccountTypeList() {
        return pickerListsRepo.loadCardAccountTypeList();
    }

    /**
     * The back-dated and forward-dated year lists come from their own repository load methods,
     * separate from getYearList.
     */
    @Override
    public List<YearListBackDatedPickerModel> getYearListBackDatedList() {
        return pickerListsRepo.loadYearListBackDatedList();
    }

    @Override
    public List<YearListForwardDatedPickerModel> getYearListForwardDatedList() {
        return pickerListsRepo.loadYearListForwardDatedList();
    }

    @Override
    public List<TipPercentagePickerModel> getTipPercentageList() {
        return pickerListsRepo.loadTipPercentageList();
    }

    @Override
    public List<SplitBillByPercentagePickerModel> getSplitBillByPercentagePickerList() {
        return pickerListsRepo.loadSplitBillByPercentageList();
    }

    /**
     * Generic lookup by numeric picker type id, for lists that have no dedicated typed getter
     * above.
     */
    @Override
    public List<PickerModel> getPickerList(int pickerTypeId) {
        return pickerListsRepo.loadPickerList(pickerTypeId);
    }

    @Override
    public QuestionModel getQuestionById(int questionId) {
        return questionsRepo.getQuestion(questionId);
    }

    @Override
    public void saveGenericData(SaveGenericData saveGenericDataRequest) {
        // Generic data requests go to the configuration repository, the same one that keeps the
        // sync dates and last locale.
        configurationRepo.saveGenericData(saveGenericDataRequest);
    }

    @Override
    public GetGenericDataResult getGenericData(GetGenericData getGenericDataRequest) {
        return configurationRepo.getGenericData(getGenericDataRequest);
    }

    @Override
    public boolean removeGenericData(RemoveGenericData removeGenericDataRequest) {
        return configurationRepo.removeGenericData(removeGenericDataRequest);
    }

    @Override
    public CurrencyModel getCurrencyFromIsoCodeForDisplay(String isoCurrencyCode) {
        // Only a null or zero-length code skips the lookup. A whitespace code such as " " still
        // goes through getCurrencyByISOCode and comes back as its non-null blank model, so it is
        // returned without the code.
        if (!TextUtils.isEmpty(isoCurrencyCode)) {
            CurrencyModel currency = getCurrencyByISOCode(isoCurrencyCode);
            if (currency != null)
                return currency;
        }

        // Reached for a null or empty code, or when the lookup returns null; the result has id 0
        // and carries the requested code with empty name and symbol.
        return new CurrencyModel(0, isoCurrencyCode, "", "");
    }
}
