/*
 * Supplies the Gson instance from AppModule.INSTANCE. The factory has no dependencies, so a single
 * shared factory object serves every request.
 */
package com.quabenia.store.data.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_ProvideGsonInstanceFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGsonInstance();
  }

  public static AppModule_ProvideGsonInstanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGsonInstance() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGsonInstance());
  }

  // The holder defers creating the factory until create() first touches it, and class
  // initialisation makes that creation happen exactly once.
  private static final class InstanceHolder {
    private static final AppModule_ProvideGsonInstanceFactory INSTANCE = new AppModule_ProvideGsonInstanceFactory();
  }
}
