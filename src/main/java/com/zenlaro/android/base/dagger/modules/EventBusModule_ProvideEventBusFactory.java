/*
 * Supplies the EventBus by resolving the Context provider and calling
 * EventBusModule.provideEventBus. The static helper rejects a null result. This factory keeps no
 * instance, so the single-instance guarantee comes from the scoping Dagger applies around it, not
 * from this class.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventBusModule_ProvideEventBusFactory implements Factory<EventBus> {
    private final EventBusModule module;
    private final Provider<Context> contextProvider;

    /**
     * Stores the module and context provider only. The context is not resolved until get().
     */
    public EventBusModule_ProvideEventBusFactory(EventBusModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public EventBus get() {
        // Each call resolves the context and calls the module again.
        return provideEventBus(module, contextProvider.get());
    }

    public static EventBusModule_ProvideEventBusFactory create(EventBusModule module, Provider<Context> contextProvider) {
        return new EventBusModule_ProvideEventBusFactory(module, contextProvider);
    }

    /**
     * Throws a NullPointerException if the module returns null.
     */
    public static EventBus provideEventBus(EventBusModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideEventBus(context));
    }
}
