/*
 * View binding for the result screen: an animated icon, title and message text views, plus a
 * nested three-button bar bound through ThreeButtonLayoutBinding. inflate adds the layout's views
 * straight into the given parent and binds that parent as the root. bind finds each child by id,
 * binds the button bar's own children, and throws naming the first missing id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarelix.jalrovia.design.R;

/** view result. */
public final class ViewResultBinding implements ViewBinding
{
  /** icon image.
   */
  @NonNull
  public final LottieAnimationView iconImage;

  /** label message.
   */
  @NonNull
  public final AppCompatTextView labelMessage;

  /** label title.
   */
  @NonNull
  public final AppCompatTextView labelTitle;

  /** result button layout.
   */
  @NonNull
  public final ThreeButtonLayoutBinding resultButtonLayout;

  /**
   * Typed as a plain View because the root is whatever parent the views were inflated into.
   */
  @NonNull
  private final View rootView;

  private ViewResultBinding( @NonNull final View rootView,
      @NonNull final LottieAnimationView iconImage,
      @NonNull final AppCompatTextView labelMessage,
      @NonNull final AppCompatTextView labelTitle,
      @NonNull final ThreeButtonLayoutBinding resultButtonLayout)
  {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelMessage = labelMessage;
    this.labelTitle = labelTitle;
    this.resultButtonLayout = resultButtonLayout;
    }

  @Override
  @NonNull
  public View getRoot ()
  {
    return rootView;
    }

  @NonNull
  public static ViewResultBinding inflate( @NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent)
  {
    if (parent == null)
    {
      throw new NullPointerException( "parent" );
      }
    // Inflating into parent attaches the new views to it and returns the parent, so parent itself
    // is bound and returned by getRoot.
    inflater.inflate( R.layout.view_result, parent );
    return bind( parent );
    }

  @NonNull
  public static ViewResultBinding bind( @NonNull final View rootView)
  {
    int id;
    missingId:
    {
      id = R.id.iconImage;
      final LottieAnimationView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
        }

      id = R.id.labelMessage;
      final AppCompatTextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
        }

      id = R.id.labelTitle;
      final AppCompatTextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
        }

      // The button bar is fetched as a plain View and handed to ThreeButtonLayoutBinding.bind.
      // That method casts it to LinearLayout and throws for its own missing buttons, naming their
      // ids rather than this one.
      id = R.id.resultButtonLayout;
      final View resultButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultButtonLayout == null) {
        break missingId;
        }
      final var result = ThreeButtonLayoutBinding.bind( resultButtonLayout );

      return new ViewResultBinding( rootView, iconImage, labelMessage, labelTitle, result);
    }

    final var missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
  }
