/*
 * Abstract data-binding base for the header row layout. It holds the header text view and the
 * Labeled item currently bound, and leaves setItem to a subclass. The inflate overloads all end in
 * inflateInternal with the header_item layout; they differ only in whether a parent and a binding
 * component are passed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.design.R;
import com.brarelix.jalrovia.design.list.Labeled;

public abstract class HeaderItemBinding extends ViewDataBinding
{
  @NonNull
  public final AppCompatTextView headerText;

  /**
   * Last item passed to setItem, read by the subclass when it rebinds; it may be null.
   */
  protected Labeled headerItem;

  protected HeaderItemBinding( final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatTextView headerText)
  {
    super( _bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    }

  public abstract void setItem( @Nullable final Labeled item );

  public static HeaderItemBinding inflate( @NonNull final LayoutInflater inflater)
  {
    DataBindingUtil.getDefaultComponent();
    return inflate( inflater, null );
    }

  /**
   * Always inflates detached, with no parent, so the caller must attach the returned root itself.
   */
  public static HeaderItemBinding inflate( @NonNull final LayoutInflater inflater,
      @Nullable final Object component)
  {
    return (HeaderItemBinding) inflateInternal( inflater, R.layout.header_item, null, false, component );
    }

  public static HeaderItemBinding inflate( @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot)
  {
    DataBindingUtil.getDefaultComponent();
    return inflate( inflater, root, attachToRoot, null );
    }

  public static HeaderItemBinding inflate( @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component)
  {
    return (HeaderItemBinding) inflateInternal( inflater, R.layout.header_item, root, attachToRoot, component );
    }
  }
