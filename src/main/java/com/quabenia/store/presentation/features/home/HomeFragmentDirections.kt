/*
 * Builds the navigation action from the home grid to the details screen. It packs the clicked
 * RemoteApp into a Bundle under the key "app", which the details arguments class reads back. The
 * outer class cannot be instantiated, so callers reach the action only through the companion
 * factory.
 */
package com.quabenia.store.presentation.features.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quabenia.store.R
import com.quabenia.store.domain.entity.RemoteApp
import java.io.Serializable

public class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToAppDetailsFragment(
    public val app: RemoteApp,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_appDetailsFragment

    /**
     * A new Bundle is built on every access, using the same Parcelable-then-Serializable choice as
     * the details arguments class.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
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
  }

  public companion object {
    public fun actionHomeFragmentToAppDetailsFragment(app: RemoteApp): NavDirections =
        ActionHomeFragmentToAppDetailsFragment(app)
  }
}
