/*
 * Abstract binding for the share-plate accept-invite fragment layout. It exposes the accept and
 * not-now buttons, the learn link, the image, message, title and scroll view as non-null fields,
 * and holds the accept-invite view model as its bindable variable. The concrete subclass supplies
 * setViewModel and hands its views to the protected constructor. Static factories inflate or bind
 * views of share_plate_accept_invite_fragment through ViewDataBinding, and the overloads without a
 * component pass null for it.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel;

public abstract class SharePlateAcceptInviteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonNotNow;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Button learnLink;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds the bound view model; getViewModel returns the last value set, which is null before
   * setViewModel runs.
   */
  @Bindable
  protected AcceptInviteSharePlateViewModel mViewModel;

  /**
   * The subclass passes its views in this parameter order; each is stored once in a final field,
   * so the fields point to the same views for the life of the binding.
   */
  protected SharePlateAcceptInviteFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonAccept, Button buttonNotNow, AppCompatImageView image,
      Button learnLink, AppCompatTextView message, ScrollView scrollView, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAccept = buttonAccept;
    this.buttonNotNow = buttonNotNow;
    this.image = image;
    this.learnLink = learnLink;
    this.message = message;
    this.scrollView = scrollView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable AcceptInviteSharePlateViewModel viewModel);

  @Nullable
  public AcceptInviteSharePlateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SharePlateAcceptInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component and keeps the caller's root and attachToRoot choice.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SharePlateAcceptInviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static SharePlateAcceptInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates share_plate_accept_invite_fragment through ViewDataBinding, which creates the
    // concrete binding; with attachToRoot true the view is added to root.
    return ViewDataBinding.<SharePlateAcceptInviteFragmentBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.share_plate_accept_invite_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SharePlateAcceptInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SharePlateAcceptInviteFragmentBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.share_plate_accept_invite_fragment, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static SharePlateAcceptInviteFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SharePlateAcceptInviteFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from share_plate_accept_invite_fragment.
    return (SharePlateAcceptInviteFragmentBinding)bind(component, view, com.brarelix.jalrovia.parking.ui.R.layout.share_plate_accept_invite_fragment);
  }
}
