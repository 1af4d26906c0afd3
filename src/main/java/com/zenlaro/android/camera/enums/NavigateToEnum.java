package com.zenlaro.android.camera.enums;

import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.payments.views.PayFragment;
import com.zenlaro.android.payments.views.Scan2WebFragment;

/**
 * Screen a scanned code leads to, with the id handed on when the terms must be accepted first.
 */
public enum NavigateToEnum {
    /**
     * Payment and parking subscription both open PayFragment, and only the id tells them apart.
     * Keep ids unique.
     */
    NAVIGATE_TO_PAYMENT(0, PayFragment.class),
    NAVIGATE_TO_REACT_VAS(1, ZapperActivity.class),
    NAVIGATE_TO_SCAN_TO_LOGIN(2, Scan2WebFragment.class),
    NAVIGATE_TO_PARKING_SUBSCRIPTION(3, PayFragment.class);

    private final int id;
    private final Class<?> classToNavigate;

    NavigateToEnum(int id, Class<?> classToNavigate) {
        this.id = id;
        this.classToNavigate = classToNavigate;
    }

    public int getId() {
        return id;
    }

    public Class<?> getClassToNavigate() {
        return classToNavigate;
    }
}
