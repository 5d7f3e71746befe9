/*
 * Supplies the AppDetailsViewModel key string to Dagger by delegating to KeyModule.provide.
 */
package com.quabenia.store.presentation.features.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppDetailsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The factory holds no state, so every caller shares one instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so consumers never receive a null key.
    return Preconditions.checkNotNullFromProvides(AppDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the shared instance until create is first called.
   */
  private static final class InstanceHolder {
    private static final AppDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
