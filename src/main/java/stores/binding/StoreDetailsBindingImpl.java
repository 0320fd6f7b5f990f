/*
 * Concrete binding for the store details card. It finds eight views, and each binding pass sets
 * the name, address and hours text to null through bindText. setViewModel accepts a
 * StoresBaseFragment under STORES_VIEW_MODEL but does not keep it. It only sets dirty bit 0x1,
 * notifies and asks for a rebind, so every model leads to the same null text. invalidateAll sets
 * bit 0x2.
 */
package stores.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.stores.R;
import com.brarelix.jalrovia.stores.ui.StoresBaseFragment;

import adapters.BindingAdapters;
import databinding.DataBindingIds;

public class StoreDetailsBindingImpl extends StoreDetailsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 4 to 7, and storeLogoIv fills the storeLogoImage field; hours
    // is slot 1, name 2, address 3 and the root layout slot 0.
    sViewsWithIds.put(R.id.storeLogoIv, 4);
    sViewsWithIds.put(R.id.closeIcon, 5);
    sViewsWithIds.put(R.id.viewStoreDetailsButton, 6);
    sViewsWithIds.put(R.id.getDirectionsButton, 7);
  }

  @Nullable
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public StoreDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the size of the bindings array, with one slot for each view the constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private StoreDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[5]
        , (Button) bindings[7]
        , (AppCompatTextView) bindings[2]
        , (AppCompatImageView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (Button) bindings[6]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.addressText.setTag(null);
    this.hoursText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (DataBindingIds.STORES_VIEW_MODEL == variableId) {
      // The variable only triggers a rebind, and setViewModel drops its value.
      setViewModel((StoresBaseFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable StoresBaseFragment viewModel) {
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.STORES_VIEW_MODEL);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No model value is read, so either bit leads to the same three null texts.
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.bindText(this.nameText, null);
      BindingAdapters.bindText(this.addressText, null);
      BindingAdapters.bindText(this.hoursText, null);
    }
  }
}
