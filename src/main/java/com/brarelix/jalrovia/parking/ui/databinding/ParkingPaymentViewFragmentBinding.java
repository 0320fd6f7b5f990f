/*
 * Declares the payment screen's credit card views, the menu list and a bound CreditCardModel, plus
 * static factories that inflate parking_payment_view_fragment or attach to an existing view from
 * it. Each factory without a component argument calls DataBindingUtil.getDefaultComponent, then
 * passes null as the component to its deprecated overload, which casts ViewDataBinding's result to
 * this type. getCard returns the stored card model, while setCard is abstract, so how a card
 * reaches the chip, expiry, number and logo views is up to the subclass.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelix.jalrovia.parking.payment.model.CreditCardModel;
import com.brarelix.jalrovia.parking.ui.R;

@SuppressWarnings("unchecked")
public abstract class ParkingPaymentViewFragmentBinding extends ViewDataBinding {
  /**
   * The six view fields are final and assigned once in the constructor, so they keep pointing at
   * the views of this one inflated layout.
   */
  @NonNull
  public final AppCompatImageView cardChip;

  @NonNull
  public final AppCompatTextView cardExpiry;

  @NonNull
  public final AppCompatTextView cardNumber;

  @NonNull
  public final AppCompatImageView cardTypeLogo;

  /**
   * layoutCreditCard is the container holding the card views, exposed so callers can reach the
   * card block as a whole.
   */
  @NonNull
  public final ConstraintLayout layoutCreditCard;

  @NonNull
  public final RecyclerView menuRecyclerView;

  /**
   * Null until setCard supplies a model, and null again after setCard(null); getCard returns this
   * field unchanged.
   */
  @Bindable
  protected CreditCardModel mCard;

  protected ParkingPaymentViewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cardChip, AppCompatTextView cardExpiry,
      AppCompatTextView cardNumber, AppCompatImageView cardTypeLogo,
      ConstraintLayout layoutCreditCard, RecyclerView menuRecyclerView) {
    // The views arrive in the parent's declared parameter order: chip, expiry, number, type logo,
    // card container, then menu list.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardChip = cardChip;
    this.cardExpiry = cardExpiry;
    this.cardNumber = cardNumber;
    this.cardTypeLogo = cardTypeLogo;
    this.layoutCreditCard = layoutCreditCard;
    this.menuRecyclerView = menuRecyclerView;
  }

  @NonNull
  public static ParkingPaymentViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // The overload below receives null as its component argument, not the value fetched on the
    // line above.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ParkingPaymentViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // parent layout params.
    return (ParkingPaymentViewFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.parking_payment_view_fragment, null, false, component);
  }

  public static ParkingPaymentViewFragmentBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ParkingPaymentViewFragmentBinding bind(View view,
      @Nullable Object component) {
    // The view must come from this same layout, since the returned binding is cast to this type
    // without a check.
    return (ParkingPaymentViewFragmentBinding)ViewDataBinding.bind(component, view, R.layout.parking_payment_view_fragment);
  }

  @NonNull
  public static ParkingPaymentViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ParkingPaymentViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so with attachToRoot true the inflated view
    // is added to root.
    return (ParkingPaymentViewFragmentBinding)ViewDataBinding.<ParkingPaymentViewFragmentBinding>inflateInternal(inflater, R.layout.parking_payment_view_fragment, root, attachToRoot, component);
  }

  @Nullable
  public CreditCardModel getCard() {
    return mCard;
  }

  /**
   * Implementations must store the card in mCard for getCard to return it.
   */
  public abstract void setCard(@Nullable CreditCardModel card);
}
