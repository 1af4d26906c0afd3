/*
 * Collects validation messages about one named member, along with an optional hint. The message
 * list starts empty, and the getter returns that same list, so callers add messages through it.
 */
package com.zenlaro.android.account.model;

import java.util.ArrayList;
import java.util.List;

public class ValidationResult {

    private List<String> mValidationMessageList = new ArrayList<>();

    private String mValidatedMember;
    private String mHint;

    public List<String> getValidationMessageList() {
        return mValidationMessageList;
    }

    public String getValidatedMember() {
        return mValidatedMember;
    }

    public void setValidatedMember(String validatedMember) {
        mValidatedMember = validatedMember;
    }

    public String getHint() {
        return mHint;
    }

    public void setHint(String hint) {
        mHint = hint;
    }
}
