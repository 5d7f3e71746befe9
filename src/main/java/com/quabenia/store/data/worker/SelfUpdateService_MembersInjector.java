/*
 * Fills the repository field of an already created SelfUpdateService. injectMembers pulls an
 * AppsRepository from the provider and writes it through injectRepository.
 */
package com.quabenia.store.data.worker;

import com.quabenia.store.domain.repository.AppsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelfUpdateService_MembersInjector implements MembersInjector<SelfUpdateService> {
  private final Provider<AppsRepository> repositoryProvider;

  public SelfUpdateService_MembersInjector(Provider<AppsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SelfUpdateService> create(
      Provider<AppsRepository> repositoryProvider) {
    return new SelfUpdateService_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SelfUpdateService instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  // Assigns the field directly, so repository must be accessible from this package. Any value
  // already there is overwritten on each injection.
  public static void injectRepository(SelfUpdateService instance, AppsRepository repository) {
    instance.repository = repository;
  }
}
