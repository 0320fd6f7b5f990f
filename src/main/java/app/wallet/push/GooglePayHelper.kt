/*
 * Helpers for Google Pay and gift cards. One checks whether the Play services tap-and-pay HCE
 * service is the default NFC payment handler. One opens Google Pay card settings by trying two
 * known activities in turn. One builds gift card URLs from bundled resources, with non-blank
 * remote values taking precedence.
 */
package app.wallet.push

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.nfc.NfcManager
import android.nfc.cardemulation.CardEmulation
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.cards.ui.R
import com.brarelix.jalrovia.common.remoteconfig.GiftCardsUrls
import com.brarelix.jalrovia.featuremanagement.local.Feature
import app.featureconfig.FeatureManager
import timber.log.Timber

object GooglePayHelper {
    /**
     * Whether the Google Pay service is the default service for tap & pay transactions.
     */
    fun isTapAndPayDefault(context: Context): Boolean {
        // A device without NFC has no default adapter, so the null case falls through to false
        // through the == true comparison.
        val cardEmulation =
            (context.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter
        return cardEmulation?.let { CardEmulation.getInstance(it).isDefaultServiceForCategory(
            ComponentName("com.google.android.gms", "com.google.android.gms.tapandpay.hce.service.TpHceService"),
            CardEmulation.CATEGORY_PAYMENT
        ) } == true
    }

    fun openGooglePaySettings(context: Context, card: GiftCard): Boolean {
        Timber.d("GOOGLE PAY: opening settings for card")

        // The intents are tried in order: the Wallet card list first, then the Play services
        // tap-and-pay settings.
        listOf(
            Intent(Intent.ACTION_MAIN)
                .setClassName(
                    "com.google.android.apps.walletnfcrel",
                    "com.google.commerce.tapandpay.android.cardlist.CardListActivity"
                ),
            Intent()
                .setClassName(
                    "com.google.android.gms",
                    "com.google.android.gms.tapandpay.settings.TapAndPaySettingsActivity"
                )
        ).forEach {
            // Any failure to start, such as a missing activity, is logged and the loop moves on to
            // the next intent; the first intent that starts returns true.
            try {
                context.startActivity(it)
                return true
            } catch (thr: Throwable) {
                //If the intent cannot be launched, let it drop through the loop so we can try the next one
                Timber.w(thr, "GOOGLE PAY: Unable to launch [$it]")
            }
        }
        // Reached only when every intent failed to start.
        return false
    }

    fun getGiftCardUrls(featureManager: FeatureManager, context: Context): GiftCardsUrls {
        // The value is null when the feature holds no remote URLs, and in that case the local
        // defaults are returned unchanged.
        val remoteUrls = featureManager.getFeature(GiftCardsUrls::class.java, Feature.GiftCardUrls).value
        var giftCardUrls = with(context) {
            GiftCardsUrls(
                support = getString(R.string.url_giftcards_support),
                howToUse = getString(R.string.url_giftcards_how_to_use),
                purchase = getString(R.string.url_giftcards_purchase)
            )
        }

        if (remoteUrls != null) {
            // Each field is chosen on its own: a blank remote support URL with a filled remote
            // purchase URL keeps the local support URL and takes the remote purchase URL.
            giftCardUrls = giftCardUrls.run {
                GiftCardsUrls(
                    support = remoteUrls.support.ifBlank { support },
                    howToUse = remoteUrls.howToUse.ifBlank { howToUse },
                    purchase = remoteUrls.purchase.ifBlank { purchase }
                )
            }
        }

        return giftCardUrls
    }
}
