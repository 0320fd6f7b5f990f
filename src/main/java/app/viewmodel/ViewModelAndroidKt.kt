/*
 * Lets Compose code get a ViewModel from a Java Class by converting it to a KClass and delegating
 * to createViewModel with the same owner, key, factory and extras. JvmName and JvmMultifileClass
 * merge this file and its sibling into one ViewModelKt class for Java callers.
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

@Composable
fun <VM : ViewModel> viewModelForJavaClass(
    modelClass: Class<VM>,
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
    modelClass = modelClass.kotlin,
    key = key,
    factory = factory,
    extras = extras,
)
