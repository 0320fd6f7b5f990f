package resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

/** The app's strings read inside a composition (the screens' `StringResources.get(R.string.x)`). */
object StringResources {
    @Composable
    @ReadOnlyComposable
    fun get(@StringRes id: Int): String = stringResource(id)
}
