/*
 * Puts a ClickableItem's title into the label view of category_item. setViewModel stores the
 * model, sets dirty bit 0x1 and asks for a rebind, and invalidateAll sets bit 0x2. executeBindings
 * copies and clears the flags under the lock, and when either bit is set it reads the title and
 * passes it to BindingAdapters.bindText.
 */
package stores.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.stores.R;
import com.brarelix.jalrovia.stores.ui.ClickableItem;
import com.brarelix.jalrovia.stores.ui.ListItem;

import adapters.BindingAdapters;
import databinding.DataBindingIds;

public class CategoryItemBindingImpl extends CategoryItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the icon is found by id, at slot 2; the label takes slot 1 and the root layout slot 0.
    sViewsWithIds.put(R.id.icon, 2);
  }

  @Nullable
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public CategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label.setTag(null);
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
      if (DataBindingIds.CLICKABLE_ITEM == variableId) {
      setViewModel((ClickableItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ClickableItem viewModel) {
    this.mViewModel = viewModel;
    // The flag is set under the same lock executeBindings uses, so a model set during a pass keeps
    // its bit for the next one.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.CLICKABLE_ITEM);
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
    // Read as a ListItem, and only getTitle is used.
    ListItem viewModel = mViewModel;
    java.lang.String viewModelTitle = null;

    // A null model leaves the title null, and bindText is still called, with null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.bindText(this.label, viewModelTitle);
    }
  }
}
