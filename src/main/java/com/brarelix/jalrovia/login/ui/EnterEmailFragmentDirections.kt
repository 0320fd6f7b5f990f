/*
 * Builds navigation actions that carry the entered email to one of two code-entry destinations.
 * Each companion factory returns a private NavDirections whose actionId selects the destination
 * and whose arguments hold the email under the key "email". The two action classes differ only in
 * their action id and toString text, and equality depends only on the email.
 */
package com.brarelix.jalrovia.login.ui

import android.os.Bundle
import androidx.navigation.NavDirections

abstract class EnterEmailFragmentDirections {
    companion object {
        fun actionToEnterEmailCodeFragment(email: String): NavDirections =
            ActionToEnterEmailCodeFragment(email)

        fun actionToEnterEmailCodeFragmentV2(email: String): NavDirections =
            ActionToEnterEmailCodeFragmentV2(email)
    }

    /**
     * Equality and hashCode use only the email, so two actions built for the same address compare
     * equal. The actionId is fixed for each class.
     */
    private class ActionToEnterEmailCodeFragment(private val email: String) : NavDirections {
        override val actionId: Int = R.id.action_enterEmailFragment_to_enterEmailCodeFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is created on every read, so changing a returned bundle does not
                // affect later reads.
                val result = Bundle()
                result.putString("email", email)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToEnterEmailCodeFragment) return false

            if (email != other.email) return false

            return true
        }

        override fun hashCode(): Int = email.hashCode()

        override fun toString(): String =
            "ActionEnterEmailFragmentToEnterEmailCodeFragment(email=$email)"
    }

    /**
     * This mirrors the class above but targets the V2 action id. Its equals rejects an instance of
     * the other class even when the email is the same.
     */
    private class ActionToEnterEmailCodeFragmentV2(private val email: String) : NavDirections {
        override val actionId: Int = R.id.action_enterEmailFragment_to_enterEmailCodeFragmentV2

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", email)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToEnterEmailCodeFragmentV2) return false

            if (email != other.email) return false

            return true
        }

        override fun hashCode(): Int = email.hashCode()

        override fun toString(): String =
            "ActionEnterEmailFragmentToEnterEmailCodeFragmentV2(email=$email)"
    }
}
