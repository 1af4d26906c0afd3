package com.zenlaro.android.paymentmethods.interfaces;

import com.zenlaro.android.paymentmethods.model.RCSCardType;

/**
 * Called when a store card type is picked from the list.
 */
public interface RCSCardListClickListener {

    void itemClicked(RCSCardType rcsCardType);
}
