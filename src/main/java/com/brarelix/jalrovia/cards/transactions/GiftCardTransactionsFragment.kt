/*
 * Shows a pull-to-refresh list of transactions for one card, chosen by the referenceNumber
 * navigation argument. Setup sets the app bar title, wires swipe-refresh and the RecyclerView, and
 * observes the view model's data to feed the adapter. Only then does it start the first load. Load
 * failures go to a result screen whose primary action repeats the load.
 */
package com.brarelix.jalrovia.cards.transactions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.giftcard2.GiftCardTransaction
import app.ui.AppBarInteractions
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.cards.ui.R
import giftcard.binding.GiftCardTransactionsBinding
import com.brarelix.jalrovia.design.arch.processResultFragmentException
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.DividerItemDecoration
import com.brarelix.jalrovia.design.result.ResultActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GiftCardTransactionsFragment :
    HiltTransactionsFragmentBase<GiftCardTransactionsBinding, GiftCardTransactionsViewModel, CompletableViewModel>() {

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    override val screenName = ScreenName.GIFTCARDS_PURCHASE_HISTORY

    /**
     * Screen analytics carry the hidden navigation argument, for example GIFTCARDS_HIDDEN to true.
     */
    override fun createAnalyticsParameters() = mapOf(ParameterName.GIFTCARDS_HIDDEN to navArgs.hidden)

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> GiftCardTransactionsBinding =
        GiftCardTransactionsBinding::inflate

    override val viewModel by viewModels<GiftCardTransactionsViewModel>()

    private val navArgs by navArgs<GiftCardTransactionsFragmentArgs>()

    private lateinit var transactionsAdapter: TransactionsAdapter

    /**
     * Runs every setup step inside the view model's scope, so data and loadTransactions resolve
     * against it.
     */
    override fun initUseCaseViewModel(view: View, viewModel: GiftCardTransactionsViewModel) {
        with(viewModel) {
            appBarInteractions.setTitle(getString(R.string.title_purchase_history))

            binding.swipeRefresh.setOnRefreshListener {
                loadTransactions()
            }

            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // The adapter is assigned before data is observed, because the observer reads this
                // lateinit property. Touching it earlier would throw.
                transactionsAdapter = TransactionsAdapter()
                adapter = transactionsAdapter
                addItemDecoration(SpacingItemDecoration(context))
            }

            data.observe(
                viewLifecycleOwner,
                Observer {
                    // The element type of data is not known here, so the list is cast. A null
                    // value clears the list through ListAdapter.submitList.
                    @Suppress("UNCHECKED_CAST")
                    transactionsAdapter.submitList(it as List<GiftCardTransaction>?)
                }
            )

            loadTransactions()
        }
    }

    /**
     * No data-binding setup is needed here; the list is fed through the observer instead.
     */
    override fun initDataBinding() {
    }

    override fun processException(throwable: Throwable) {
        // Retry reruns the load and close navigates up, on the fragment the result screen
        // returned to.
        processResultFragmentException(
            context = requireContext(),
            throwable = throwable,
            style = ResultActivity.ResultStyle.LIGHT,
            onPrimary = { (it as? GiftCardTransactionsFragment)?.loadTransactions() },
            onCancel = { it.findNavController().navigateUp() }
        )
    }

    /**
     * The spinner is hidden as soon as the load is requested, not when it finishes. The list
     * updates later through the data observer.
     */
    private fun loadTransactions() {
        viewModel.loadTransactions(navArgs.referenceNumber)
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Reuses the divider decoration but reads a fixed spacing, in pixels, once from a dimension
     * resource. It returns that same value for every row.
     */
    private class SpacingItemDecoration(context: Context) : DividerItemDecoration(
        context,
        R.color.smoke,
        R.color.ghost
    ) {

        private val spacing: Float = context.resources.getDimension(R.dimen.space_unit_2)

        override fun getSpacing(view: View, parent: RecyclerView, state: RecyclerView.State) = spacing
    }
}
