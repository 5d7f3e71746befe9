/*
 * Supplies an AppsRepository built by AppModule.INSTANCE from two inputs, a Context and an
 * AppApiService, each taken from its own provider. The service comes from the provider chain that
 * ends in AppModule_ProvideServiceApiFactory. No instance is kept between calls.
 */
package com.quabenia.store.data.di;

import android.content.Context;

import com.quabenia.store.data.remote.service.AppApiService;
import com.quabenia.store.domain.repository.AppsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideAppsRepositoryFactory implements Factory<AppsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppApiService> serviceProvider;

  public AppModule_ProvideAppsRepositoryFactory(Provider<Context> contextProvider,
      Provider<AppApiService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AppsRepository get() {
    // Both providers are resolved on every call, context first and service second, before the
    // module method runs.
    return provideAppsRepository(contextProvider.get(), serviceProvider.get());
  }

  public static AppModule_ProvideAppsRepositoryFactory create(Provider<Context> contextProvider,
      Provider<AppApiService> serviceProvider) {
    return new AppModule_ProvideAppsRepositoryFactory(contextProvider, serviceProvider);
  }

  public static AppsRepository provideAppsRepository(Context context, AppApiService service) {
    // A null result from the module method fails here with an exception instead of reaching an
    // injected field.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppsRepository(context, service));
  }
}
