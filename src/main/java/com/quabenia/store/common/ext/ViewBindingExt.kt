/*
 * Builds a fragment view-binding delegate, passing the reified binding class so callers need no
 * class argument.
 */
package com.quabenia.store.common.ext

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(T::class.java, this)
