/*
 * Contract for loading reference data used to update local storage. Only getDataChanges declares
 * IOException, so in the Retrofit implementation the list getters report failure as a null result.
 */
package com.zenlaro.android.base.services.interfaces;

import com.android.zcore.service.Service;

import java.io.IOException;
import java.util.List;

import la.droid.lib.zapper.remote.objects.Country;
import la.droid.lib.zapper.remote.objects.Currency;
import la.droid.lib.zapper.remote.objects.DataChanges;
import la.droid.lib.zapper.remote.objects.NewQuestion;
import la.droid.lib.zapper.remote.objects.PickerOptionList;

public interface SeededDataService extends Service {

    DataChanges getDataChanges() throws IOException;

    List<Country> getCountries();

    List<Currency> getCurrencies();

    List<NewQuestion> getQuestions();

    List<PickerOptionList> getPickerOptions();
}
