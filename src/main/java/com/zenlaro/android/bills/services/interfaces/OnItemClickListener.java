/*
 * Callback for a click on a list item, given its type code and position.
 */
package com.zenlaro.android.bills.services.interfaces;

public interface OnItemClickListener {
    void onItemClick(int type, int pos);
}
