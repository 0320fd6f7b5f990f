/*
 * Abstract data-binding base for the full simple menu row. It holds final references to the icon,
 * the title and details texts, the chevron, the action button, the switch toggle, the barrier and
 * the container. The subclass passes the views in. The two inflate overloads resolve to
 * inflateInternal with the simple_menu_item layout, the shorter one supplying DataBindingUtil's
 * default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.design.R;

public abstract class SimpleMenuItemBinding extends ViewDataBinding
{
  @NonNull
  public final Barrier actionBarrier;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final AppCompatImageView imageChevron;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final SwitchCompat switchToggle;

  @NonNull
  public final AppCompatTextView textDetails;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * The eight view parameters arrive in alphabetical field order, which the subclass must match
   * when it casts its mapped slots.
   */
  protected SimpleMenuItemBinding( final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Barrier actionBarrier, final Button btnAction,
      final AppCompatImageView imageChevron, final AppCompatImageView imageIcon,
      final ConstraintLayout layoutContainer, final SwitchCompat switchToggle,
      final AppCompatTextView textDetails, final AppCompatTextView textTitle)
  {
    super( _bindingComponent, _root, _localFieldCount);
    this.actionBarrier = actionBarrier;
    this.btnAction = btnAction;
    this.imageChevron = imageChevron;
    this.imageIcon = imageIcon;
    this.layoutContainer = layoutContainer;
    this.switchToggle = switchToggle;
    this.textDetails = textDetails;
    this.textTitle = textTitle;
    }

  public static SimpleMenuItemBinding inflate( @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot)
  {
    // Forwards the component registered with DataBindingUtil as the default, which is null when
    // none was set.
    final Object defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate( inflater, root, attachToRoot, defaultComponent );
    }

  /**
   * root and attachToRoot follow LayoutInflater. With attachToRoot false the row comes back
   * detached, and root only lends layout parameters.
   */
  public static SimpleMenuItemBinding inflate( @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component)
  {
    return (SimpleMenuItemBinding) inflateInternal( inflater, R.layout.simple_menu_item, root, attachToRoot, component );
    }
  }
