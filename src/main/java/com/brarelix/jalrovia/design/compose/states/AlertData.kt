/*
 * Describes an alert's title, confirm action and optional dismiss caption, with callbacks that do
 * nothing by default.
 */
package com.brarelix.jalrovia.design.compose.states

data class AlertData(
    val title: String,
    val confirmCaption: String,
    val onConfirm: () -> Unit = {},
    val dismissCaption: String? = null,
    val onDismiss: (() -> Unit) = {},
)
