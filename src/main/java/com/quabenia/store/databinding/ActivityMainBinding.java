/*
 * Binds the activity_main layout to typed fields. inflate builds the view tree, then bind looks up
 * five required child views by id and wraps them together with the root. Any view that is absent
 * aborts with an exception naming its resource, so a binding only ever exists with every field
 * present. getRoot hands back the ConstraintLayout for use as the screen's content.
 */
package com.quabenia.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenia.store.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button refreshButton;

  /**
   * Private, so every instance comes from bind, which guarantees that all views are non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout errorContainer, @NonNull TextView errorText,
      @NonNull AppCompatImageView infoIcon, @NonNull TextView infoText,
      @NonNull Button refreshButton) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false and adds the root by hand afterwards. Layout
    // params still come from the parent, and bind always receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the one-argument inflate
      // passes null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, which skips the constructor.
    missingId: {
      id = R.id.error_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The cast means a layout whose root is not a ConstraintLayout throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, errorContainer, errorText,
          infoIcon, infoText, refreshButton);
    }
    // Reached only after a break. getResourceName turns the numeric id into its resource name for
    // the exception message; for example, a missing refresh_button is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
