/*
 * Declares one callback that supplies dependencies to an App instance.
 */
package com.quabenia.store;

public interface App_GeneratedInjector {
  void injectApp(App App);
}
