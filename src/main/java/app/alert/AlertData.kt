/*
 * Immutable confirm-dialog description; dismiss caption optional, callbacks default to no-ops.
 */
package app.alert

data class AlertData(
    val title: String,
    val confirmCaption: String,
    val onConfirm: () -> Unit = { },
    val dismissCaption: String? = null,
    val onDismiss: () -> Unit = { },
)
