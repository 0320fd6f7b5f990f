/*
 * Declares the recycler list, title and message views of a notification preference screen,
 * together with its ProfileStatusViewModel variable. Binding that variable is left to a subclass
 * through setViewModel. inflate returns the binding that ViewDataBinding.inflateInternal creates
 * for the notification_preference_fragment layout.
 */
package account.databinding;

import app.profile.ProfileStatusViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelix.jalrovia.account.R;

public abstract class NotificationPreferenceFragmentBinding extends ViewDataBinding {

  @NonNull public final RecyclerView menuRecyclerView;

  @NonNull public final AppCompatTextView notificationTitle;

  @NonNull public final AppCompatTextView notificationMessage;

  @Bindable
  protected ProfileStatusViewModel mViewModel;

  protected NotificationPreferenceFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull RecyclerView menuRecyclerView,
      @NonNull AppCompatTextView notificationTitle,
      @NonNull AppCompatTextView notificationMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuRecyclerView = menuRecyclerView;
    this.notificationTitle = notificationTitle;
    this.notificationMessage = notificationMessage;
  }

  public abstract void setViewModel(@Nullable ProfileStatusViewModel viewModel);

  @NonNull
  public static NotificationPreferenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static NotificationPreferenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the new tree is added to it.
    return ViewDataBinding.<NotificationPreferenceFragmentBinding>inflateInternal(inflater, R.layout.notification_preference_fragment, root, attachToRoot, component);
  }
}
