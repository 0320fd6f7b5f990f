/*
 * Typed view binding for the terms and conditions screen, exposing its markdown web view, nested
 * scroll container and toolbar beneath a LinearLayout root. inflate builds the layout detached,
 * attaches it if asked, and defers to bind. bind looks up the three children in a fixed order and
 * either builds the binding or throws for the first id it could not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.design.MarkdownContentWebView;
import com.brarelix.jalrovia.design.R;

/** terms and conditions fragment. */
public final class TermsAndConditionsFragmentBinding implements ViewBinding
{
  /** markdown view. */
  @NonNull
  public final MarkdownContentWebView markdownView;

  /** scroll container. */
  @NonNull
  public final NestedScrollView scrollContainer;

  /** toolbar. */
  @NonNull
  public final Toolbar termsToolbar;

  @NonNull
  private final LinearLayout rootView;

  private TermsAndConditionsFragmentBinding( @NonNull final LinearLayout rootView,
      @NonNull final MarkdownContentWebView markdownView,
      @NonNull final NestedScrollView scrollContainer, @NonNull final Toolbar termsToolbar)
  {
    this.rootView = rootView;
    this.markdownView = markdownView;
    this.scrollContainer = scrollContainer;
    this.termsToolbar = termsToolbar;
    }

  @Override
  @NonNull
  public LinearLayout getRoot ()
  {
    return rootView;
    }

  @NonNull
  public static TermsAndConditionsFragmentBinding inflate( @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent)
  {
    // Inflating detached keeps the returned view the screen's own root. A true attachToParent then
    // requires parent to be non-null.
    final var root = inflater.inflate( R.layout.terms_and_conditions_fragment, parent, false );
    if (attachToParent)
    {
      parent.addView( root );
      }
    return bind( root );
    }

  @NonNull
  public static TermsAndConditionsFragmentBinding bind( @NonNull final View rootView)
  {
    // id always holds the last id tried, so after a break it names the missing child. For example,
    // if the markdown view is found but the scroll container is not, the message names
    // scroll_container and the toolbar is never searched.
    int id;
    missingId:
    {
      id = R.id.markdown_view;
      final MarkdownContentWebView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
        }

      id = R.id.scroll_container;
      final NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
        }

      id = R.id.terms_toolbar;
      final Toolbar termsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (termsToolbar == null) {
        break missingId;
        }

      // The root is cast without a check, so a root that is not a LinearLayout fails here.
      return new TermsAndConditionsFragmentBinding((LinearLayout) rootView, markdownView,
          scrollContainer, termsToolbar);
    }

    final var missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
  }
