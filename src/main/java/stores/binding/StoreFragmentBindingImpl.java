/*
 * Shows a Store's title and markdown description from a StoreDetailViewModel in store_fragment.
 * executeBindings reads the model's data LiveData, registers it as observed field 0, and binds the
 * current Store's title and description. When that LiveData emits, onFieldChange sets bit 0x1 and
 * the binding reruns. Bit 0x2 marks a new model and 0x4 a full invalidate, and any of the three
 * starts a new read.
 */
package stores.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.stores.search.StoreDetailViewModel;

import com.brarelix.jalrovia.design.MarkdownContentWebView;
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel;
import com.brarelix.jalrovia.stores.R;
import com.brarelix.jalrovia.stores.model.Store;
import com.brarelix.jalrovia.stores.ui.StoreViewBindingsKt;

import adapters.BindingAdapters;
import databinding.DataBindingIds;

public class StoreFragmentBindingImpl extends StoreFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.heroImageView, 3);
    sViewsWithIds.put(R.id.storeLogoImage, 4);
    // The hero, logo and actions views are found by id at slots 3 to 5; the scroll view, title and
    // description take slots 0, 1 and 2.
    sViewsWithIds.put(R.id.actionsRecyclerView, 5);
  }

  private long mDirtyFlags = -1L;

  public StoreFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private StoreFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 gives the single observed-field slot that updateLiveDataRegistration(0,
    // ...) uses.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[5]
        , (AppCompatImageView) bindings[3]
        , (NestedScrollView) bindings[0]
        , (MarkdownContentWebView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (AppCompatImageView) bindings[4]
        );
    this.scrollView.setTag(null);
    this.descriptionWebView.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-rebind bit here because 0x1 and 0x2 are taken by the LiveData and the
      // model.
      mDirtyFlags = 0x4L;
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
      if (DataBindingIds.STORE_VIEW_MODEL == variableId) {
      setViewModel((StoreDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable StoreDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(DataBindingIds.STORE_VIEW_MODEL);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Field 0 is the store LiveData; any other id returns false and causes no rebind.
        return onStoreLiveDataChanged((LiveData) object, fieldId);
      }
    }
    return false;
  }
  private boolean onStoreLiveDataChanged(LiveData object, int fieldId) {
    // LiveData value changes arrive as the all-fields id. Returning true asks for a rebind.
    if (fieldId == DataBindingIds._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData viewModelStore = null;
    java.lang.String storeDescription = null;
    Store viewModelStoreGetValue = null;
    // Read as a UseCaseViewModel, whose getData supplies the LiveData.
    UseCaseViewModel viewModel = mViewModel;
    java.lang.String storeTitle = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.data
        viewModelStore = viewModel.getData();
      }
      // Called even with null, which drops the observation of a previous LiveData when the model
      // or its data goes away.
      updateLiveDataRegistration(0, viewModelStore);

      if (viewModelStore != null) {
        // read viewModel.data.getValue()
        viewModelStoreGetValue = (Store) viewModelStore.getValue();
      }

      if (viewModelStoreGetValue != null) {
        // read viewModel.data.getValue().description
        storeDescription = viewModelStoreGetValue.getDescription();
        // read viewModel.data.getValue().title
        storeTitle = viewModelStoreGetValue.getTitle();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Runs for any of the three bits, so bindMarkdown and bindText are called again even when
      // the Store text is unchanged.
      StoreViewBindingsKt.bindMarkdown(this.descriptionWebView, storeDescription);
      BindingAdapters.bindText(this.titleText, storeTitle);
    }
  }
}
