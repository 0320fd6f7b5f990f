/*
 * Builds an immutable gift card model from either of two GraphQL fragments, one for a card already
 * delivered and one for a card not yet active. Both constructors copy the same fields and turn the
 * delivery date's millisecond time into an Instant. Only the active-card path fills wallet
 * references from the fragment. References can be added later through addWalletReference, and the
 * public walletReferences set shows them too.
 */
package com.brarelix.jalrovia.contentclient.cards.model

import app.graphql.adapters2.GiftCardFragment
import app.graphql.adapters2.NotActiveGiftCardFragment
import com.brarelix.jalrovia.common.MonetaryValue
import java.time.Instant
import v2.type.DigitalGiftCardDisplayStatus
import v2.type.DigitalGiftCardStatus
import v2.type.WalletType

class GiftCard {

    /**
     * Amount and balance share the fragment's currency raw value, so both MonetaryValues always
     * have the same currency.
     */
    constructor(cardFragment: GiftCardFragment) {
        this.status = cardFragment.status
        this.displayStatus = cardFragment.displayStatus
        this.pan = cardFragment.pan
        this.value = MonetaryValue(cardFragment.currency.rawValue, cardFragment.value)
        this.balance = MonetaryValue(cardFragment.currency.rawValue, cardFragment.balance)
        this.sender = cardFragment.senderName
        this.message = cardFragment.message
        this.expiryDateFormatted = cardFragment.expirationDateFormatted
        this.referenceNumber = cardFragment.referenceNumber
        this.receiveDate = Instant.ofEpochMilli(cardFragment.deliveryDate.time)
        // Only Google Pay wallet references are kept
        _walletReferences.addAll(
            cardFragment.walletReferences
                .map { it.walletReferenceFragment }
                .filter { it.walletType == WalletType.GOOGLE_PAY }
                .map { it.referenceCode }
        )
    }

    constructor(fragment: NotActiveGiftCardFragment) {
        // A not-yet-active card has no server status here, so it is fixed as CREATED and VISIBLE.
        this.status = DigitalGiftCardStatus.CREATED
        this.displayStatus = DigitalGiftCardDisplayStatus.VISIBLE
        this.pan = fragment.pan
        this.value = MonetaryValue(fragment.currency.rawValue, fragment.value)
        // Balance is built from the face value because this fragment supplies no separate balance.
        this.balance = MonetaryValue(fragment.currency.rawValue, fragment.value)
        this.sender = fragment.senderName
        this.message = fragment.message
        this.expiryDateFormatted = fragment.expirationDateFormatted
        this.referenceNumber = fragment.referenceNumber
        this.receiveDate = Instant.ofEpochMilli(fragment.deliveryDate.time)
    }

    val status: DigitalGiftCardStatus
    val displayStatus: DigitalGiftCardDisplayStatus
    val pan: String
    val value: MonetaryValue
    val balance: MonetaryValue
    val sender: String?
    val message: String?
    val expiryDateFormatted: String
    val referenceNumber: String
    val receiveDate: Instant
    /**
     * Being a set, it drops duplicate references, whether they come from the fragment or from
     * addWalletReference.
     */
    private val _walletReferences: MutableSet<String> = mutableSetOf()
    /**
     * A read-only view of the same mutable set, not a copy, so later additions are visible through
     * it.
     */
    val walletReferences: Set<String> = _walletReferences

    fun addWalletReference(walletReference: String) {
        _walletReferences.add(walletReference)
    }

}
