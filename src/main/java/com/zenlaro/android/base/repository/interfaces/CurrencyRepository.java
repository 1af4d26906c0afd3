/*
 * Declares currency storage keyed three ways, by ISO code, numeric id or symbol, with clearTable
 * and initializeSeededData to empty and refill it.
 */
package com.zenlaro.android.base.repository.interfaces;

import com.zenlaro.android.base.model.CurrencyModel;

public interface CurrencyRepository extends Repository {

    // CRUD on CurrencyModel
    void saveCurrency(CurrencyModel currency);
    CurrencyModel getCurrencyByISOCode(String isoCode);
    CurrencyModel getCurrencyFromId(int currencyId);
    CurrencyModel getCurrencyFromSymbol(String symbol);
    void clearTable();
    void initializeSeededData();

}
