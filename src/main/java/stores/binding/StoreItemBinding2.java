/*
 * Binds a StoreHoursItem to the store row's views: setVariable or setViewModel stores the item and
 * sets a dirty bit, requestRebind schedules executeBindings, and that method copies the item's
 * texts and icon into the views. mDirtyFlags, guarded by synchronizing on the binding, records
 * what changed since the last pass.
 */
package stores.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.stores.R;
import com.brarelix.jalrovia.stores.ui.StoreHoursItem;

import adapters.BindingAdapters;
import databinding.DataBindingIds;

/**
 * The binding of store_item: the store's title, its hours line (address) and the row's icon; the
 * adapter loads the logo and shows the hours line only when there is one.
 */
public class StoreItemBinding2 extends StoreItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id's number is the slot of that view in the array mapBindings fills; slot 0 is the root
    // layout.
    sViewsWithIds.put(R.id.iconImage, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.logoImage, 3);
    sViewsWithIds.put(R.id.subtitleText, 4);
  }

  private long mDirtyFlags = -1L;

  public StoreItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private StoreItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[4]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks a full rebind and bit 0x1 a new view model; executeBindings does its work
      // when either is set.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Both the store and the view-model variable ids feed the one mViewModel field, and any other
    // id is refused with false.
    if (DataBindingIds.STORE == variableId || DataBindingIds.VIEW_MODEL == variableId) {
      setViewModel((StoreHoursItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable StoreHoursItem viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.VIEW_MODEL);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are read and cleared under the lock, so a change made while the views update
      // sets a bit again and is bound on the next pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      StoreHoursItem viewModel = mViewModel;
      // A null view model passes null text to both text views.
      BindingAdapters.bindText(this.subtitleText, viewModel != null ? viewModel.getTitle() : null);
      BindingAdapters.bindText(this.titleText, viewModel != null ? viewModel.getAddress() : null);
      // The icon is set only when there is a view model, so a null one leaves the last icon
      // showing.
      if (viewModel != null) {
        this.iconImage.setImageResource(viewModel.getIconRes());
      }
    }
  }
}
