/*
 * Gives Compose code a ViewModel looked up by KClass. The store owner defaults to
 * LocalViewModelStoreOwner, and the extras default to the owner's creation extras. Both this
 * function and the Java-class variant resolve through createViewModel, which picks the factory and
 * applies the optional key.
 */
@file:JvmName("ViewModelKt")
@file:JvmMultifileClass

package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * When no owner is passed and LocalViewModelStoreOwner is null, the default argument's
 * checkNotNull throws IllegalStateException with the message shown.
 */
@Composable
fun <VM : ViewModel> viewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    },
): VM = viewModelStoreOwner.createViewModel(
    modelClass = modelClass,
    key = key,
    factory = factory,
    extras = extras,
)

/**
 * Gets the ViewModel from this owner's store, using [factory] if given, otherwise the
 * owner's default factory.
 */
internal fun <VM : ViewModel> ViewModelStoreOwner.createViewModel(
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    // The third branch covers owners without a default factory, where
    // ViewModelProvider.create(this) takes its whole setup from the owner.
    val provider = if (factory != null) {
        ViewModelProvider.create(viewModelStore, factory, extras)
    } else if (this is HasDefaultViewModelProviderFactory) {
        ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, extras)
    } else {
        ViewModelProvider.create(this)
    }
    // A non-null key keeps the instance under that key, so one owner can hold several ViewModels
    // of the same class. Later calls get back the stored instance instead of a new one.
    return if (key != null) provider.get(key, modelClass) else provider.get(modelClass)
}
