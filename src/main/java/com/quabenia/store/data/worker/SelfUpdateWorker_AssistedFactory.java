/*
 * Declares the assisted factory that creates a SelfUpdateWorker from a Context and
 * WorkerParameters supplied at run time.
 */
package com.quabenia.store.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SelfUpdateWorker_AssistedFactory extends WorkerAssistedFactory<SelfUpdateWorker> {
}
