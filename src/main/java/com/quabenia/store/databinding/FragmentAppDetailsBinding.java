/*
 * Binds the fragment_app_details layout to typed fields for the detail screen: icon, title and
 * description, rows for size, version and update date, two buttons, and a progress bar with its
 * text and grouping. bind resolves fourteen required children by id in a fixed sequence and
 * constructs the binding only when all of them are found. The first missing child ends the search
 * with a NullPointerException that names its resource, so a partially bound object never escapes.
 * inflate always routes through bind, and getRoot exposes the ConstraintLayout root.
 */
package com.quabenia.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenia.store.R;

public final class FragmentAppDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final LinearLayout appSizeContainer;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appUpdateDate;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout lastUpdatedContainer;

  /**
   * A plain ProgressBar here, while AppDetailViewContentBinding uses a Material
   * LinearProgressIndicator under the same progress id.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references rather than holding
   * them as children.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final LinearLayout versionContainer;

  /**
   * Private, and built only by bind once all fourteen lookups succeed.
   */
  private FragmentAppDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull TextView appDescription, @NonNull ImageView appIcon,
      @NonNull TextView appSize, @NonNull LinearLayout appSizeContainer,
      @NonNull TextView appTitle, @NonNull TextView appUpdateDate, @NonNull TextView appVersion,
      @NonNull LinearLayout lastUpdatedContainer, @NonNull ProgressBar progress,
      @NonNull Group progressGroup, @NonNull TextView progressText, @NonNull Button updateButton,
      @NonNull LinearLayout versionContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appDescription = appDescription;
    this.appIcon = appIcon;
    this.appSize = appSize;
    this.appSizeContainer = appSizeContainer;
    this.appTitle = appTitle;
    this.appUpdateDate = appUpdateDate;
    this.appVersion = appVersion;
    this.lastUpdatedContainer = lastUpdatedContainer;
    this.progress = progress;
    this.progressGroup = progressGroup;
    this.progressText = progressText;
    this.updateButton = updateButton;
    this.versionContainer = versionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and is added afterwards when requested. This keeps
    // the parent's layout params while guaranteeing that bind receives the inflated root instead
    // of the parent.
    View root = inflater.inflate(R.layout.fragment_app_details, parent, false);
    // A true flag with a null parent would fail on parent.addView; the single-argument inflate
    // avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this labelled block, id
    // holds exactly the view that was not found.
    missingId: {
      // The first absent view in this sequence decides the reported id; for example, if both
      // app_size and version_container are missing, only app_size is reported.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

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

      id = R.id.app_size;
      TextView appSize = ViewBindings.findChildViewById(rootView, id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.app_size_container;
      LinearLayout appSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (appSizeContainer == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.app_update_date;
      TextView appUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateDate == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.last_updated_container;
      LinearLayout lastUpdatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // A Group is itself a View in the hierarchy, so findChildViewById finds it like any other
      // child.
      id = R.id.progressGroup;
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.version_container;
      LinearLayout versionContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new FragmentAppDetailsBinding((ConstraintLayout) rootView, actionButton,
          appDescription, appIcon, appSize, appSizeContainer, appTitle, appUpdateDate, appVersion,
          lastUpdatedContainer, progress, progressGroup, progressText, updateButton,
          versionContainer);
    }
    // Reached only through a break. getResourceName maps the stored id to its resource name, so
    // the message names the missing view rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
