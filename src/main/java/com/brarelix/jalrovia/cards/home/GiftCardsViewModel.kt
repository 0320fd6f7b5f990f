/*
 * Exposes the gift card list and archive results to the UI and reloads the list after each
 * successful archive. Loads and archives are passed to submit together with their use case class
 * and the LiveData to fill. Archive outputs land in archiveOutput, which feeds archiveResult as
 * single-use Events and also triggers reloadAfterArchive. The loaded list is saved to and restored
 * from the state Bundle under STATE_OUTPUT.
 */
package com.brarelix.jalrovia.cards.home

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.lifecycle2.Event
import app.wallet.push.PushWallet
import com.brarelix.jalrovia.cards.repo.GiftCards
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel

class GiftCardsViewModel(
    loadCardsUseCase: LoadGiftCardsUseCase,
    archiveCardUseCase: ArchiveGiftCardUseCase
) : BaseViewModel(loadCardsUseCase, archiveCardUseCase) {

    private val loadedCards = MutableLiveData<GiftCards>()
    /**
     * Read-only view of loadedCards, which saveState reads from.
     */
    private val cards: LiveData<GiftCards> = loadedCards

    private val archiveOutput = MutableLiveData<ArchiveGiftCardOutput>()
    val archiveResult: LiveData<Event<ArchiveGiftCardOutput>>

    init {
        // observeForever needs no LifecycleOwner, so the reload runs whether or not the UI
        // observes archiveResult.
        archiveOutput.observeForever(::reloadAfterArchive)
        // Each archive output is wrapped in its own single-use Event.
        archiveResult = archiveOutput.map(::Event)
    }


    private fun reloadAfterArchive(output: ArchiveGiftCardOutput) {
        // A false result, including one built from an error, leaves the list as it is.
        if (output.result) {
            loadCards(output.helper, output.visible)
        }
    }

    val giftCards: LiveData<GiftCards> get() = cards

    fun loadCards(
        helper: PushWallet,
        hidden: Boolean
    ) {
        submit(LoadGiftCardsInput(helper, hidden), LoadGiftCardsUseCase::class.java, loadedCards)
    }

    fun archiveCard(
        helper: PushWallet,
        referenceNumber: String,
        visible: Boolean
    ) {
        submit(ArchiveGiftCardInput(helper, referenceNumber, visible), ArchiveGiftCardUseCase::class.java, archiveOutput)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)

        // When STATE_OUTPUT holds a GiftCards, it replaces loadedCards. A missing key leaves
        // loadedCards unchanged, and so does a parcelable of another type, which before API 33 as?
        // turns into null.
        if (bundle.containsKey(STATE_OUTPUT)) {
            // The typed lookup is only available from API 33 on
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(STATE_OUTPUT, GiftCards::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(STATE_OUTPUT) as? GiftCards
            }
            (parcelable as GiftCards?)?.also(loadedCards::setValue)
        }
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)

        // Nothing is written until cards have loaded, so restoreState then finds no key and skips
        // the restore.
        cards.value?.also { bundle.putParcelable(STATE_OUTPUT, it) }
    }

    companion object {
        private const val STATE_OUTPUT = "STATE_OUTPUT"
    }
}
