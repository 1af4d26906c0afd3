/*
 * Supplies a MessageBroker from BrokerModule.provideMessageBroker, which receives a Context, a
 * MessageRepository, a SecurityBroker, an EventBus, a JobQueue and a ServiceLocator. Construction
 * only records the providers; get() resolves all six in that order on each call. The static
 * provideMessageBroker accepts the resolved values directly. In both paths
 * Preconditions.checkNotNullFromProvides throws NullPointerException if the module yields null, so
 * callers never receive a null broker.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.inbox.broker.MessageBroker;
import com.zenlaro.android.inbox.repositories.interfaces.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideMessageBrokerFactory
    implements Factory<MessageBroker> {
  private final BrokerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<SecurityBroker> securityBrokerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Like the other providers, read freshly on each get(), so the JobQueue passed is whatever its
   * own binding returns at that call.
   */
  private final Provider<JobQueue> jobQueueProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  /**
   * Stores references only; no dependency is built until get().
   */
  public BrokerModule_ProvideMessageBrokerFactory(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SecurityBroker> securityBrokerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobQueue> jobQueueProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.securityBrokerProvider = securityBrokerProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobQueueProvider = jobQueueProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public MessageBroker get() {
    // No result is cached, so each call builds through the module method again; the argument list
    // must track that method's signature.
    return Preconditions.checkNotNullFromProvides(module.provideMessageBroker(contextProvider.get(), messageRepositoryProvider.get(), securityBrokerProvider.get(), eventBusProvider.get(), jobQueueProvider.get(), serviceLocatorProvider.get()));
  }

  public static BrokerModule_ProvideMessageBrokerFactory create(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SecurityBroker> securityBrokerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobQueue> jobQueueProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new BrokerModule_ProvideMessageBrokerFactory(module, contextProvider, messageRepositoryProvider, securityBrokerProvider, eventBusProvider, jobQueueProvider, serviceLocatorProvider);
  }

  /**
   * Direct path for callers already holding all six values, with the same non-null guarantee.
   */
  public static MessageBroker provideMessageBroker(
      BrokerModule instance, Context context, MessageRepository messageRepository, SecurityBroker securityBroker, EventBus eventBus, JobQueue jobQueue, ServiceLocator serviceLocator) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageBroker(context, messageRepository, securityBroker, eventBus, jobQueue, serviceLocator));
  }
}
