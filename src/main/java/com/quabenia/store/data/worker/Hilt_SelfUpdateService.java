/*
 * Hilt's base of SelfUpdateService: a lifecycle service that is injected from ServiceC in onCreate,
 * before the service's own onCreate body runs.
 */
package com.quabenia.store.data.worker;

import androidx.lifecycle.LifecycleService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SelfUpdateService extends LifecycleService implements GeneratedComponentManagerHolder {
  private final ServiceComponentManager componentManager = new ServiceComponentManager(this);

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, because LifecycleService.onCreate dispatches
    // ON_CREATE to observers, and those may already use the injected fields.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    return componentManager;
  }

  protected void inject() {
    // The flag is set before the injector call, so a second call of inject, for instance from a
    // subclass, does not assign the service's fields again.
    if (!injected) {
      injected = true;
      ((SelfUpdateService_GeneratedInjector) this.generatedComponent()).injectSelfUpdateService(UnsafeCasts.<SelfUpdateService>unsafeCast(this));
    }
  }
}
