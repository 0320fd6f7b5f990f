/*
 * Validates text-field input and returns either an error message or null. The Factory companion
 * picks a subclass from a ValidationType. The base class enforces the "required" rule, and
 * subclasses add a format check with their own message. In each subclass, validate runs the
 * required check first and only then uses isValid for the format check.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import android.content.Context
import com.brarelix.jalrovia.common.util.EmailValidator as EmailAddressValidator
import com.brarelix.jalrovia.loyaltycardsui.R

sealed class FieldValidator(
    private val isRequired: Boolean,
    private val context: Context
) {

    /**
     * The message is resolved once, when the validator is built.
     */
    private val requiredMessage: String = context.getString(R.string.required)

    open fun validate(input: String): String? =
        when {
            // A blank input is an error only when the field is required; an optional blank field
            // yields null.
            isRequired && input.isBlank() -> context.getString(R.string.required)
            else -> null
        }

    open fun getErrorMessage() = requiredMessage

    /**
     * Optional fields always pass here; required ones pass only when non-blank.
     */
    open fun isValid(input: String): Boolean = !isRequired || input.isNotBlank()

    companion object Factory {
        fun create(validationType: ValidationType, isRequired: Boolean, context: Context): FieldValidator =
            when (validationType) {
                // The when covers the enum exhaustively with no else branch, so a new
                // ValidationType will not compile until it is mapped here.
                ValidationType.SIMPLE_VALIDATION -> SimpleValidator(isRequired, context)
                ValidationType.ALPHA_NUMERIC -> AlphaNumericValidator(isRequired, context)
                ValidationType.EMAIL -> EmailValidator(isRequired, context)
            }
    }

    class SimpleValidator(isRequired: Boolean, context: Context) :
        FieldValidator(isRequired, context) {
        /**
         * Here the error is always the base required message.
         */
        override fun validate(input: String): String? =
            if (isValid(input)) {
                null
            } else {
                getErrorMessage()
            }
    }

    class AlphaNumericValidator(isRequired: Boolean, context: Context) :
        FieldValidator(isRequired, context) {

        private val alphanumericError: String = context.getString(R.string.alphanumeric_error)
        /**
         * The whole string must match, and * also accepts an empty string; "ab12" passes, while
         * "ab 12" fails.
         */
        private val pattern = Regex("[A-Za-z0-9]*")

        override fun getErrorMessage(): String = alphanumericError

        /**
         * For an optional field, "" passes, but "  " passes the base check and then fails the
         * pattern.
         */
        override fun isValid(input: String): Boolean = super.isValid(input) && input matches pattern

        override fun validate(input: String): String? =
            super.validate(input) ?: when {
                !isValid(input) -> getErrorMessage()
                else -> null
            }
    }

    class EmailValidator(isRequired: Boolean, context: Context) :
        FieldValidator(isRequired, context) {

        private val emailError: String = context.getString(R.string.email_error)

        override fun getErrorMessage(): String = emailError

        override fun isValid(input: String): Boolean = super.isValid(input) && EmailAddressValidator.isValid(input)

        override fun validate(input: String): String? =
            super.validate(input) ?: when {
                !isValid(input) -> getErrorMessage()
                else -> null
            }
    }
}
