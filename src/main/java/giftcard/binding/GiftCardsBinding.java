/*
 * Binds the gift cards home layout: a LinearLayout root with a ViewPager carousel, a TabLayout of
 * dots, a menu RecyclerView and a NestedScrollView. inflate creates the layout and delegates to
 * bind, which resolves the children in order and throws on the first absent one with its resource
 * name. A successful bind keeps all the views in final fields of one new instance.
 */
package giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.cards.ui.R;

/**
 * A view binding for {@code fragment_giftcards.xml}.
 */
public final class GiftCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * A ViewPager from androidx, not a ViewPager2; the lookup casts to this class.
   */
  @NonNull
  public final ViewPager cardsCarousel;

  @NonNull
  public final TabLayout dots;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  private GiftCardsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager cardsCarousel,
      @NonNull TabLayout dots, @NonNull RecyclerView menuRecyclerView,
      @NonNull NestedScrollView scrollView) {
    this.root = rootView;
    this.cardsCarousel = cardsCarousel;
    this.dots = dots;
    this.menuRecyclerView = menuRecyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the check below does, and needs parent non-null when the flag
    // is true.
    View root = inflater.inflate(R.layout.fragment_giftcards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.cardsCarousel;
      ViewPager cardsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (cardsCarousel == null) {
        break missingId;
      }

      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root other than a LinearLayout fails this
      // cast.
      return new GiftCardsBinding((LinearLayout) rootView, cardsCarousel, dots, menuRecyclerView,
          scrollView);
    }
    // Only a break reaches this; the message ends with the missing view's id/name, such as
    // id/dots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
