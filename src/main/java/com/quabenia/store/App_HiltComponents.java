/*
 * Builds the app's dependency-injection graph as a tree of Dagger components. SingletonC is the
 * root, with ServiceC and ActivityRetainedC beneath it; ActivityRetainedC parents ActivityC and
 * ViewModelC, ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Each
 * parent reaches its child only through a builder module, whose @Binds method exposes the child's
 * Builder under Hilt's generic builder type. A child sees every binding of its ancestors, so
 * components are built top-down, starting at the root. Android classes pull objects out at their
 * own level through the injector and entry-point interfaces that each component implements.
 */
package com.quabenia.store;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.quabenia.store.data.di.AppModule;
import com.quabenia.store.data.worker.SelfUpdateService_GeneratedInjector;
import com.quabenia.store.data.worker.SelfUpdateWorker_HiltModule;
import com.quabenia.store.presentation.MainActivity_GeneratedInjector;
import com.quabenia.store.presentation.features.detail.AppDetailsFragment_GeneratedInjector;
import com.quabenia.store.presentation.features.detail.AppDetailsViewModel_HiltModules;
import com.quabenia.store.presentation.features.detail._AppDetailsFragment_GeneratedInjector;
import com.quabenia.store.presentation.features.home.HomeFragment_GeneratedInjector;
import com.quabenia.store.presentation.features.home.HomeViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds only nested types, and the private constructor keeps it from being instantiated.
 */
public final class App_HiltComponents {
  private App_HiltComponents() {
  }
  /**
   * Listing ServiceC under subcomponents makes it a child of whichever component installs this
   * module, which here is SingletonC, and makes ServiceC.Builder injectable there.
   */
  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  abstract static class ServiceCBuilderModule {
    @Binds
    abstract ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * SingletonC installs this module, so ActivityRetainedC is created from the root and sits
   * directly beneath it.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  abstract static class ActivityRetainedCBuilderModule {
    /**
     * Follows the same pattern as the service binding: the generic
     * ActivityRetainedComponentBuilder resolves to ActivityRetainedC.Builder.
     */
    @Binds
    abstract ActivityRetainedComponentBuilder bind(
        App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module rather than the root, so each ActivityC can see the
   * bindings of the retained level above it.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  abstract static class ActivityCBuilderModule {
    @Binds
    abstract ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * ActivityRetainedC also installs this module, which makes ViewModelC a sibling of ActivityC, so
   * view models cannot see activity-level bindings.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  abstract static class ViewModelCBuilderModule {
    @Binds
    abstract ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * ActivityC installs this module, so views built through ViewC see activity-level bindings but
   * nothing from FragmentC.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  abstract static class ViewCBuilderModule {
    @Binds
    abstract ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * ActivityC installs this module, so each FragmentC sits below its host activity's component and
   * inherits that component's bindings.
   */
  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  abstract static class FragmentCBuilderModule {
    @Binds
    abstract FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * FragmentC installs this module, which places ViewWithFragmentC one level below a fragment
   * component, unlike ViewC, which hangs off ActivityC.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  abstract static class ViewWithFragmentCBuilderModule {
    @Binds
    abstract ViewWithFragmentComponentBuilder bind(
        App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          SelfUpdateWorker_HiltModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements App_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of SingletonC. HomeViewModel and AppDetailsViewModel each contribute a KeyModule here
   * and a BindsModule in ViewModelC, so adding a view model touches both lists.
   */
  @Subcomponent(
      modules = {
          AppDetailsViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extending ActivityRetainedComponentBuilder makes this builder assignable to the return type
    // of the matching @Binds method, which that method needs in order to be valid.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects MainActivity through MainActivity_GeneratedInjector, and exposes the default
   * view-model factories and the fragment and view builders to code that holds an activity.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public static abstract class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the BindsModules that pair with the KeyModules in ActivityRetainedC, plus Hilt's
   * view-model factory module. HiltViewModelFactory reaches this component through
   * ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = {
          AppDetailsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules, so it offers only the bindings it inherits from ActivityC and its ancestors.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Injects both AppDetailsFragment injector types and HomeFragment. A newly injectable fragment
   * needs its injector interface added to this list.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements AppDetailsFragment_GeneratedInjector,
      _AppDetailsFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules of its own, so everything it provides comes from FragmentC and the components
   * above it.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of SingletonC with no modules, so it serves the service behind
   * SelfUpdateService_GeneratedInjector using only root-level bindings.
   */
  @Subcomponent
  public static abstract class ServiceC implements SelfUpdateService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Extends ServiceComponentBuilder so that ServiceCBuilderModule can bind this builder under
     * that type.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
