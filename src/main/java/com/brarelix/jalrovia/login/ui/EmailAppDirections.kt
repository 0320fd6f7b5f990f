/*
 * Builds the navigation action that opens the email app sheet, packing the address into a fresh
 * Bundle each time arguments is read. Two actions are equal, and hash alike, when their emails
 * match.
 */
package com.brarelix.jalrovia.login.ui

import android.os.Bundle

import androidx.navigation.NavDirections

public class EmailAppDirections private constructor() {
  public companion object {
    public fun actionShowEmailApps(email: String): NavDirections = ShowEmailAppsAction(email)

    private class ShowEmailAppsAction(
      private val email: String,
    ) : NavDirections {
      override public val actionId: Int = R.id.showEmailApps

      override public val arguments: Bundle
        get() {
          val result = Bundle()
          // The key "email" is the argument name the destination reads through navArgs.
          result.putString("email", this.email)
          return result
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShowEmailAppsAction

        if (email != other.email) return false

        return true
      }

      override fun hashCode(): Int = email.hashCode()

      override fun toString(): String = "ShowEmailApps(email=$email)"
    }
  }
}
