/*
 * Supplies the concrete data binding for the region selection screen, wiring its two buttons to
 * the view model's region choices. The constructor maps the inflated tree into a six-slot array,
 * clears binding tags, creates two click listeners and marks everything dirty; executeBindings
 * then attaches those listeners. Clicks arrive in _internalCallbackOnClick, which reads the
 * current view model, so swapping the view model later changes what clicks do without reattaching
 * listeners. Dirty bits live in mDirtyFlags and are read and cleared under the instance lock.
 */
package app.onboarding.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.onboarding.R;
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionViewModel2;

import app.click.ViewClickListener;
import app.onboarding.BR;

public class RegionSelectionBindingImpl extends RegionSelectionBinding implements ViewClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps views without binding expressions by id to slots 3 to 5; slots 0 to 2 (root and both
   * buttons) come from binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.message, 4);
    sViewsWithIds.put(R.id.footnote, 5);
  }

  /**
   * Bit 0x1 marks a view model change and 0x2 a full rebind; -1 sets every bit until the
   * constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1;

  private final View.OnClickListener firstClickListener;

  private final View.OnClickListener secondClickListener;

  public RegionSelectionBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
      // 6 is the slot count, so mapBindings fills bindings[0] through bindings[5].
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RegionSelectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Slot order: 0 root, 5 footnote, 4 message, 1 primary button, 2 secondary button, 3 title.
      super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (android.widget.Button) bindings[1]
      , (android.widget.Button) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      );
    // Clears the tags mapBindings used to find these views.
    this.root.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    setRootTag(root);
    // listeners
    firstClickListener = new ViewClickListener(this, 1);
    secondClickListener = new ViewClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is replaced; executeBindings acts only on 0x2
        // anyway.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((RegionSelectionViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RegionSelectionViewModel2 ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Sets only 0x1, which executeBindings does not act on; listeners read mViewModel on each
      // click instead.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields registered, no field change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means bits set while views update trigger another pass
      // instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.primaryButton.setOnClickListener(firstClickListener);
      this.secondaryButton.setOnClickListener(secondClickListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // A local copy keeps the null check and the call on the same reference; with no view model
        // the click does nothing.
        RegionSelectionViewModel2 viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.selectAustralia();
        }
        break;
      }
      case 2: {
        RegionSelectionViewModel2 viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.selectNewZealand();
        }
        break;
      }
    }
  }
}
