/*
 * Looks up services in the category-keyed map given at construction. The map is held by reference,
 * so later changes to it show up in lookups.
 */
package com.android.zcore.service;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;

import java.util.HashMap;
import java.util.List;

/**
 * Hands out the first valid service registered for a category; null when there is none.
 */
public class ServiceLocator {

    private static final String TAG = "ServiceLocator";
    private final HashMap<ServiceCategory, List<Service>> services;

    public ServiceLocator(Context context, HashMap<ServiceCategory, List<Service>> services) {
        this.services = services;
    }

    /**
     * The first valid entry in list order wins, so list order sets priority; a missing category or
     * a list with no valid entry logs an error and returns null.
     */
    public Service getService(ServiceCategory category) {
        List<Service> list = services.get(category);
        if (list != null) {
            for (Service service : list) {
                if (service.isValid()) {
                    return service;
                }
            }
        }
        ZapperLog.e(TAG, "No valid service for " + category);
        return null;
    }
}
