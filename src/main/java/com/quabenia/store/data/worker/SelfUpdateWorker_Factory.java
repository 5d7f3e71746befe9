/*
 * Combines a Context and WorkerParameters supplied by the caller with an AppsRepository from its
 * provider to construct a SelfUpdateWorker. It does not implement Factory because two of its three
 * arguments are known only at creation time.
 */
package com.quabenia.store.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quabenia.store.domain.repository.AppsRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelfUpdateWorker_Factory {
  private final Provider<AppsRepository> repositoryProvider;

  public SelfUpdateWorker_Factory(Provider<AppsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public SelfUpdateWorker get(Context context, WorkerParameters workerParams) {
    // The repository is fetched on every call, so each worker gets whatever the provider returns
    // at that moment.
    return newInstance(context, workerParams, repositoryProvider.get());
  }

  public static SelfUpdateWorker_Factory create(Provider<AppsRepository> repositoryProvider) {
    return new SelfUpdateWorker_Factory(repositoryProvider);
  }

  public static SelfUpdateWorker newInstance(Context context, WorkerParameters workerParams,
      AppsRepository repository) {
    return new SelfUpdateWorker(context, workerParams, repository);
  }
}
