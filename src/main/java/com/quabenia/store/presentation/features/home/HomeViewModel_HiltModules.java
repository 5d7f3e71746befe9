/*
 * Registers HomeViewModel with Hilt. BindsModule puts it into a ViewModel map under its fully
 * qualified class name, and KeyModule adds that same name to a set of keys.
 */
package com.quabenia.store.presentation.features.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * If this key changes without KeyModule's literal changing too, the key set and the map no
     * longer match.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.quabenia.store.presentation.features.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey above.
      return "com.quabenia.store.presentation.features.home.HomeViewModel";
    }
  }
}
