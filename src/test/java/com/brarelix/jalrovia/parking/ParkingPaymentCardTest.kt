/*
 * Checks the text and images a saved card gives the payment screens, and that the add-card prompt
 * and add-plate message change with the region. Every string comes from the app's resources
 * through the Robolectric context.
 */
package com.brarelix.jalrovia.parking

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.common.network.model.CreditCardType
import com.brarelix.jalrovia.parking.payment.model.CreditCardModel
import com.brarelix.jalrovia.parking.payment.ui.generateAddPaymentAlertModel
import com.brarelix.jalrovia.parking.viewmodel.AddPlateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParkingPaymentCardTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun savedCardShowsPaddedExpiryAndMaskedNumber() {
        // The arguments are the last four digits, the type, the expiry month and the year; month 3
        // shows padded as 03.
        val card = CreditCardModel("4242", CreditCardType.VISA, 3, 2029)
        assertEquals("Expires 03/2029", card.expiryStr(context))
        assertEquals("•••• 4242", card.maskedNumberStr(context))
        assertEquals("Visa", card.cardTypeContentDescription(context))
    }

    @Test
    fun unknownCardTypeHasNoLogo() {
        val card = CreditCardModel("0005", CreditCardType.UNKNOWN, 12, 2030)
        // An UNKNOWN type has no logo and falls back to the generic Card description.
        assertNull(card.logoDrawable(context))
        assertEquals("Card", card.cardTypeContentDescription(context))
    }

    @Test
    fun addCardPromptAndAddPlateTextFollowTheRegion() {
        val au = generateAddPaymentAlertModel(context, Region.Australia)
        val nz = generateAddPaymentAlertModel(context, Region.NewZealand)
        // Only the body differs by region; the title is shared.
        assertEquals(au.title, nz.title)
        assertNotEquals(au.message, nz.message)
        // The New Zealand body is the region-specific resource string.
        assertEquals(context.getString(com.brarelix.jalrovia.parking.ui.R.string.parking_payment_add_alert_body_nz), nz.message)
        // AddPlateViewModel's message also depends on the region it is given.
        assertNotEquals(
            AddPlateViewModel(Region.Australia).message(context),
            AddPlateViewModel(Region.NewZealand).message(context)
        )
    }
}
