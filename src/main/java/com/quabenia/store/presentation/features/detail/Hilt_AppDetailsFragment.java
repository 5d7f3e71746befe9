/*
 * Hilt's base of AppDetailsFragment: a Leanback details fragment that is injected from FragmentC
 * when it attaches, and whose view models come from Hilt's factory.
 */
package com.quabenia.store.presentation.features.detail;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import androidx.leanback.app.DetailsSupportFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppDetailsFragment extends DetailsSupportFragment implements GeneratedComponentManagerHolder {
  private final FragmentComponentManager componentManager = new FragmentComponentManager(this);

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first, because FragmentComponentManager can build FragmentC only once
    // the fragment is attached to its host.
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    return componentManager;
  }

  protected void inject() {
    // The flag is never reset, so a fragment that is detached and attached again keeps its first
    // injection.
    if (!injected) {
      injected = true;
      ((AppDetailsFragment_GeneratedInjector) this.generatedComponent()).injectAppDetailsFragment(UnsafeCasts.<AppDetailsFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates view models that have injected constructors and passes every other
    // view model on to the default factory it wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
