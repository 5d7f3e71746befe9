/*
 * Declares the hook through which dependencies are injected into an AppDetailsFragment instance.
 */
package com.quabenia.store.presentation.features.detail;

public interface AppDetailsFragment_GeneratedInjector {
  void injectAppDetailsFragment(AppDetailsFragment appDetailsFragment);
}
