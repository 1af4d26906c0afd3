/*
 * Keeps locally stored reference data (countries, currencies, questions and picker lists) in step
 * with a remote SeededDataService, and serves lookups over those repositories. syncDataChanges
 * compares each remote per-type modification date with the locally stored one, reloads only the
 * types that are newer, and then stores the remote change record. reSeedLocalData instead wipes
 * every repository, including webOtpBinRepo, and refills it from local seeds. Most other methods
 * pass straight through to one repository; the currency-by-code lookups add a placeholder for
 * blank codes and fixed symbols for euro and pound.
 */
package com.zenlaro.android.broker;

import android.content.Context;
import android.text.TextUtils;

import com.zenlaro.android.actionframework.model.metadata.GetGenericData;
import com.zenlaro.android.actionframework.model.metadata.RemoveGenericData;
import com.zenlaro.android.actionframework.model.metadata.SaveGenericData;
import com.zenlaro.android.actionframework.model.response.GetGenericDataResult;
import com.zenlaro.android.broker.interfaces.SeededDataBroker;
import com.zenlaro.android.enums.DataChangeType;
import com.zenlaro.android.model.CurrencyModel;
import com.zenlaro.android.model.QuestionExceptionModel;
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
import com.zenlaro.android.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.repository.interfaces.CountryRepository;
import com.zenlaro.android.repository.interfaces.CurrencyRepository;
import com.zenlaro.android.repository.interfaces.PickerListsRepository;
import com.zenlaro.android.repository.interfaces.QuestionsRepository;
import com.zenlaro.android.repository.interfaces.WebOtpBinRepository;
import com.zenlaro.android.services.ServiceCategory;
import com.zenlaro.android.services.ServiceLocator;
import com.zenlaro.android.services.interfaces.SeededDataService;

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

public class DefaultSeededDataBroker implements SeededDataBroker
{
    public static final String TAG = DefaultSeededDataBroker.class.getSimpleName();

    private Context                    context;
    /**
     * Supplies the SeededDataService under ServiceCategory.UPDATELOCALSTORAGE; both sync paths
     * look it up on each call rather than keeping it in a field.
     */
    private ServiceLocator            serviceLocator;
    /**
     * Holds the local DataChanges record that syncDataChanges compares against, and backs the
     * generic data save, get and remove calls.
     */
    private ConfigurationRepository    configurationRepo;
    private CountryRepository        countryRepo;
    private CurrencyRepository        currencyRepo;
    private QuestionsRepository        questionsRepo;
    private PickerListsRepository    pickerListsRepo;
    private WebOtpBinRepository        webOtpBinRepo;

    public DefaultSeededDataBroker(Context context, ServiceLocator serviceLocator, ConfigurationRepository configurationRepo, CountryRepository countryRepo, CurrencyRepository currencyRepo, QuestionsRepository questionsRepo, PickerListsRepository pickerListsRepo, WebOtpBinRepository webOtpBinRepo)
    {
        this.context = context;
        this.serviceLocator = serviceLocator;
        this.configurationRepo = configurationRepo;
        this.countryRepo = countryRepo;
        this.currencyRepo = currencyRepo;
        this.questionsRepo = questionsRepo;
        this.pickerListsRepo = pickerListsRepo;
        this.webOtpBinRepo = webOtpBinRepo;
    }

