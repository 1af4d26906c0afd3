package com.android.zcore.service;

/**
 * A remote service registered with the ServiceLocator under its category.
 */
public interface Service {

    String getKey();

    ServiceCategory getCategory();

    /**
     * Declared public here, unlike Object.clone, so any holder can copy a service.
     */
    Service clone();

    /**
     * ServiceLocator skips services that return false.
     */
    boolean isValid();
}
