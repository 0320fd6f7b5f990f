/*
 * View binding for a bar of three buttons whose root LinearLayout also serves as the buttonBar
 * field. It has only bind, with no inflate. bind looks up the primary, secondary and tertiary
 * buttons by id in that order and throws on the first one missing, naming its resource.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.design.R;

public final class ThreeButtonLayoutBinding implements ViewBinding
{
  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Takes the root and buttonBar separately, although bind passes the same view for both.
   */
  private ThreeButtonLayoutBinding( @NonNull final LinearLayout rootView,
      @NonNull final Button primaryButton, @NonNull final LinearLayout buttonBar,
      @NonNull final Button secondaryButton, @NonNull final Button tertiaryButton)
  {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    }

  @Override
  @NonNull
  public LinearLayout getRoot ()
  {
    return rootView;
    }

  @NonNull
  public static ThreeButtonLayoutBinding bind( @NonNull final View rootView)
  {
    int id;
    missingId:
    {
      // The lookup starts with the primary button, so if several buttons are missing only the
      // primary is reported.
      id = R.id.primaryButton;
      final Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
        }

      // No lookup is done here: the bar is the root itself, so it cannot be missing, but the cast
      // throws if the root is not a LinearLayout.
      final var buttonBar = (LinearLayout) rootView;

      id = R.id.secondaryButton;
      final Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
        }

      id = R.id.tertiaryButton;
      final Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
        }

      return new ThreeButtonLayoutBinding((LinearLayout) rootView, primaryButton, buttonBar,
          secondaryButton, tertiaryButton);
    }

    final var missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
  }
