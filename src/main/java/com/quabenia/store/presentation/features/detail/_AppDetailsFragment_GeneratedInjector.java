/*
 * Declares the hook through which dependencies are injected into an _AppDetailsFragment instance.
 */
package com.quabenia.store.presentation.features.detail;

public interface _AppDetailsFragment_GeneratedInjector {
    void inject_AppDetailsFragment(_AppDetailsFragment appDetailsFragment);
}
