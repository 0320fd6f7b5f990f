/*
 * Abstract binding for the store_item layout that exposes icon, title, logo and subtitle views and
 * a StoreHoursItem view model. Both inflate methods create it without a parent and with
 * attachToRoot false, so the caller adds the root view; the one-argument form uses the default
 * binding component.
 */
package stores.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.stores.R;
import com.brarelix.jalrovia.stores.ui.StoreHoursItem;

public abstract class StoreItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Left to the subclass, which writes it through the abstract setViewModel.
   */
  @Bindable
  protected StoreHoursItem mViewModel;

  protected StoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatImageView logoImage,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable StoreHoursItem viewModel);

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout attributes are not turned into LayoutParams until the
    // view is added to a parent.
    return ViewDataBinding.<StoreItemBinding>inflateInternal(inflater, R.layout.store_item, null, false, component);
  }
}
