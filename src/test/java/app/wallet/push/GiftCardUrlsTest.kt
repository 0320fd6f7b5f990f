/*
 * Checks how GooglePayHelper.getGiftCardUrls combines remote gift-card URLs from a FeatureManager
 * with the URLs bundled in the app.
 */
package app.wallet.push

import app.featureconfig.FeatureManager
import com.brarelix.jalrovia.common.remoteconfig.GiftCardsUrls
import com.brarelix.jalrovia.featuremanagement.local.Feature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.EvaluationResult

/**
 * The gift-card links (support, how to use, purchase web page): each remote-config field overrides
 * its bundled URL unless it is blank; with no remote value all three are the bundled ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GiftCardUrlsTest {
    private val context = org.robolectric.RuntimeEnvironment.getApplication()

    /**
     * Answers the given GiftCardsUrls for Feature.GiftCardUrls only and null for any other
     * feature; passing null means no remote value.
     */
    private fun featureManager(remote: GiftCardsUrls?) = object : FeatureManager {
        override fun resolve(classOfT: Class<*>, feature: Feature) =
            EvaluationResult(value = remote.takeIf { feature == Feature.GiftCardUrls })
    }

    @Test
    fun noRemoteUrlsGiveTheBundledOnes() {
        // Only purchase and support are compared with their bundled URLs; howToUse is not checked
        // here.
        val urls = GooglePayHelper.getGiftCardUrls(featureManager(null), context)
        assertEquals("https://www.mall.example/gift-cards", urls.purchase)
        assertEquals("https://www.mall.example/gift-cards/support", urls.support)
    }

    @Test
    fun blankRemoteFieldKeepsItsBundledUrl() {
        // support is blank while the other two are set, so one call covers both the kept and the
        // overridden fields.
        val remote = GiftCardsUrls(support = "", howToUse = "https://remote.example/use", purchase = "https://remote.example/buy")
        val urls = GooglePayHelper.getGiftCardUrls(featureManager(remote), context)
        assertEquals("https://www.mall.example/gift-cards/support", urls.support)
        assertEquals("https://remote.example/use", urls.howToUse)
        assertEquals("https://remote.example/buy", urls.purchase)
    }
}
