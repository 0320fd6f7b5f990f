/*
 * Shows a gift card's transaction history in a list the user can pull to refresh.
 * initUseCaseViewModel builds the recycler view and adapter, feeds viewModel.data into the
 * adapter, then starts the first load. Pull-to-refresh and the error screen's "try again" action
 * both go through loadTransactions, which passes the pan navigation argument to the view model.
 * Failures are handled by processFragmentExceptionWithDefaults, which either retries or navigates
 * back.
 */
package com.jalrovia.cards.transactions

import android.content.Context
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.cards.ui.R
import com.jalrovia.design.arch.UseCaseFragment
import com.jalrovia.design.arch.processFragmentExceptionWithDefaults
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.list.DividerItemDecoration
import com.jalrovia.design.result.ResultActivity
import com.jalrovia.design.view.AppBarInteractions

class GiftCardTransactionsFragment :
    UseCaseFragment<GiftCardTransactionsViewModel, ArchUiEvent>() {

    lateinit var appBarInteractions: AppBarInteractions

    override val layoutResId = R.layout.fragment_giftcard_transactions
    override lateinit var viewModel: GiftCardTransactionsViewModel
    override val screenName: ScreenName
        get() = ScreenName.GIFTCARDS_PURCHASE_HISTORY

    private val navArgsLazy = navArgs<GiftCardTransactionsArgs>()
    private lateinit var transactionsAdapter: GiftCardTransactionsAdapter

    /**
     * Tags the screen's analytics with the hidden flag from the navigation arguments.
     */
    override fun createAnalyticsParameters(): Map<ParameterName, Any> =
        mapOf(
            ParameterName.GIFTCARDS_HIDDEN to getArgs().hidden
        )

    override fun initUseCaseViewModel(view: View, viewModel: GiftCardTransactionsViewModel) {
        appBarInteractions.setVisible(isVisible = true)
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener { loadTransactions() }
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter is created here, before the observer below, because that observer calls
            // setItems on it.
            transactionsAdapter = GiftCardTransactionsAdapter()
            adapter = transactionsAdapter
            addItemDecoration((SpaceItemDecoration(context)))
        }
        viewModel.data.observe(viewLifecycleOwner) {
            transactionsAdapter.setItems(it)
        }
        // The first load starts only after the observer is attached, so the first result reaches
        // the adapter.
        loadTransactions()
    }

    override fun processException(throwable: Throwable) {
        // The callbacks receive a possibly null fragment, so retry and back navigation are both
        // skipped when it is null.
        processFragmentExceptionWithDefaults(
            context = requireContext(),
            throwable = throwable,
            resultStyle = ResultActivity.ResultStyle.LIGHT,
            tryAgain = { it?.loadTransactions() },
            goBack = { it?.findNavController()?.navigateUp() }
        )
    }

    private fun getArgs() = navArgsLazy.value

    private fun loadTransactions() {
        viewModel.load(getArgs().pan)
        // The refresh spinner is cleared straight after the load request, not when the data
        // arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = false
        }
    }

    private class SpaceItemDecoration(context: Context) : DividerItemDecoration(
        context,
        R.color.smoke,
        R.color.ghost
    ) {
        /**
         * The space_unit_2 dimension is read once and used as each item's divider inset.
         */
        private val spacing = context.resources.getDimension(R.dimen.space_unit_2)

        override fun getInset(view: View, parent: RecyclerView, state: RecyclerView.State) =
            spacing

        override fun shouldDraw(view: View, parent: RecyclerView, state: RecyclerView.State) =
            super.shouldDraw(view, parent, state)
    }
}
