/*
 * Gift card statuses, written into parcels by their constant name.
 */
package com.brarelix.jalrovia.cards.model

enum class GiftCardStatus {
  CREATED,
  ACTIVE,
  EXPIRED,
  CLOSED,
  OTHER
}
