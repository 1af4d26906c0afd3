/*
 * Declares a single stored terms and conditions model, written by saveTermsAndConditions and read
 * back by a getter taking no key.
 */
package com.zenlaro.android.base.repository.interfaces;

import com.zenlaro.android.base.model.TermsAndConditionsModel;

public interface TermsAndConditionsRepository extends Repository {

    // CRUD on TermsAndConditionsModel
    void saveTermsAndConditions(TermsAndConditionsModel termsAndConditions);
    TermsAndConditionsModel getTermsAndConditions();
}
