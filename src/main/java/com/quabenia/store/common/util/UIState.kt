/*
 * Singleton objects naming screen states, each typed as UIState.
 */
package com.quabenia.store.common.util

interface UIState {
    object NOTHING : UIState
    object LOADING : UIState
    object SUCCESS : UIState
    object FAILURE : UIState
    object EMPTY : UIState
}
