/*
 * Connects the share_plate_accept_invite_fragment layout to an AcceptInviteSharePlateViewModel and
 * exposes seven of its views as typed fields: accept and not-now buttons, an image, a learn link,
 * a message, a scroll container and a title. The constructor stores each view once from the
 * arguments. The static inflate and bind factories resolve
 * R.layout.share_plate_accept_invite_fragment through ViewDataBinding and fall back to
 * DataBindingUtil's default component when none is given. A subclass implements setViewModel to
 * fill mViewModel and schedule a rebind, and getViewModel returns that field.
 */
package com.jalrovia.parking.ui.databinding;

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

import com.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel;
import com.jalrovia.parking.ui.R;

public abstract class SharePlateAcceptInviteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonNotNow;

  @NonNull
  public final AppCompatImageView image;

  /**
   * A Button, not a text view, so it can take a click listener like the other two buttons.
   */
  @NonNull
  public final Button learnLink;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected AcceptInviteSharePlateViewModel mViewModel;

  /**
   * The argument order must match the order of the views that a subclass passes in from its mapped
   * view array; two Buttons and two AppCompatTextViews share types, so a swap would not be caught.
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
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharePlateAcceptInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view only takes layout params from root, and the caller must add
    // it, for example in a fragment's view-creation callback.
    return ViewDataBinding.<SharePlateAcceptInviteFragmentBinding>inflateInternal(inflater, R.layout.share_plate_accept_invite_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SharePlateAcceptInviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharePlateAcceptInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and has no parent layout params.
    return ViewDataBinding.<SharePlateAcceptInviteFragmentBinding>inflateInternal(inflater, R.layout.share_plate_accept_invite_fragment, null, false, component);
  }

  public static SharePlateAcceptInviteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharePlateAcceptInviteFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the ViewDataBinding lookup is cast to this type, so the view must come from
    // share_plate_accept_invite_fragment.
    return (SharePlateAcceptInviteFragmentBinding)bind(component, view, R.layout.share_plate_accept_invite_fragment);
  }
}
