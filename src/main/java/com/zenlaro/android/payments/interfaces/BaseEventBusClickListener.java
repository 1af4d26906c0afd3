/*
 * Click listener that posts a subclass-built event to an event bus; the bus is set through attach
 * and cleared by detachEventBus.
 */
package com.zenlaro.android.payments.interfaces;

import android.view.View;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.AttachEventBus;

public abstract class BaseEventBusClickListener<T extends EventBase> implements SerializableClickListener, AttachEventBus {
	protected EventBus eventBus;

	@Override
	public void onClick(View view) {
		// attach must have run first: eventBus is null before attach and after detachEventBus.
		eventBus.post(getEvent());
	}


	@Override
	public void attach(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void detachEventBus() {
		eventBus = null;
	}

	protected abstract T getEvent();
}
