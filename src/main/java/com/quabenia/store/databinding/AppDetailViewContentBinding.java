/*
 * Binds the app_detail_view_content layout to typed fields for an app's icon, title, description,
 * install button and progress bar. inflate creates the views and always delegates to bind, which
 * resolves each required child by id in a fixed order. The first child it cannot find stops the
 * process with a NullPointerException naming that id, so the private constructor only ever
 * receives complete sets of views.
 */
package com.quabenia.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quabenia.store.R;

public final class AppDetailViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final Button installApp;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private AppDetailViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appDescription, @NonNull ImageView appIcon, @NonNull TextView appTitle,
      @NonNull Button installApp, @NonNull LinearProgressIndicator progress) {
    this.rootView = rootView;
    this.appDescription = appDescription;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.installApp = installApp;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDetailViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDetailViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually, so the returned view is the layout root
    // and never the parent, while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.app_detail_view_content, parent, false);
    // With attachToParent true, parent must be non-null; the no-parent overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDetailViewContentBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, break leaves this block with id naming the absent view, and control falls to the
    // exception below.
    missingId: {
      id = R.id.app_description;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.install_app;
      Button installApp = ViewBindings.findChildViewById(rootView, id);
      if (installApp == null) {
        break missingId;
      }

      // This is a Material LinearProgressIndicator, so the layout's view with this id must be that
      // type or a subclass.
      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AppDetailViewContentBinding((ConstraintLayout) rootView, appDescription, appIcon,
          appTitle, installApp, progress);
    }
    // getResourceName converts the saved id into a readable name, so a missing install_app view
    // produces a message that names install_app rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
