/*
 * Shows the onboarding benefits pager with a region button, a sign-up button and legal links, and
 * reports the user's choice through resultViewModel as one of three OnboardingBenefitsState
 * values. The injected viewModel is loaded in onCreate, before onViewCreated reads its benefits
 * and region text to build the views. An analytics workflow runs alongside: it starts with the
 * view, succeeds with the highest page reached on sign-up, and is failed and completed when the
 * app goes to the background, then restarted on return. App lifecycle events arrive through a
 * local broadcast receiver registered in onCreate and unregistered in onDestroy.
 */
package com.brarelix.jalrovia.onboarding.benefits

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.brarelix.jalrovia.onboarding.R
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.common.appevent.AppEventsListener
import com.jalrovia.common.appevent.appEventsIntentFilter
import com.jalrovia.common.appevent.appEventsReceiver
import com.jalrovia.common.legal.LegaleseNavigator
import com.jalrovia.common.legal.LegaleseType
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import com.jalrovia.design.utils.SpannableTextUtils
import com.jalrovia.design.view.WrapHeightViewPager
import javax.inject.Inject

class OnboardingBenefitsFragment : BaseFragment<OnboardingBenefitsFragment.ResultViewModel>(), AppEventsListener {

    @Inject
    lateinit var viewModel: OnboardingBenefitsViewModel

    @Inject
    lateinit var legaleseNavigator: LegaleseNavigator

    /**
     * Set to null once sign-up reports success, so the ?. calls in onAppBackgrounded then do
     * nothing and the workflow is not also reported as failed.
     */
    private var analyticsWorkflow: AnalyticsWorkflow? = null
    private lateinit var benefitsPageAdapter: BenefitsPageAdapter

    override val layoutResId: Int
        get() = R.layout.fragment_onboarding_benefits

    override val screenName: ScreenName?
        get() = ScreenName.BENEFITS

    @Inject
    override lateinit var resultViewModel: ResultViewModel

    /**
     * Lazy, so the receiver is built on first use in onCreate and the very same instance is later
     * passed to unregisterReceiver in onDestroy.
     */
    private val appEventsReceiver: BroadcastReceiver by lazy {
        appEventsReceiver(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.BENEFITS)
    }

    private fun initView() {
        with(requireView()) {
            findViewById<Button>(R.id.regionButton).apply {
                text = viewModel.getRegionButtonText()
                setOnClickListener {
                    resultViewModel.complete(OnboardingBenefitsState.CHANGE_REGION)
                }
            }
            // The result is completed before the analytics call. Clearing analyticsWorkflow
            // afterwards means a second tap completes the result again but reports success only
            // once.
            findViewById<Button>(R.id.signUpButton).setOnClickListener {
                resultViewModel.complete(OnboardingBenefitsState.COMPLETED)
                analyticsWorkflow?.succeed(analyticsClient,
                    mapOf(
                        ParameterName.COUNT to maxPageVisited
                    )
                )
                analyticsWorkflow = null
            }
            findViewById<AppCompatTextView>(R.id.termsConditions).apply {
                // The first click handler opens the terms and conditions and the second opens the
                // privacy policy.
                SpannableTextUtils.setLegalLinks(this, context, R.string.legal_terms, R.color.manatee, {
                    legaleseNavigator.navigate(requireActivity(), LegaleseType.TermsAndConditions)
                }, {
                    legaleseNavigator.navigate(requireActivity(), LegaleseType.PrivacyPolicy)
                }, true)
            }
            setupPager()
        }
    }

    // Highest page number the user has reached, reported when signing up
    private var maxPageVisited = 1

    private fun setupPager() {
        val benefits = viewModel.getBenefits()
        benefitsPageAdapter = BenefitsPageAdapter(benefits, requireContext())
        with(requireView()) {
            val dotsTabView = findViewById<TabLayout>(R.id.dotsTabView)
            val viewPager = findViewById<WrapHeightViewPager>(R.id.viewPager)
            // The second argument turns on auto refresh, so the dots follow the adapter even
            // though it is assigned to the pager only after this call.
            dotsTabView.setupWithViewPager(viewPager, true)
            viewPager.apply {
                adapter = benefitsPageAdapter
                // One less than the page count keeps every created page attached, so swiping never
                // rebuilds one. With a single page the limit of 0 is below the pager's minimum,
                // and the pager raises it to 1.
                offscreenPageLimit = benefitsPageAdapter.count - 1
                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        benefitsPageAdapter.onPageSelected(position, getChildAt(position))
                        // Positions are zero-based while the count starts at 1 for the first page
                        // shown. Selecting position 2 raises it to 3, and swiping back to position
                        // 0 leaves it at 3.
                        maxPageVisited = maxOf(maxPageVisited, position + 1)
                    }
                })
            }
        }
    }

    override fun onAppBackgrounded() {
        // Failing first records the background reason before the workflow is completed. After
        // sign-up the field is null, so both calls are skipped.
        analyticsWorkflow?.fail(analyticsClient, "app backgrounded")
        analyticsWorkflow?.complete(analyticsClient)
    }

    override fun onAppForegrounded() {
        // Starts a fresh workflow on return, replacing the one closed when the app went to the
        // background.
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.BENEFITS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when no activity is attached, and onDestroy uses the same guard before
        // unregistering.
        activity?.let { LocalBroadcastManager.getInstance(it).registerReceiver(appEventsReceiver, appEventsIntentFilter()) }
        // Observed with the fragment as lifecycle owner. An error ends onboarding with CANCELLED,
        // while a false value is ignored.
        viewModel.getError().observe(this, Observer { isError ->
            if (isError) {
                resultViewModel.complete(OnboardingBenefitsState.CANCELLED)
            }
        })
        // Runs in onCreate, so the data is requested before onViewCreated calls getBenefits and
        // getRegionButtonText.
        viewModel.load(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        activity?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(appEventsReceiver) }
        super.onDestroy()
    }

    /**
     * Carries the chosen OnboardingBenefitsState to whatever observes this fragment's result. It
     * is injected above rather than created here.
     */
    class ResultViewModel : BaseViewModel<OnboardingBenefitsState>()

    enum class OnboardingBenefitsState {
        COMPLETED,
        CHANGE_REGION,
        CANCELLED
    }
}
