/*
 * Abstract binding that holds only a MappingTile view model and no view fields; the subclass keeps
 * its one view itself.
 */
package stores.binding;

import android.view.View;

import databinding.MappingTile;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MappingTileBinding extends ViewDataBinding {
  @Bindable
  protected MappingTile mViewModel;

  protected MappingTileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
