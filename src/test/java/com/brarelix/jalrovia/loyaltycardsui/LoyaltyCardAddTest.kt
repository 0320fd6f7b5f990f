package com.brarelix.jalrovia.loyaltycardsui

import android.os.Looper
import app.promo.ZxingBarcodeDecoder
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.contentclient.priderel.PrideRelWalletRepositoryImpl
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.usecase.AddPrideRelUseCase
import com.brarelix.jalrovia.loyaltycardsui.usecase.PrideRelWalletUseCase
import com.brarelix.jalrovia.loyaltycardsui.usecase.UpdatePrideRelUseCase
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelBarcodeScanningViewModel
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelWalletViewModel
import data.apollo.StandInContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import strings.AndroidResourceSource

/**
 * Adding a loyalty card from a scanned barcode through the scan screen's view model, against the
 * stand-in server; the wallet then lists it. A program the server does not know is its error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyCardAddTest {
    private val standIn = StandInContent()
    private val api = PrideRelWalletRepositoryImpl(standIn.apolloService())

    @After
    fun tearDown() = standIn.close()

    private fun <T> awaitChange(read: () -> T, vararg from: T): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (read() in from && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    private fun scanViewModel(): PrideRelBarcodeScanningViewModel {
        val app = RuntimeEnvironment.getApplication()
        return PrideRelBarcodeScanningViewModel(
            ZxingBarcodeDecoder(app.contentResolver),
            AndroidResourceSource(app.resources),
            AddPrideRelUseCase(api),
            UpdatePrideRelUseCase(api)
        )
    }

    @Test
    fun aScannedCardIsAddedAndListedInTheWallet() {
        val scan = scanViewModel()
        scan.addMembership("lp-pages", "PG-4411" to JalroviaBarcodeFormat.CODE_128)
        val added = awaitChange({ scan.uiState.value }, Result2.Idle, Result2.Loading)
        assertTrue("$added", added is Result2.Success)
        val membership = (added as Result2.Success).data
        assertEquals("PG-4411", membership.barcodeValue)
        assertEquals("lp-pages", membership.contentfulLoyaltyProgramId)

        val wallet = PrideRelWalletViewModel(PrideRelWalletUseCase(api))
        wallet.loadWallet()
        val listed = awaitChange({ wallet.state.value }, Result2.Idle, Result2.Loading)
        assertTrue("$listed", listed is Result2.Success)
        assertTrue((listed as Result2.Success).data.any { it.membershipId == membership.membershipId })
    }

    @Test
    fun aProgramTheServerDoesNotKnowIsAnError() {
        val scan = scanViewModel()
        scan.addMembership("lp-none", "123" to JalroviaBarcodeFormat.CODE_128)
        val result = awaitChange({ scan.uiState.value }, Result2.Idle, Result2.Loading)
        assertTrue("$result", result is Result2.Error)
        scan.resetState()
        assertEquals(Result2.Idle, scan.uiState.value)
    }
}
