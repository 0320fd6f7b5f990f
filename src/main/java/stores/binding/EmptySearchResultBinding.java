/*
 * Abstract binding for the empty_search_result layout that exposes its message and title text
 * views and a StoreSectionHeader view model. Both inflate methods create it without a parent and
 * with attachToRoot false, and the one-argument form uses the default binding component.
 */
package stores.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.stores.R;
import com.brarelix.jalrovia.stores.ui.StoreSectionHeader;

public abstract class EmptySearchResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Set through the subclass's setViewModel; the title view's text is built from it.
   */
  @Bindable
  protected StoreSectionHeader mViewModel;

  protected EmptySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView messageText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable StoreSectionHeader viewModel);

  @NonNull
  public static EmptySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add the returned root view to a parent itself.
    return ViewDataBinding.<EmptySearchResultBinding>inflateInternal(inflater, R.layout.empty_search_result, null, false, component);
  }
}
