/*
 * A fragment's view binding, made by the binding class's static bind(View) from the fragment's
 * current view. A binding is kept until the fragment has a new view.
 */
package com.quabenia.store.common.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = fragment.requireView()
        binding?.let { if (it.root === view) return it }
        val bind = bindingClass.getMethod("bind", View::class.java)
        return bindingClass.cast(bind.invoke(null, view))!!.also { binding = it }
    }
}
