/*
 * Declares the entry point that fills a SelfUpdateService's injected dependencies.
 */
package com.quabenia.store.data.worker;

public interface SelfUpdateService_GeneratedInjector {
  void injectSelfUpdateService(SelfUpdateService selfUpdateService);
}
