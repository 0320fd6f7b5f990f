/*
 * Gives typed access to the web view fragment layout. inflate builds the view tree and hands it to
 * bind, which finds the custom web view child by id and wraps it with the constraint-layout root.
 * A missing child ends in an exception naming the resource id rather than in a null field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.design.R;
import com.brarelix.jalrovia.design.web.CustomWebView;

/** Binding for the web view fragment layout. */
public final class FragmentWebViewBinding implements ViewBinding
{
  /** web view.
   */
  public final CustomWebView webView;
  private final ConstraintLayout rootView;

  private FragmentWebViewBinding( final ConstraintLayout rootView, final CustomWebView webView )
  {
      this.rootView = rootView;
      this.webView = webView;
    }

  @Override
  public ConstraintLayout getRoot ()
  {
    return rootView;
    }

  public static FragmentWebViewBinding inflate (@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent)
  {
    // Inflates without attaching so that bind sees the new layout root rather than the parent.
    // When attachToParent is true the root is added afterwards, which requires parent to be
    // non-null.
    final var root = inflater.inflate( R.layout.fragment_web_view, parent, false );
    if (attachToParent)
    {
      parent.addView( root );
      }
    return bind( root );
    }

  public static FragmentWebViewBinding bind (@NonNull final View rootView)
  {
    int id;
    missingId:
    {
      id = R.id.webView;
      final CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
        }

      return new FragmentWebViewBinding((ConstraintLayout) rootView, webView);
    }

    final var missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
  }
