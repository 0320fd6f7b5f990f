/*
 * A text toolbar that stays Hidden and ignores every show and hide request, so its copy, paste,
 * cut and select-all callbacks never run.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

object NoOpTextToolbar: TextToolbar {
    override val status = TextToolbarStatus.Hidden
    override fun showMenu(rect: Rect, onCopyRequested: (() -> Unit)?, onPasteRequested: (() -> Unit)?, onCutRequested: (() -> Unit)?, onSelectAllRequested: (() -> Unit)?) { }
    override fun hide() { }
}
