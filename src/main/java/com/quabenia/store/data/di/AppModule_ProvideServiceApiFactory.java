/*
 * Supplies the AppApiService. Each get() takes a Retrofit.Builder from its provider and passes it
 * to AppModule.INSTANCE.provideServiceApi, so the service is the last step of the Gson, builder
 * and service chain that the neighbouring factories form.
 */
package com.quabenia.store.data.di;

import com.quabenia.store.data.remote.service.AppApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideServiceApiFactory implements Factory<AppApiService> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  public AppModule_ProvideServiceApiFactory(Provider<Retrofit.Builder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppApiService get() {
    return provideServiceApi(retrofitProvider.get());
  }

  public static AppModule_ProvideServiceApiFactory create(
      Provider<Retrofit.Builder> retrofitProvider) {
    return new AppModule_ProvideServiceApiFactory(retrofitProvider);
  }

  public static AppApiService provideServiceApi(Retrofit.Builder retrofit) {
    // A null service from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideServiceApi(retrofit));
  }
}
