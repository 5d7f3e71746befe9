/*
 * Hilt's base of _AppDetailsFragment: a BaseFragment on the given layout that is injected from
 * FragmentC when it attaches, and whose view models come from Hilt's factory.
 */
package com.quabenia.store.presentation.features.detail;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import com.quabenia.store.databinding.FragmentAppDetailsBinding;
import com.quabenia.store.presentation.features.common.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The type arguments fix BaseFragment's binding to FragmentAppDetailsBinding and its view model to
 * AppDetailsViewModel.
 */
public abstract class Hilt__AppDetailsFragment extends BaseFragment<FragmentAppDetailsBinding, AppDetailsViewModel> implements GeneratedComponentManagerHolder {
  private final FragmentComponentManager componentManager = new FragmentComponentManager(this);

  private boolean injected = false;

  /**
   * The layout id passes through BaseFragment to Fragment, which inflates it. The constructor is
   * package-private, so only classes in this package can extend this one.
   */
  Hilt__AppDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection follows attach, so the injected fields are set before onViewCreated, where
    // BaseFragment calls setup.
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
    // The flag is never reset, so when the same instance attaches again it is not injected a
    // second time.
    if (!injected) {
      injected = true;
      ((_AppDetailsFragment_GeneratedInjector) this.generatedComponent()).inject_AppDetailsFragment(UnsafeCasts.<_AppDetailsFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models with injected constructors come from Hilt's factory, and any other view model
    // falls back to the wrapped default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
