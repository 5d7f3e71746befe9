/*
 * Supplies a Retrofit.Builder that AppModule.INSTANCE configures with a Gson taken from its
 * provider on each get(). The result is a builder rather than a finished Retrofit, which matches
 * what provideServiceApi consumes.
 */
package com.quabenia.store.data.di;

import com.google.gson.Gson;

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
public final class AppModule_ProvideRetrofitInstanceFactory implements Factory<Retrofit.Builder> {
  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideRetrofitInstanceFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitInstance(gsonProvider.get());
  }

  public static AppModule_ProvideRetrofitInstanceFactory create(Provider<Gson> gsonProvider) {
    return new AppModule_ProvideRetrofitInstanceFactory(gsonProvider);
  }

  public static Retrofit.Builder provideRetrofitInstance(Gson gson) {
    // Throws if the module returns null instead of a builder.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitInstance(gson));
  }
}
