/*
 * Defines the contract for turning an incoming Intent into app navigation. toAction pulls an
 * onboarding action from a possibly null intent, and resolve maps a link to one variant of the
 * sealed DeepLinkAction, using a context and the home region config. Every variant reports whether
 * it came from a push notification and carries analytics for tracking, which only None and Ignore
 * may leave null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.app.HomeViewModel
import com.brarelix.jalrovia.velronor.model.VelroNorItemType

interface DeepLinkHandler {
    /**
     * Default method returning the fixed key "centreSlug", which implementers may override.
     */
    fun getCentreSlugKey() = "centreSlug"

    /**
     * Both the intent and the result are nullable, so callers must handle a missing intent and a
     * missing action.
     */
    fun toAction(intent: Intent?): OnboardingAction?

    fun resolve(
        context: Context,
        intent: Intent,
        regionConfig: HomeViewModel.RegionConfig,
    ): DeepLinkAction

    /**
     * Sealed, so a when over the result can cover every variant without an else branch.
     */
    sealed class DeepLinkAction {
        abstract val isFromPushNotification: Boolean
        abstract val linkAnalytics: LinkAnalytics?

        /** A link with no destination of its own (or no link): the main screen shows its home. */
        val isHome: Boolean
            get() = this is None && linkAnalytics?.path.isNullOrEmpty()

        /**
         * Only this variant can be home, and only when its analytics is null or has an empty path.
         */
        data class None(
            override val isFromPushNotification: Boolean,
            override val linkAnalytics: LinkAnalytics?,
        ) : DeepLinkAction()

        /**
         * Unlike None, the variants from here on require non-null analytics, so each resolved
         * destination can be tracked.
         */
        data class Landmark(
            override val isFromPushNotification: Boolean,
            override val linkAnalytics: LinkAnalytics,
            val landmarkId: String?,
            val centreSlug: String,
        ) : DeepLinkAction()

        data class Promo(
            override val isFromPushNotification: Boolean,
            override val linkAnalytics: LinkAnalytics,
            val offerId: String,
            val centreSlug: String,
            val validFrom: Int,
            val validTo: Int,
        ) : DeepLinkAction()

        data class VelroNor(
            override val isFromPushNotification: Boolean,
            override val linkAnalytics: LinkAnalytics,
            val id: String,
            val type: VelroNorItemType,
            val centerSlug: String,
            val validFrom: Int,
            val validTo: Int,
            val isNavigateToPromo: Boolean,
        ) : DeepLinkAction()

        data class GiftCard(
            override val isFromPushNotification: Boolean,
            override val linkAnalytics: LinkAnalytics,
            val activationCode: String,
        ) : DeepLinkAction()

        // Link that should not trigger any navigation.
        data object Ignore : DeepLinkAction() {
            override val isFromPushNotification: Boolean
                get() = false
            // Together with the false push flag above, Ignore never counts as home, because isHome
            // needs a None.
            override val linkAnalytics: LinkAnalytics?
                get() = null
        }
    }

    /**
     * The code may be null, so an action can exist without a code.
     */
    data class OnboardingAction(
        val code: String?,
    )

    /**
     * Params is the link's own map: the tracking call adds the link path, context and centre to it.
     */
    data class LinkAnalytics(
        val name: EventName,
        val params: MutableMap<ParameterName, Any?>,
        val path: String?,
        val context: String?,
        val centreSlug: String?,
    )
}
