/*
 * Declares country storage with lookups by ISO code, numeric id or phone number, plus clearTable
 * and seedInitialValues for resetting the table.
 */
package com.zenlaro.android.base.repository.interfaces;

import java.util.List;

import la.droid.lib.zapper.remote.objects.Country;

public interface CountryRepository extends Repository {

    // CRUD on Country
    void save(Country country);
    void delete(Country country);
    List<Country> getAllCountries();
    Country getCountryByISOCode(String isoCode);
    Country getCountryById(int id);
    Country getCountryByPhoneNumber(String phoneNumber);
    void clearTable();
    void seedInitialValues();
}
