/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.quabenia.store;

class App_ComponentTreeDeps {}
