/*
 * Declares the hook through which dependencies are injected into a MainActivity instance.
 */
package com.quabenia.store.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
