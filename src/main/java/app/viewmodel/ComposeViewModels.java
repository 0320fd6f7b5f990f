package app.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.reflect.KClass;

/**
 * Static entry points for creating view models from Compose and plain callers.
 */
public abstract class ComposeViewModels {

  // Takes a Java Class object as the model class
  public static final ViewModel createViewModelForClass(Class javaClass, ViewModelStoreOwner viewModelStoreOwner, String key, ViewModelProvider.Factory factory, z0.a_2 extras, Composer $composer, int $changed, int $default) {
    // Forwards every argument unchanged and in the same order, including the Composer and its
    // $changed and $default values.
    return A0.d_2.a(javaClass, viewModelStoreOwner, key, factory, extras, $composer, $changed, $default);
  }

  // Creates the view model directly from the given owner, outside of a composition
  public static final ViewModel createViewModel(ViewModelStoreOwner viewModelStoreOwner, KClass modelClass, String key, ViewModelProvider.Factory factory, z0.a_2 extras) {
    // Takes no Composer, so it can be called outside a composition.
    return A0.c_2.a(viewModelStoreOwner, modelClass, key, factory, extras);
  }

  // Takes a KClass object as the model class
  public static final ViewModel createViewModelWithDefaults(KClass modelClass, ViewModelStoreOwner viewModelStoreOwner, String key, ViewModelProvider.Factory factory, z0.a_2 extras, Composer $composer, int $changed, int $default) {
    // Same parameters as createViewModelForClass, except the model class is a KClass rather than a
    // Class.
    return A0.c_2.b(modelClass, viewModelStoreOwner, key, factory, extras, $composer, $changed, $default);
  }
}
