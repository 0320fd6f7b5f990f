package app.navigation

import android.app.Activity
import com.brarelix.jalrovia.common.legal.LegaleseType

/**
 * Opens the account's legal documents (terms and conditions, privacy policy). [source] names the
 * screen the user came from, for analytics.
 */
interface AccountNavigator {
    fun openLegalese(activity: Activity, source: String, type: LegaleseType)
}
