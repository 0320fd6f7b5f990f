/*
 * Concrete binding for categories_fragment that finds two views and tracks pending rebinds in
 * mDirtyFlags. No binding expression reads the view model, so executeBindings only clears the
 * flags, and setViewModel stores the model without requesting a rebind.
 */
package stores.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.stores.search.CategorySearchViewModel;

import com.brarelix.jalrovia.stores.R;

import databinding.DataBindingIds;

public class CategoriesFragmentBindingImpl extends CategoriesFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the recycler view is looked up by id, at slot 1, while slot 0 holds the root scroll
    // view.
    sViewsWithIds.put(R.id.categoriesRecyclerView, 1);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, and 0 means
   * nothing is pending.
   */
  private long mDirtyFlags = -1L;

  public CategoriesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CategoriesFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (NestedScrollView) bindings[0]
        );
    this.scrollView.setTag(null);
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
      // Any other id returns false, which tells the caller the variable is not part of this
      // layout.
      if (DataBindingIds.CATEGORIES_VIEW_MODEL == variableId) {
      setViewModel((CategorySearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CategorySearchViewModel viewModel) {
    this.mViewModel = viewModel;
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
    synchronized (this) {
      // Resetting to 0 is what makes hasPendingBindings return false after a pass.
      mDirtyFlags = 0;
    }
  }
}
