/*
 * Holds the default card height that AppPresenter uses when it is given none.
 */
@file:JvmName("AppPresenterKt")

package com.quabenia.store.presentation.features.common

const val DEFAULT_CARD_HEIGHT = 325
