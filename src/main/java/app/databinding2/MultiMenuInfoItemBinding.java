/*
 * Abstract data-binding base for the multi-line menu info row, holding final references to its
 * icon, chevron, container, barrier and three text views. A subclass supplies the views already
 * looked up. The static inflate overloads forward to inflateInternal with the multi_menu_info_item
 * layout and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.design.R;

public abstract class MultiMenuInfoItemBinding extends ViewDataBinding
{
  @NonNull
  public final Barrier actionBarrier;

  @NonNull
  public final AppCompatImageView imageChevron;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final AppCompatTextView textBoldTitle;

  @NonNull
  public final AppCompatTextView textDetails;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * _localFieldCount goes straight to the base class, which sizes its observable-field tracking
   * from it; the subclass passes 0.
   */
  protected MultiMenuInfoItemBinding( final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Barrier actionBarrier,
      final AppCompatImageView imageChevron, final AppCompatImageView imageIcon,
      final ConstraintLayout layoutContainer, final AppCompatTextView textBoldTitle,
      final AppCompatTextView textDetails, final AppCompatTextView textTitle)
  {
    super( _bindingComponent, _root, _localFieldCount);
    this.actionBarrier = actionBarrier;
    this.imageChevron = imageChevron;
    this.imageIcon = imageIcon;
    this.layoutContainer = layoutContainer;
    this.textBoldTitle = textBoldTitle;
    this.textDetails = textDetails;
    this.textTitle = textTitle;
    }

  /**
   * Returns the binding for a fresh inflation. When attachToRoot is true the new row is added to
   * root; otherwise root only supplies layout parameters.
   */
  public static MultiMenuInfoItemBinding inflate( @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot)
  {
    DataBindingUtil.getDefaultComponent();
    return inflate( inflater, root, attachToRoot, null );
    }

  public static MultiMenuInfoItemBinding inflate( @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component)
  {
    return (MultiMenuInfoItemBinding) inflateInternal( inflater, R.layout.multi_menu_info_item, root, attachToRoot, component );
    }
  }
