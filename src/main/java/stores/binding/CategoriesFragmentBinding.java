/*
 * Abstract binding for the categories_fragment layout. It keeps the layout's RecyclerView and
 * NestedScrollView and a CategorySearchViewModel for the subclass, and its inflate methods build
 * the concrete binding through ViewDataBinding.inflateInternal.
 */
package stores.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.stores.search.CategorySearchViewModel;

import com.brarelix.jalrovia.stores.R;

public abstract class CategoriesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Left to the subclass, which writes it through the abstract setViewModel.
   */
  @Bindable
  protected CategorySearchViewModel mViewModel;

  protected CategoriesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoriesRecyclerView, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable CategorySearchViewModel viewModel);

  @NonNull
  public static CategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, which is null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<CategoriesFragmentBinding>inflateInternal(inflater, R.layout.categories_fragment, root, attachToRoot, component);
  }
}
