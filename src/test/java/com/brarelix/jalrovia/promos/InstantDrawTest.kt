/*
 * Runs the drum roll view model end to end through EnterInstantDrawUseCase and
 * PromosRepositoryImpl against StandInContent's Apollo service. It enters the same draw twice,
 * from two fresh view models sharing one repository. Results arrive asynchronously, so awaitChange
 * polls drawState until it leaves the idle value.
 */
package com.brarelix.jalrovia.promos

import android.os.Looper
import com.brarelix.jalrovia.contentclient.promos.PromosRepositoryImpl
import com.brarelix.jalrovia.promos.usecase.EnterInstantDrawResult
import com.brarelix.jalrovia.promos.usecase.EnterInstantDrawUseCase
import com.brarelix.jalrovia.promos.viewmodel.DrumRollViewModel
import data.apollo.ApolloThreading
import data.apollo.StandInContent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The instant draw's drum roll: its view model enters the draw through the app's promotions
 * repository on the stand-in server; the first entry is won or lost, a second entry of the same
 * draw is the server's validation error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InstantDrawTest {
    private val standIn = StandInContent()

    /**
     * Closes StandInContent after each test so no server outlives it.
     */
    @After
    fun tearDown() = standIn.close()

    /**
     * Re-reads the value until it differs from from, idling the main looper and sleeping 20 ms
     * between reads, for at most 20 s. On timeout it returns the unchanged value, which then fails
     * the caller's assertion and is named in its message.
     */
    private fun <T> awaitChange(read: () -> T, from: T): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (read() == from && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun aDrawIsEnteredOnceAndASecondEntryIsAValidationError() {
        val repository = PromosRepositoryImpl(standIn.apolloService(), ApolloThreading(Schedulers.trampoline(), Schedulers.io()))
        val first = DrumRollViewModel(EnterInstantDrawUseCase(repository))
        first.enterInstantDraw("off-draw", "harbourside")
        val outcome = awaitChange({ first.drawState.value }, EnterInstantDrawResult.EnterInstantDrawIdle)
        assertTrue("$outcome", outcome is EnterInstantDrawResult.Success || outcome is EnterInstantDrawResult.Unlucky)

        val second = DrumRollViewModel(EnterInstantDrawUseCase(repository))
        second.enterInstantDraw("off-draw", "harbourside")
        val again = awaitChange({ second.drawState.value }, EnterInstantDrawResult.EnterInstantDrawIdle)
        assertTrue("$again", again is EnterInstantDrawResult.Error)
        // The refused second entry is reported through drawState only; drawError stays null.
        assertEquals(null, second.drawError.value)
    }
}
