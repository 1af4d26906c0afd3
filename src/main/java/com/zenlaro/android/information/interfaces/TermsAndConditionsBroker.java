package com.zenlaro.android.information.interfaces;

import com.zenlaro.android.base.model.TermsAndConditionsModel;

/**
 * A true result from a sync means a new copy was saved. Callers rely on that to force a fresh
 * acceptance of the terms.
 */
public interface TermsAndConditionsBroker {
    /*
     * When forced, or when the server's terms and conditions are newer than the locally stored ones, fetches the
     * latest terms and conditions and persists them.
     *
     * @return {@link boolean} Whether or not new terms and conditions were fetched and saved
     */
    boolean syncTermsAndConditions(boolean pForce);

    /**
     * Retrieves the locally stored terms and conditions.
     *
     * @return {@link TermsAndConditionsModel} The model containing all of the information above the
     * terms and conditions.
     */
    TermsAndConditionsModel getTermsAndConditions();
}
