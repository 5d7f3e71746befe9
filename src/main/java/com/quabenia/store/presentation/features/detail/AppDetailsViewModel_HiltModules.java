/*
 * Registers AppDetailsViewModel with Hilt through two Dagger modules. One binds the class into a
 * ViewModel map keyed by its fully qualified name, and the other adds that same name to a set of
 * keys.
 */
package com.quabenia.store.presentation.features.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppDetailsViewModel_HiltModules {
  private AppDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string KeyModule returns exactly, or the key set and the map
     * fall out of step.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.quabenia.store.presentation.features.detail.AppDetailsViewModel")
    public abstract ViewModel binds(AppDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey literal above.
      return "com.quabenia.store.presentation.features.detail.AppDetailsViewModel";
    }
  }
}
