/*
 * Typed view binding for the simple menu info row. inflate builds the layout detached, optionally
 * adds it to the parent, and then calls bind. bind finds the caption text child by id and wraps it
 * with the constraint-layout root, or throws naming the missing resource when the caption text is
 * absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.design.R;

/** simple menu info item. */
public final class SimpleMenuInfoItemBinding implements ViewBinding
{
  /** caption text. */
  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  private final ConstraintLayout rootView;

  private SimpleMenuInfoItemBinding( @NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView captionText)
  {
    this.rootView = rootView;
    this.captionText = captionText;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot ()
  {
    return rootView;
    }

  @NonNull
  public static SimpleMenuInfoItemBinding inflate( @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent)
  {
    // Inflating with attach set to false keeps the returned view the row's own root for bind. A
    // true attachToParent then needs a non-null parent.
    final var root = inflater.inflate( R.layout.simple_menu_info_item, parent, false );
    if (attachToParent)
    {
      parent.addView( root );
      }
    return bind( root );
    }

  @NonNull
  public static SimpleMenuInfoItemBinding bind( @NonNull final View rootView)
  {
    int id;
    missingId:
    {
      id = R.id.captionText;
      final AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
        }

      // The root is cast without a check, so bind only works on views whose root is a
      // ConstraintLayout.
      return new SimpleMenuInfoItemBinding((ConstraintLayout) rootView, captionText);
    }

    final var missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
  }
