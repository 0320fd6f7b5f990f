package app.wallet.push

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.brarelix.jalrovia.cards.WalletUiException
import com.google.android.gms.common.api.ApiException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Google Pay push provisioning on the TapAndPay stand-in: a card the app has not added is not in
 * the wallet, no wallet yet reads as an empty wallet id, and the create-wallet result routes by
 * request code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushWalletTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val wallet = PushWallet(activity)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cardNotAddedByTheAppIsNotInTheWallet() {
        val status = wallet.getTokenStatus("never-added", 4).test()
        idle()
        status.assertError { it is ApiException }
    }

    @Test
    fun noWalletYetGivesEmptyWalletIdAndCreateWalletResultsRouteByCode() {
        val before = wallet.getWalletData().test()
        idle()
        before.assertValue { it.walletId.isEmpty() && it.stableHardwareId.isNotEmpty() }

        // The host activity forwards its results to the wallet (request code 777).
        val cancelled = wallet.createWallet().test()
        wallet.onActivityResult(777, Activity.RESULT_CANCELED, null)
        cancelled.assertValue(false)

        val failed = wallet.createWallet().test()
        wallet.onActivityResult(777, 8, null)
        failed.assertError { it is WalletUiException && it.code == 8 }

        val created = wallet.createWallet().test()
        wallet.onActivityResult(777, Activity.RESULT_OK, null)
        created.assertValue(true)

        val after = wallet.getWalletId().test()
        idle()
        after.assertValue { it.isNotEmpty() }
    }

    @Test
    fun cancelledPushTokenizeGivesEmptyToken() {
        val result = wallet.pushTokenize(
            com.google.android.gms.tapandpay.issuer.PushTokenizeRequest.Builder()
                .setDisplayName("Gift card").setLastDigits("1234").setNetwork(4)
                .setTokenServiceProvider(4).setOpaquePaymentCard(byteArrayOf(1, 2, 3)).build()
        ).test()
        wallet.onActivityResult(888, Activity.RESULT_CANCELED, null)
        result.assertValue("")
    }
}
