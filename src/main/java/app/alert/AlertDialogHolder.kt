/*
 * Exposes a top-bar state as Compose state, backed by a stored base content that publish restores
 * and that both clear methods copy with one pair of action fields removed.
 */
package app.alert

import androidx.compose.runtime.mutableStateOf
import com.brarelix.jalrovia.design.compose.components.TopBarState

class AlertDialogHolder(private var content: TopBarState?) {
    val state = mutableStateOf<TopBarState?>(content)

    /**
     * Does nothing while the state is null.
     */
    fun setTitle(title: String) {
        state.value = state.value?.copy(title = title)
    }

    fun setContent(content: TopBarState?) {
        this.content = content
        state.value = content
    }

    fun publish() {
        state.value = content
    }
    /**
     * Copies from the stored content, not the current state, so a title set through setTitle is
     * dropped.
     */
    fun clearDetails() {
        state.value = content?.copy(
            trailingActionItem = null,
            onTrailingActionClicked = null,
        )
    }
    fun clearActions() {
        state.value = content?.copy(
            leadingActionItem = null,
            onLeadingActionClicked = null,
        )
    }

}
