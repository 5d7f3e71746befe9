/*
 * Implements the assisted factory by forwarding Context and WorkerParameters to
 * SelfUpdateWorker_Factory, which adds the injected repository. create wraps one implementation in
 * a provider that always returns that same object.
 */
package com.quabenia.store.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelfUpdateWorker_AssistedFactory_Impl implements SelfUpdateWorker_AssistedFactory {
  private final SelfUpdateWorker_Factory delegateFactory;

  // Package-private, so instances come only through the static create method.
  SelfUpdateWorker_AssistedFactory_Impl(SelfUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelfUpdateWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SelfUpdateWorker_AssistedFactory> create(
      SelfUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SelfUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
