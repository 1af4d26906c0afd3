/*
 * Callback carrying the clicked contact's list position and display name.
 */
package com.zenlaro.android.merchant.interfaces;

public interface OnContactClickListener {
    void onItemClick(int position, String contactName);
}
