package com.brarelix.jalrovia.design.result

import android.content.Context
import androidx.annotation.StringRes
import com.brarelix.jalrovia.design.R

sealed class ResultError {
    /**
     * Error indicating that no error should be shown.
     */
    object NoError : ResultError()

    /**
     * An error with a title and a message or text to display.
     */
    class ErrorMessage(
        @StringRes private val title: Int? = null,
        @StringRes private val message: Int? = null,
        private val text: String? = null,
    ) : ResultError() {
        /**
         * A null title resolves to an empty string.
         */
        fun resolveTitle(context: Context) = title?.let { context.getString(title) }.orEmpty()

        /**
         * Literal text takes priority over the message resource. With neither set, the result is
         * an empty string.
         */
        fun resolveText(context: Context) = text ?: message?.let { context.getString(message) }.orEmpty()
        fun getText() = this.text
    }

    companion object {
        val default = ErrorMessage(
            title = R.string.generic_unknown_error_title,
            message = R.string.generic_unknown_error_message
        )
    }
}
