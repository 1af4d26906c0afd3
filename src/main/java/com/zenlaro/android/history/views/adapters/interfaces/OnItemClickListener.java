/*
 * Callback for a tapped list row, given its position and view type.
 */
package com.zenlaro.android.history.views.adapters.interfaces;

public interface OnItemClickListener {
        void onItemClick(int position, int viewType);
}
