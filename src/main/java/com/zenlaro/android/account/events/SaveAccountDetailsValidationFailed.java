/*
 * Event carrying the list of ValidationResult entries from a failed account details validation;
 * the list is stored and returned as the same reference.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.account.model.ValidationResult;
import com.zenlaro.android.base.eventbus.event.EventBase;

import java.util.List;

public class SaveAccountDetailsValidationFailed extends EventBase {
    private final List<ValidationResult> mValidationResultList;

    public SaveAccountDetailsValidationFailed(List<ValidationResult> validationResultList) {
        mValidationResultList = validationResultList;
    }

    public List<ValidationResult> getValidationResultList() {
        return mValidationResultList;
    }
}
