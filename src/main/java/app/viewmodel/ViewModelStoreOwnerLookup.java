/*
 * Finds the ViewModelStoreOwner for the Android view that the current composition reads through
 * AndroidCompositionLocals. It wraps the lookup in calls on the composer and an optional trace
 * event.
 */
package app.viewmodel;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public abstract class ViewModelStoreOwnerLookup {
   public static final ViewModelStoreOwner findViewTreeViewModelStoreOwner(Composer $composer, int $changed) {
      $composer.y(1382572291);
      if (ComposerKt.G()) {
         // traceEventStart runs only when ComposerKt.G() returns true, and ComposerKt.R() is
         // guarded the same way.
         ComposerKt.traceEventStart(1382572291, $changed, -1, "androidx.lifecycle.viewmodel.compose.findViewTreeViewModelStoreOwner (LocalViewModelStoreOwner.android.kt:25)");
      }

      // Looks up the owner from the composition's current view
      ViewModelStoreOwner owner = ViewTreeViewModelStoreOwner.get(((View)$composer.m(AndroidCompositionLocals_androidKt.k())));
      if (ComposerKt.G()) {
         ComposerKt.R();
      }

      $composer.P();
      // May be null when no owner has been set on that view tree.
      return owner;
   }
}
