/*
 * Wraps an inflated app bar layout and exposes its toolbar child as a typed field. The static bind
 * casts the given view to the app bar and looks up the toolbar by id. It then either builds the
 * binding or throws, naming the missing id. getRoot returns that same app bar.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brarelix.jalrovia.design.R;

public final class AppBarToolbarBinding implements ViewBinding
{
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  private final AppBarLayout rootView;

  private AppBarToolbarBinding( @NonNull final AppBarLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final Toolbar toolbar)
  {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    }

  @Override
  @NonNull
  public AppBarLayout getRoot ()
  {
    return rootView;
    }

  @NonNull
  public static AppBarToolbarBinding bind( @NonNull final View rootView)
  {
    int id;
    missingId:
    {
      // The root itself becomes the appBar field, so appBar and getRoot refer to one object. A
      // root that is not an AppBarLayout fails here with a ClassCastException before any lookup.
      final var appBar = (AppBarLayout) rootView;

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
        }

      return new AppBarToolbarBinding((AppBarLayout) rootView, appBar, toolbar);
    }

    final var missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
  }
