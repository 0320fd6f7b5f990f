/*
 * Builds an app-side gift card from either a full gift card record fragment or a digital gift card
 * fragment. Money fields pair the fragment's currency code with its amount as a MonetaryValue, and
 * the delivery date becomes an Instant. Wallet references live in a private mutable set that is
 * exposed read-only. Only the record constructor seeds that set, keeping just Google Pay
 * references, and addWalletReference can add more later.
 */
package com.jalrovia.contentclient.cards.model

import com.jalrovia.common.MonetaryValue
import java.math.BigDecimal
import java.util.Date
import org.threeten.bp.Instant
import v2.fragment.DigitalGiftCardFragment
import v2.fragment.GiftCardFragment
import v2.type.DigitalGiftCardDisplayStatus
import v2.type.DigitalGiftCardStatus
import v2.type.WalletType

class GiftCard {

    val status: DigitalGiftCardStatus
    val displayStatus: DigitalGiftCardDisplayStatus
    val pan: String?
    val value: MonetaryValue
    val balance: MonetaryValue
    val sender: String?
    val message: String?
    val expiryDateFormatted: String?
    val referenceNumber: String?
    val receiveDate: Instant

    private val _walletReferences: MutableSet<String> = mutableSetOf()
    /**
     * This is the same set object viewed read-only, so references added later show through here,
     * and a duplicate add is ignored.
     */
    val walletReferences: Set<String> = _walletReferences

    constructor(cardFragment: GiftCardFragment) {
        status = cardFragment.status
        displayStatus = cardFragment.displayStatus
        pan = cardFragment.pan
        value = MonetaryValue(cardFragment.currency.rawValue, cardFragment.value as BigDecimal)
        balance = MonetaryValue(cardFragment.currency.rawValue, cardFragment.balance as BigDecimal)
        sender = cardFragment.senderName
        message = cardFragment.message
        expiryDateFormatted = cardFragment.expirationDateFormatted
        referenceNumber = cardFragment.referenceNumber
        receiveDate = Instant.ofEpochMilli((cardFragment.deliveryDate as Date).time)
        _walletReferences.addAll(
            cardFragment.walletReferences
                .map { it.fragments.walletReferenceFragment }
                .filter { it.walletType == WalletType.GOOGLE_PAY }
                .map { it.reference }
        )
    }

    constructor(fragment: DigitalGiftCardFragment) {
        // Both statuses are fixed here rather than read from the fragment, and the balance starts
        // equal to the face amount.
        status = DigitalGiftCardStatus.CREATED
        displayStatus = DigitalGiftCardDisplayStatus.VISIBLE
        pan = fragment.pan
        value = MonetaryValue(fragment.currency.rawValue, fragment.amount as BigDecimal)
        balance = MonetaryValue(fragment.currency.rawValue, fragment.amount as BigDecimal)
        sender = fragment.sender
        message = fragment.message
        expiryDateFormatted = fragment.expirationDateFormatted
        referenceNumber = fragment.referenceNumber
        receiveDate = Instant.ofEpochMilli((fragment.deliveryDate as Date).time)
    }

    fun addWalletReference(walletReference: String) {
        _walletReferences.add(walletReference)
    }
}
