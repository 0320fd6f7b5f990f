package com.brarelix.jalrovia.cards.wallet

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.wallet.push.PushWallet
import app.wallet.push.WalletData
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel

/**
 * Describes a view model for performing gift card actions.
 */
class GiftCardViewModel(
    prepareUseCase: PrepareGiftCardUseCase,
    addUseCase: AddGiftCardToWalletUseCase,
) : BaseViewModel(prepareUseCase, addUseCase) {
    /**
     * Each holder is mutable only inside this class, and callers receive the read-only LiveData
     * view, so only submit calls here can post values: the prepare outcome, the wallet's answer to
     * the add (an empty one when the user backed out), and a failed add.
     */
    private val prepareState = MutableLiveData<PrepareGiftCardOutput>()
    val prepareStateData: LiveData<PrepareGiftCardOutput> = prepareState

    private val addState = MutableLiveData<String>()
    val addStateData: LiveData<String> = addState

    private val addResult = MutableLiveData<Throwable>()
    val addResultData: LiveData<Throwable> = addResult

    /**
     * Prepares the env for adding a gift card.
     */
    fun prepare(activity: FragmentActivity, pushWallet: PushWallet) {
        // The input keeps the given activity and wallet for the prepare use case.
        val input = PrepareGiftCardInput(activity, pushWallet)
        submit(input, PrepareGiftCardUseCase::class.java, prepareState)
    }

    /**
     * Adds the specified card to the wallet.
     */
    fun addCard(
        pushWallet: PushWallet,
        card: GiftCard,
        walletData: WalletData,
    ) {
        val input = AddGiftCardInput(pushWallet, card, walletData)
        // Unlike prepare, this reports through two holders: progress goes to addState and the
        // outcome goes to addResult.
        submit(
            input,
            AddGiftCardToWalletUseCase::class.java,
            addState,
            addResult,
        )
    }
}
