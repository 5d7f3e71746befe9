/*
 * Carries the one required RemoteApp argument of the app details screen in both Bundle and
 * SavedStateHandle form. The write methods store it under the key "app", and the static read
 * methods look for that same key, so the key must match on both sides. Whether it is stored as
 * Parcelable or Serializable is chosen by checking which interface the RemoteApp class implements.
 * If it implements neither, the call throws UnsupportedOperationException. The read methods throw
 * IllegalArgumentException when the key is missing or its value is null.
 */
package com.quabenia.store.presentation.features.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quabenia.store.domain.entity.RemoteApp
import java.io.Serializable

public data class _AppDetailsFragmentArgs(
  public val app: RemoteApp,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the RemoteApp class, not on the instance, and Parcelable is tried
    // first, so a class implementing both is always stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(RemoteApp::class.java)) {
      result.putParcelable("app", this.app as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RemoteApp::class.java)) {
      result.putSerializable("app", this.app as Serializable)
    } else {
      throw UnsupportedOperationException(RemoteApp::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // This mirrors toBundle, so either form can be passed to the matching static reader.
    if (Parcelable::class.java.isAssignableFrom(RemoteApp::class.java)) {
      result.set("app", this.app as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RemoteApp::class.java)) {
      result.set("app", this.app as Serializable)
    } else {
      throw UnsupportedOperationException(RemoteApp::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): _AppDetailsFragmentArgs {
      // The class loader is set before reading so that a stored RemoteApp can be unmarshalled with
      // a loader that knows this package's classes.
      bundle.setClassLoader(_AppDetailsFragmentArgs::class.java.classLoader)
      val __app : RemoteApp?
      if (bundle.containsKey("app")) {
        if (Parcelable::class.java.isAssignableFrom(RemoteApp::class.java) ||
            Serializable::class.java.isAssignableFrom(RemoteApp::class.java)) {
          // The cast accepts either storage form, because fromBundle reads the raw value instead
          // of using a typed getter.
          __app = bundle.get("app") as RemoteApp?
        } else {
          throw UnsupportedOperationException(RemoteApp::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here. A key that is absent entirely
        // falls to the else branch below.
        if (__app == null) {
          throw IllegalArgumentException("Argument \"app\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"app\" is missing and does not have an android:defaultValue")
      }
      return _AppDetailsFragmentArgs(__app)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): _AppDetailsFragmentArgs {
      val __app : RemoteApp?
      if (savedStateHandle.contains("app")) {
        if (Parcelable::class.java.isAssignableFrom(RemoteApp::class.java) ||
            Serializable::class.java.isAssignableFrom(RemoteApp::class.java)) {
          // This read uses the same key and the same null and missing rules as fromBundle, so both
          // sources produce the same result.
          __app = savedStateHandle.get<RemoteApp?>("app")
        } else {
          throw UnsupportedOperationException(RemoteApp::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__app == null) {
          throw IllegalArgumentException("Argument \"app\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"app\" is missing and does not have an android:defaultValue")
      }
      return _AppDetailsFragmentArgs(__app)
    }
  }
}
