/*
 * Builds AppDetailsViewModel instances for Dagger by pulling an AppDetailRepository from the
 * supplied provider each time get is called.
 */
package com.quabenia.store.presentation.features.detail;

import com.quabenia.store.domain.repository.AppDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDetailsViewModel_Factory implements Factory<AppDetailsViewModel> {
  private final Provider<AppDetailRepository> repositoryProvider;

  public AppDetailsViewModel_Factory(Provider<AppDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppDetailsViewModel get() {
    // Each call asks the provider again and returns a new view model, so nothing is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static AppDetailsViewModel_Factory create(Provider<AppDetailRepository> repositoryProvider) {
    return new AppDetailsViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers build the view model directly from a repository they already hold, bypassing any
   * provider.
   */
  public static AppDetailsViewModel newInstance(AppDetailRepository repository) {
    return new AppDetailsViewModel(repository);
  }
}
