/*
 * Abstract binding that holds the views of a store details card: the close icon, the name, logo,
 * address and hours views, and the directions and view-details buttons. It has no view model
 * field, and the subclass passes every view into the constructor.
 */
package stores.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class StoreDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final Button getDirectionsButton;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView storeLogoImage;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView hoursText;

  @NonNull
  public final Button viewStoreDetailsButton;

  protected StoreDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, Button getDirectionsButton, AppCompatTextView nameText,
      AppCompatImageView storeLogoImage, AppCompatTextView addressText,
      AppCompatTextView hoursText, Button viewStoreDetailsButton) {
    // _localFieldCount is the number of observed fields the subclass tracks;
    // StoreDetailsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.getDirectionsButton = getDirectionsButton;
    this.nameText = nameText;
    this.storeLogoImage = storeLogoImage;
    this.addressText = addressText;
    this.hoursText = hoursText;
    this.viewStoreDetailsButton = viewStoreDetailsButton;
  }
}
