/*
 * Fills the title view of empty_search_result from a StoreSectionHeader. executeBindings copies
 * and clears the dirty flags under the lock, reads the model's title and formats it into the
 * empty_search_results_title string from the title view's resources. It then passes the result to
 * bindText. The message view is found but never bound. Bit 0x1 marks a new model and 0x2 a full
 * invalidate.
 */
package stores.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.stores.R;
import com.brarelix.jalrovia.stores.ui.ListItem;
import com.brarelix.jalrovia.stores.ui.StoreSectionHeader;

import adapters.BindingAdapters;
import databinding.DataBindingIds;

public class EmptySearchResultBindingImpl extends EmptySearchResultBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The message view is the only one found by id and takes slot 2; the title view takes slot 1
    // and the root layout slot 0.
    sViewsWithIds.put(R.id.message, 2);
  }

  @Nullable
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public EmptySearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private EmptySearchResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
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
      // This layout answers to the generic VIEW_MODEL id, and any other id returns false.
      if (DataBindingIds.VIEW_MODEL == variableId) {
      setViewModel((StoreSectionHeader) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable StoreSectionHeader viewModel) {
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
      mDirtyFlags = 0;
    }
    // Read as a ListItem, and only getTitle is used.
    ListItem viewModel = mViewModel;
    android.content.res.Resources titleTextResources = null;
    java.lang.String titleTextAndroidStringEmptySearchResultsTitleViewModelTitle = null;
    java.lang.String viewModelTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
      }

      if ((dirtyFlags & 0x3L) != 0) {
        titleTextResources = this.titleText.getResources();
        // With a null model the format argument is null, but the text is still built from the
        // resource string.
        titleTextAndroidStringEmptySearchResultsTitleViewModelTitle = titleTextResources.getString(R.string.empty_search_results_title, viewModelTitle);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Runs for either dirty bit, so the title view is rewritten after every invalidate even if
      // the model has not changed.
      BindingAdapters.bindText(this.titleText, titleTextAndroidStringEmptySearchResultsTitleViewModelTitle);
    }
  }
}
