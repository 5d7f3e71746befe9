/*
 * Declares the hook through which dependencies are injected into a HomeFragment instance.
 */
package com.quabenia.store.presentation.features.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
