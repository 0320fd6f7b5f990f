package com.brarelix.jalrovia.rewards

import android.os.Looper
import app.graphql2.DirectRewardsQuery
import com.brarelix.jalrovia.contentclient.rewards.RewardsRepositoryImpl
import com.brarelix.jalrovia.rewards.ui.usecase.RewardsSummaryUseCase
import com.brarelix.jalrovia.rewards.ui.viewmodel.RewardsViewModel
import data.apollo.StandInContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import outcome.Outcome

/**
 * The rewards screen's summary: its view model fetches the signed-in user's rewards from the
 * stand-in server and publishes them for the balance card and burn message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RewardsSummaryTest {
    private val standIn = StandInContent()

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theSummaryOfTheSignedInUserIsPublished() {
        val viewModel = RewardsViewModel(RewardsSummaryUseCase(RewardsRepositoryImpl(standIn.apolloService())))
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.summaryFlow.value == Outcome.Idle && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val outcome = viewModel.summaryFlow.value
        assertTrue("$outcome", outcome is Outcome.Success<*>)
        val summary = ((outcome as Outcome.Success<*>).response as DirectRewardsQuery.Data).currentUser!!.rewardsSummary!!
        assertEquals(12.5, summary.currentBalance, 0.0)
        assertEquals("Spend your rewards", summary.burnMessage!!.title)
    }
}
