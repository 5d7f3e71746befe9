/*
 * Builds AppDetailRepositoryImpl directly through its constructor, taking a Context from a
 * provider on each get(). This differs from AppModule_ProvideAppDetailsRepositoryFactory, which
 * goes through the module.
 */
package com.quabenia.store.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppDetailRepositoryImpl_Factory implements Factory<AppDetailRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public AppDetailRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDetailRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AppDetailRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new AppDetailRepositoryImpl_Factory(contextProvider);
  }

  // No null check is needed because a constructor result cannot be null.
  public static AppDetailRepositoryImpl newInstance(Context context) {
    return new AppDetailRepositoryImpl(context);
  }
}
