package com.zenlaro.android.base.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlaro.android.payments.adapters.questions.core.Interfaces;

/**
 * A row holder that is not itself a RecyclerView.ViewHolder: create() inflates its view, which
 * an adapter then wraps.
 */
public abstract class BaseViewHolder<T> implements Interfaces.Bind<T> {

    private View rootView;

    /**
     * Must run before getRootView(), which returns null until then; calling it again replaces the
     * view.
     */
    public final void create(LayoutInflater inflater, ViewGroup parent, Context context) {
        rootView = onCreateView(inflater, parent, context);
    }

    public View getRootView() {
        return rootView;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup parent, Context context);
}
