/*
 * Lists the states a gift card can be in; GiftCard parcels the state by its name.
 */
package com.jalrovia.cards.model

enum class GiftCardStatus {
    CREATED,

    ACTIVE,

    EXPIRED,

    CLOSED,

    OTHER,
}
