/*
 * Abstract binding for the store_fragment layout that exposes the actions list, hero and logo
 * images, scroll view, markdown description view and title text, plus a StoreDetailViewModel view
 * model. Its inflate methods build the concrete binding from that layout, with either the default
 * binding component or a given one.
 */
package stores.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.stores.search.StoreDetailViewModel;

import com.brarelix.jalrovia.design.MarkdownContentWebView;
import com.brarelix.jalrovia.stores.R;

public abstract class StoreFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actionsRecyclerView;

  @NonNull
  public final AppCompatImageView heroImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MarkdownContentWebView descriptionWebView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView storeLogoImage;

  /**
   * Written through the subclass's setViewModel; its data LiveData supplies the title and
   * description.
   */
  @Bindable
  protected StoreDetailViewModel mViewModel;

  protected StoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView actionsRecyclerView, AppCompatImageView heroImage, NestedScrollView scrollView,
      MarkdownContentWebView descriptionWebView, AppCompatTextView titleText,
      AppCompatImageView storeLogoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsRecyclerView = actionsRecyclerView;
    this.heroImage = heroImage;
    this.scrollView = scrollView;
    this.descriptionWebView = descriptionWebView;
    this.titleText = titleText;
    this.storeLogoImage = storeLogoImage;
  }

  public abstract void setViewModel(@Nullable StoreDetailViewModel viewModel);

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set by DataBindingUtil.setDefaultComponent, or null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<StoreFragmentBinding>inflateInternal(inflater, R.layout.store_fragment, root, attachToRoot, component);
  }
}
