/*
 * Abstract data-binding base for the simple menu alert row, exposing its icon, container and
 * message text as final fields set by the subclass constructor. Both inflate overloads end in
 * inflateInternal with the simple_menu_alert_item layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.design.R;

public abstract class SimpleMenuAlertItemBinding extends ViewDataBinding
{
  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final AppCompatTextView textMessage;

  /**
   * The three views must already be resolved by the caller; nothing here looks them up or checks
   * them.
   */
  protected SimpleMenuAlertItemBinding( final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatImageView imageIcon,
      final ConstraintLayout layoutContainer, final AppCompatTextView textMessage)
  {
    super( _bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.layoutContainer = layoutContainer;
    this.textMessage = textMessage;
    }

  public static SimpleMenuAlertItemBinding inflate( @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot)
  {
    DataBindingUtil.getDefaultComponent();
    return inflate( inflater, root, attachToRoot, null );
    }

  /**
   * root and attachToRoot keep their LayoutInflater meaning. With attachToRoot false the new row
   * is returned detached, and root, which may be null, only supplies layout parameters.
   */
  public static SimpleMenuAlertItemBinding inflate( @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component)
  {
    return (SimpleMenuAlertItemBinding) inflateInternal( inflater, R.layout.simple_menu_alert_item, root, attachToRoot, component );
    }
  }
