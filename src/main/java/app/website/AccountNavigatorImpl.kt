package app.website

import android.app.Activity
import android.net.Uri
import app.navigation.AccountNavigator
import app.tracking.AnalyticsClient
import app.ui.CustomTabsLauncher
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.common.legal.LegaleseType
import com.brarelix.jalrovia.common.network.WebsiteEnvironment

/**
 * Opens the terms and conditions or the privacy policy on the selected region's website, in a
 * custom tab, and records the view with the screen it was opened from.
 */
class AccountNavigatorImpl(
    private val websiteEnvironment: WebsiteEnvironment,
    private val analyticsClient: AnalyticsClient
) : AccountNavigator {

    override fun openLegalese(activity: Activity, source: String, type: LegaleseType) {
        val (path, screen) = when (type) {
            LegaleseType.TermsAndConditions -> "terms-and-conditions" to ScreenName.TERMS
            LegaleseType.PrivacyPolicy -> "privacy-policy" to ScreenName.PRIVACY
        }
        val url = websiteEnvironment.websiteUrl().append(path).toString()
        analyticsClient.trackScreenView(screen, mapOf(ParameterName.CONTEXT to source))
        CustomTabsLauncher.openUri(activity, Uri.parse(url))
    }
}
