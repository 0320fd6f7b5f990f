/*
 * Turns raw card data into display values: the expiry month is padded to two digits once, at
 * construction, and the card type is mapped to a logo drawable and to a label resource used for
 * accessibility. Each accessor takes a Context and resolves those resources when it is called, so
 * the model holds no Context of its own.
 */
package com.brarelix.jalrovia.parking.payment.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.brarelix.jalrovia.common.network.model.CreditCardType
import com.brarelix.jalrovia.parking.ui.R as ParkingResources
import java.text.SimpleDateFormat
import java.util.Locale

class CreditCardModel(
    private val maskedNumber: String,
    cardType: CreditCardType,
    expiryMonth: Int,
    private val expiryYear: Int
) {
    /**
     * Both formats are used only while monthStr is initialised. For example, 3 is parsed with "M"
     * and printed as "03" with "MM".
     */
    private val monthFormat = SimpleDateFormat("M", Locale.getDefault())
    private val monthDisplayFormat = SimpleDateFormat("MM", Locale.getDefault())

    // Two-digit month (e.g. 3 -> "03"), empty when it cannot be formatted
    private val monthStr: String = monthFormat
        .parse(expiryMonth.toString())
        ?.let { monthDisplayFormat.format(it) }
        .orEmpty()

    /**
     * Null for any card type without a logo, in which case logoDrawable returns null.
     */
    @DrawableRes
    private val logoRes: Int? = when (cardType) {
        CreditCardType.VISA -> ParkingResources.drawable.ic_card_type_visa
        CreditCardType.AMEX -> ParkingResources.drawable.ic_card_type_amex
        CreditCardType.MASTERCARD -> ParkingResources.drawable.ic_card_type_mastercard
        else -> null
    }

    /**
     * This when has no else branch, so it must list every CreditCardType, and any new type needs a
     * branch here.
     */
    @StringRes
    private val cardLogoContentDescription: Int = when (cardType) {
        CreditCardType.VISA -> ParkingResources.string.credit_card_visa
        CreditCardType.AMEX -> ParkingResources.string.credit_card_amex
        CreditCardType.MASTERCARD -> ParkingResources.string.credit_card_mastercard
        CreditCardType.UNKNOWN -> ParkingResources.string.credit_card_unknown
    }

    /**
     * The year goes into the string unchanged, next to the padded month.
     */
    fun expiryStr(context: Context): String =
        context.getString(ParkingResources.string.parking_payment_expiry, monthStr, expiryYear)

    fun logoDrawable(context: Context): Drawable? =
        logoRes?.let { resId ->
            ContextCompat.getDrawable(context, resId)
        }

    fun cardTypeContentDescription(context: Context): String =
        context.getString(cardLogoContentDescription)

    fun maskedNumberStr(context: Context): String =
        context.getString(ParkingResources.string.parking_payment_card_mask, maskedNumber)
}
