/*
 * Serializable value holder pairing a CardsHelper with a hidden flag.
 */
package com.jalrovia.cards.home

import com.jalrovia.cards.CardsHelper
import java.io.Serializable

internal data class LoadGiftCardsInput(
    val helper : CardsHelper,
    val hidden : Boolean): Serializable