    /**
     * Synchronized on this broker, so concurrent calls on one instance run one at a time;
     * reSeedLocalData and syncPickerLists are not synchronized and can still run alongside it.
     */
    @Override
    public synchronized void syncDataChanges() throws IOException
    {
        // Countries are stamped with the device language, falling back to "en" when Util reports
        // it unsupported; a device set to a language Util rejects saves its countries with locale
        // "en".
        String language = Locale.getDefault().getLanguage();
        if (!Util.isLanguageSupported(language))
            language = "en";

        SeededDataService dataService = (SeededDataService) serviceLocator.getService(ServiceCategory.UPDATELOCALSTORAGE);

        DataChanges remoteDataChanges = dataService.getDataChanges();
        DataChanges localDataChanges = configurationRepo.getLocalStorageDataChanges();

        // One timestamp is shared by every country saved in this run.
        Date now = new Date();

        // Set as soon as any type is found newer, even if its fetched list then turns out null or
        // empty, so the remote record is still stored at the end in that case.
        boolean modified = false;
        if(remoteDataChanges != null && remoteDataChanges.getDataChanges() != null)
        {
            for(DataChange remoteDataChange : remoteDataChanges.getDataChanges())
            {
                // Remote types that DataChangeType does not recognise are skipped without
                // affecting modified.
                DataChangeType dataChangeType = DataChangeType.getType(remoteDataChange.getDataType());
                if(dataChangeType == null)
                    continue;

                switch(dataChangeType)
                {
                    case COUNTRIES:

                        // Only a local entry with the same type name is compared, so a type with
                        // no local entry is never reloaded. If remote COUNTRIES is dated later
                        // than local COUNTRIES, the table is fully replaced; an equal or earlier
                        // date does nothing.
                        for(DataChange localDataChange : localDataChanges.getDataChanges())
                        {
                            if(localDataChange.getDataType().equals(DataChangeType.COUNTRIES.getName()))
                            {
                                if(remoteDataChange.getDateModified().compareTo(localDataChange.getDateModified()) > 0)
                                {
                                    modified = true;

                                    List<Country> countries = dataService.getCountries();

                                    if(countries != null && countries.size() > 0)
                                    {
                                        // The table is cleared only after a non-empty list
                                        // arrives, so an empty or null fetch leaves the existing
                                        // countries in place.
                                        countryRepo.clearTable();

                                        for(Country country : countries)
                                        {
                                            country.setLocale(language);
                                            country.setUpdateDate(now);
                                            countryRepo.save(country);
                                        }
                                        // Ends the scan of local entries once countries were
                                        // reloaded; the break after the loop then leaves the
                                        // switch.
                                        break;
                                    }
                                }
                            }
                        }
                        break;

                    case CURRENCIES:

                        for(DataChange localDataChange : localDataChanges.getDataChanges())
                        {
                            if(localDataChange.getDataType().equals(DataChangeType.CURRENCIES.getName()))
                            {
                                if(remoteDataChange.getDateModified().compareTo(localDataChange.getDateModified()) > 0)
                                {
                                    modified = true;

                                    List<Currency> currencies = dataService.getCurrencies();

                                    if(currencies != null && currencies.size() > 0)
                                    {
                                        currencyRepo.clearTable();
                                        for(Currency currency : currencies)
                                        {
                                            // Each remote currency is copied field by field into a
                                            // CurrencyModel before it is saved.
                                            CurrencyModel currencyModel = new CurrencyModel(currency.getId(), currency.getIsoCode(), currency.getName(), currency.getSymbol());
                                            currencyRepo.saveCurrency(currencyModel);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        break;

                    case QUESTIONS:

                        for(DataChange localDataChange : localDataChanges.getDataChanges())
                        {
                            if(localDataChange.getDataType().equals(DataChangeType.QUESTIONS.getName()))
                            {
                                if(remoteDataChange.getDateModified().compareTo(localDataChange.getDateModified()) > 0)
                                {
                                    modified = true;

                                    List<NewQuestion> questions = dataService.getQuestions();

                                    if(questions != null && questions.size() > 0)
                                    {
                                        // As with countries, the question table is cleared only
                                        // when at least one question came back.
                                        questionsRepo.clearTable();
                                        for(NewQuestion question : questions)
                                        {
                                            questionsRepo.saveQuestion(new QuestionModel(question.getId(), question.getText(), question.isDoNotStore(), question.isStoreEncrypted(), question.getQuestionDataTypeId(), question.getQuestionPickerListId()));
                                            // Each exception row is keyed by its question's id, so
                                            // it stays linked to that question after the table
                                            // reload.
                                            for(QuestionException questionException : question.getExceptions())
                                                questionsRepo.saveQuestionException(new QuestionExceptionModel(question.getId(), questionException.getCondition(), questionException.getMessage()));
                                        }
                                    }
                                    // Unlike the countries and currencies cases, this break sits
                                    // outside the non-empty check. The scan therefore ends after
                                    // the first newer local match, whether or not any questions
                                    // were saved.
                                    break;
                                }
                            }
                        }
                        break;

                    case PICKER_OPTIONS:

                        for(DataChange localDataChange : localDataChanges.getDataChanges())
                        {
                            if(localDataChange.getDataType().equals(DataChangeType.PICKER_OPTIONS.getName()))
                            {
                                if(remoteDataChange.getDateModified().compareTo(localDataChange.getDateModified()) > 0)
                                {
                                    modified = true;
                                    // Uses the shared picker sync, which likewise keeps the
                                    // existing lists when the fetch is empty.
                                    syncPickerLists(dataService);
                                    break;
                                }
                            }
                        }
                        break;
                }
            }
        }

        // The whole remote record goes to saveLocalStorageDataChanges, including entries for types
        // not reloaded in this run; nothing is stored when no type was newer.
        if(modified)
            configurationRepo.saveLocalStorageDataChanges(remoteDataChanges);
    }


    @Override
    public void deleteAllPickerLists()
    {
        pickerListsRepo.clearTable();
    }


    /**
     * Public entry point that looks up the service itself, for callers outside syncDataChanges.
     */
    @Override
    public void syncPickerLists()
    {
        SeededDataService dataService = (SeededDataService) serviceLocator.getService(ServiceCategory.UPDATELOCALSTORAGE);
        syncPickerLists(dataService);
    }

    /**
     * Replaces all picker lists only when the service returns at least one list; a null or empty
     * response leaves the stored lists untouched.
     */
    private void syncPickerLists(SeededDataService dataService)
    {
        List<PickerOptionList> pickerLists = dataService.getPickerOptions();
        if (pickerLists != null && pickerLists.size() > 0)
        {
            deleteAllPickerLists();
            pickerListsRepo.savePickerOptions(pickerLists);
        }
    }


    /**
     * Resets every repository to its bundled data without contacting the service.
     */
    @Override
    public void reSeedLocalData()
    {
        // Passes null as the stored change record and records the language in effect at the moment
        // of reseeding.
        configurationRepo.saveLocalStorageDataChanges(null);
        configurationRepo.setLastLocale(Locale.getDefault().getLanguage());

        // Each repository is cleared before it is seeded, in this order: countries, currencies,
        // questions, picker lists, then webOtpBinRepo.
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


    /**
     * The country and currency lookups below go directly to their repositories, with no fallback
     * here when nothing matches.
     */
    @Override
    public List<Country> getAllCountries()
    {
        return countryRepo.getAllCountries();
    }

    @Override
    public Country getCountryByISOCode(String isoCode)
    {
        return countryRepo.getCountryByISOCode(isoCode);
    }

    @Override
    public Country getCountryByPhoneNumber(String number)
    {
        return countryRepo.getCountryByPhoneNumber(number);
    }

    /**
     * A null, empty or whitespace-only code short-circuits to a placeholder with id 0 and empty
     * strings, without touching the repository.
     */
    @Override
    public CurrencyModel getCurrencyByISOCode(String ISOCode)
    {
        if(ISOCode == null || StringUtils.isEmpty(ISOCode.trim())) return new CurrencyModel(0, "", "", "");

        CurrencyModel currencyModel = currencyRepo.getCurrencyByISOCode(ISOCode);

        // The repository's symbol is overridden, case-insensitively, for EUR and GBP; "gbp"
        // returns the stored model with symbol £. Every other code keeps the symbol the repository
        // gave.
        if(ISOCode.equalsIgnoreCase("EUR"))  // use EUR sign for euro
            currencyModel.setSymbol("\u20AC");
        if(ISOCode.equalsIgnoreCase("GBP"))  // use GBP sign for UK pound
            currencyModel.setSymbol("\u00A3");

        return currencyModel;
    }

    @Override
    public CurrencyModel getCurrencyFromSymbol(String symbolCode)
    {
        return currencyRepo.getCurrencyFromSymbol(symbolCode);
    }

    @Override
    public CurrencyModel getCurrencyFromId(int id)
    {
        return currencyRepo.getCurrencyFromId(id);
    }


    /**
     * Each picker getter below hands off to one PickerListsRepository loader, with no caching or
     * filtering in this class.
     */
    @Override
    public List<TitlePickerModel> getTitleList()
    {
        return pickerListsRepo.loadTitleList();
    }

    @Override
    public List<GenderPickerModel> getGenderList()
    {
        return pickerListsRepo.loadGenderList();
    }

    @Override
    public List<CardInstitutionPickerModel> getCardInstitutionList() {
        return pickerListsRepo.loadCardInstitutionList();
    }

    @Override
    public List<MonthPickerModel> getMonthList()
    {
        return pickerListsRepo.loadMonthList();
    }

    @Override
    public List<YearPickerModel> getYearList()
    {
        return pickerListsRepo.loadYearList();
    }

    @Override
    public List<CardAccountTypePickerModel> getCardAccountTypeList()
    {
        return pickerListsRepo.loadCardAccountTypeList();
    }

    @Override
    public List<YearListBackDatedPickerModel> getYearListBackDatedList()
    {
        return pickerListsRepo.loadYearListBackDatedList();
    }

    @Override
    public List<YearListForwardDatedPickerModel> getYearListForwardDatedList()
    {
        return pickerListsRepo.loadYearListForwardDatedList();
    }

    @Override
    public List<TipPercentagePickerModel> getTipPercentageList()
    {
        return pickerListsRepo.loadTipPercentageList();
    }

    @Override
    public List<SplitBillByPercentagePickerModel> getSplitBillByPercentagePickerList()
    {
        return pickerListsRepo.loadSplitBillByPercentageList();
    }

    @Override
    public List<PickerModel> getPickerList(int pickerListId) {
        return pickerListsRepo.loadPickerList(pickerListId);
    }


    @Override
    public QuestionModel getQuestionById(int id)
    {
        return questionsRepo.getQuestion(id);
    }


    /**
     * The generic data calls pass straight through to the configuration repository.
     */
    @Override
    public void saveGenericData(SaveGenericData saveGenericData)
    {
        configurationRepo.saveGenericData(saveGenericData);
    }

    @Override
    public GetGenericDataResult getGenericData(GetGenericData getGenericData)
    {
        return configurationRepo.getGenericData(getGenericData);
    }

    @Override
    public boolean removeGenericData(RemoveGenericData removeGenericData)
    {
        return configurationRepo.removeGenericData(removeGenericData);
    }


    /**
     * Never returns null: a null or empty code, or a lookup that yields null, gives a model with
     * id 0 that carries the given code. A whitespace-only code such as " " passes the isEmpty
     * check, so the blank placeholder from getCurrencyByISOCode comes back, with an empty ISO
     * code.
     */
    @Override
    public CurrencyModel getCurrencyFromIsoCodeForDisplay(String isoCode) {

        if (!TextUtils.isEmpty(isoCode)) {
            CurrencyModel currencyModel = getCurrencyByISOCode(isoCode);
            if (currencyModel != null) {
                return currencyModel;
            }
        }

        return new CurrencyModel(0,isoCode,"","");
    }
}
