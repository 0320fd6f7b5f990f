/*
 * Wires a MappingTile's two click callbacks into a MappingTileView. setViewModel stores the model,
 * sets dirty bit 0x1 and asks for a rebind, and invalidateAll sets bit 0x2. On either bit,
 * executeBindings reads onClickMapTile and onClickStoresTile and passes them to bindOnMapClick and
 * bindOnStoresClick.
 */
package stores.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.stores.MappingTileView;
import com.brarelix.jalrovia.stores.ui.StoreViewBindingsKt;

import databinding.DataBindingIds;
import databinding.MappingTile;

import kotlin.jvm.functions.Function0;

public class MappingTileBindingImpl extends MappingTileBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is looked up by id, so mapBindings fills a one-slot array with the root alone.
    sViewsWithIds = null;
  }

  @Nullable
  private final MappingTileView mappingTileView;

  private long mDirtyFlags = -1L;

  public MappingTileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private MappingTileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // The root of the layout is the MappingTileView itself.
    this.mappingTileView = (MappingTileView) bindings[0];
    this.mappingTileView.setTag(null);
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
      // Uses the generic VIEW_MODEL id; other ids return false and leave the model unchanged.
      if (DataBindingIds.VIEW_MODEL == variableId) {
      setViewModel((MappingTile) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MappingTile viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.VIEW_MODEL);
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
      // Copying and clearing under one lock means a setViewModel call that lands after the copy
      // keeps its bit for the next pass.
      mDirtyFlags = 0;
    }
    Function0 viewModelOnClickStoresTile = null;
    Function0 viewModelOnClickMapTile = null;
    MappingTile viewModel = mViewModel;

    // With a null model both callbacks stay null and are still passed to the view bindings.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel.onClickStoresTile
        viewModelOnClickStoresTile = viewModel.getOnClickStoresTile();
        // read viewModel.onClickMapTile
        viewModelOnClickMapTile = viewModel.getOnClickMapTile();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      StoreViewBindingsKt.bindOnMapClick(this.mappingTileView, viewModelOnClickMapTile);
      StoreViewBindingsKt.bindOnStoresClick(this.mappingTileView, viewModelOnClickStoresTile);
    }
  }
}
