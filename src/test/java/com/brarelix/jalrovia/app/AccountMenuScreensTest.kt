package com.brarelix.jalrovia.app

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.profile.BarcodeUseCase
import app.profile.MemberCardViewModel
import app.profile.ProfileStatusViewModel
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Two screens of the account menu with their view models as the app's component makes them
 * (ViewModelC), for a member signed in through the stand-in: the member card shows the membership
 * number grouped in fours and draws its barcode; the notification preferences show the member's
 * email and push opt-ins from the profile status.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class AccountMenuScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServer()
    private val component by lazy { ComponentApp.componentOf(app) }

    @Before
    fun signIn() {
        standIn.signIn(component, "alex@example.com")
    }

    private inline fun <reified T> viewModel(): T =
        DaggerAppComponent.ViewModelC(component, null, SavedStateHandle(), RetainedLifecycleImpl())
            .hiltViewModelMap.getValue(T::class.java).get() as T

    @Test
    fun theMemberCardShowsTheGroupedNumberAndDrawsItsBarcode() {
        component.userProfileService().fetchUserProfile().blockingGet()
        val card: MemberCardViewModel = viewModel()
        assertEquals("Member number 1002 0030 0", card.formatMembershipNumber(app))

        val barcodes = mutableListOf<BarcodeUseCase.BarcodeResult>()
        card.barcodeLiveData.observeForever { barcodes += it }
        card.requestBarcode(1080, 200)
        StandInServer.waitFor("the barcode") { barcodes.isNotEmpty() }
        val bitmap = (barcodes.single() as BarcodeUseCase.BarcodeResult.Success).bitmap
        assertEquals(200, bitmap.height)
        assertTrue(bitmap.width >= 984)
    }

    @Test
    fun theNotificationPreferencesShowTheMembersOptIns() {
        val preferences: ProfileStatusViewModel = viewModel()
        val email = mutableListOf<Boolean?>()
        val push = mutableListOf<Boolean?>()
        preferences.emailOptIn.observeForever { email += it }
        preferences.pushOptIn.observeForever { push += it }
        preferences.loadProfileStatus()
        StandInServer.waitFor("the profile status") { email.isNotEmpty() && push.isNotEmpty() }
        assertEquals(listOf(false), email)
        assertEquals(listOf(true), push)
    }
}
