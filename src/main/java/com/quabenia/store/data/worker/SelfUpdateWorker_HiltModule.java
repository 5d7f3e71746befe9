/*
 * Registers SelfUpdateWorker's assisted factory in a map keyed by the worker's fully qualified
 * class name, so a lookup by that name finds the factory.
 */
package com.quabenia.store.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SelfUpdateWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quabenia.store.data.worker.SelfUpdateWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SelfUpdateWorker_AssistedFactory factory);
}
