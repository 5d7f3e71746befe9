/*
 * Supplies an AppDetailRepository for injection. Each get() takes a Context from its provider and
 * passes it to AppModule.INSTANCE.provideAppDetailsRepository. The factory itself holds no
 * instance, so every call asks the module again.
 */
package com.quabenia.store.data.di;

import android.content.Context;

import com.quabenia.store.domain.repository.AppDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_ProvideAppDetailsRepositoryFactory implements Factory<AppDetailRepository> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppDetailsRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDetailRepository get() {
    return provideAppDetailsRepository(contextProvider.get());
  }

  public static AppModule_ProvideAppDetailsRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDetailsRepositoryFactory(contextProvider);
  }

  public static AppDetailRepository provideAppDetailsRepository(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppDetailsRepository(context));
  }
}
