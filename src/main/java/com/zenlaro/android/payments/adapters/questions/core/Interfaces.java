/*
 * Declares the small contracts the question adapter code is built from: no-argument and
 * one-argument factories, a consumer, layout and binding hooks, a calculation callback, and a
 * view-holder contract that combines binding a TransactionPayment with a layout id.
 */
package com.zenlaro.android.payments.adapters.questions.core;

import android.view.LayoutInflater;
import android.view.View;

import com.zenlaro.android.payments.model.payment.TransactionPayment;

/**
 * Not instantiable, only a namespace.
 */
public class Interfaces {

    private Interfaces() {
    }

    public interface Provider<T> {
        T provide();
    }

    public interface Provider2<T, A> {
        T provide(A arg);
    }

    public interface Provisioner<T> {
        void provision(T arg);
    }

    public interface Layout {
        int getLayoutResourceId();
    }

    public interface Bind<T> {
        void bind(T arg);
    }

    public interface CalculationListener {
        boolean isValid(boolean isFinal);

        void onCalculated(TransactionPayment transactionPayment);

        void setCalculationValues(TransactionPayment transactionPayment, Object value);
    }

    public interface QuestionViewHolder extends Bind<TransactionPayment>, Layout {
        void onCreateViewHolder(final LayoutInflater inflater, final View layoutView);
    }
}
