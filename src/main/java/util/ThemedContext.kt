package util

import android.content.Context
import android.view.ContextThemeWrapper
import com.brarelix.jalrovia.design.R

/**
 * The context wrapped in the app's light theme, for Android views created inside Compose (the
 * scanner's DecoratedBarcodeView) whose attributes resolve against it.
 */
fun Context.themedContext(): Context = ContextThemeWrapper(this, R.style.AppTheme_Light)
