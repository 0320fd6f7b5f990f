/*
 * Signs users in on the StandInServer and drives the app's UserProfileService through the
 * component, blocking on each Rx call. After each write it reads the profile back from the server.
 * Status reads reset the stored copy, and user reads call notifyChanged, so each assertion sees
 * the server's current state. Refused calls are caught as exceptions. For some calls the server's
 * request log is checked for the path and status code. The last test expires the saved credentials
 * and waits for AuthManager to renew them.
 */
package com.brarelix.jalrovia.app

import android.app.Application
import app.auth.AuthResult
import com.brarelix.jalrovia.common.network.model.OnboardingVersion
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import com.brarelix.jalrovia.login.auth0.CheckCredentialsResult
import com.brarelix.jalrovia.login.model.Credentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The identity calls the account, onboarding and terms screens make through the app's
 * UserProfileService (ProfileSessionImpl over IdentityRepository and IdentityApi, as
 * DaggerAppComponent joins them), and the session renew of its AuthManager, against the stand-in
 * server at the app's settings. Each answer is read back from the server through the app's models.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class AppComponentIdentityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The annotation sits on the getter because JUnit 4 needs a Kotlin property rule there; JUnit
     * then applies the rule around each test.
     */
    @get:Rule
    val standIn = StandInServer()
    /**
     * Being lazy, the component is built on first use inside the test body, after the rule has
     * been applied.
     */
    private val component by lazy { ComponentApp.componentOf(app) }

    private val profile by lazy { component.userProfileService() }

    /** The profile status as the server has it now (the stored copy dropped first). */
    private fun status() = profile.run { reset(); fetchAccountState().blockingGet().jalroviaPlus!! }

    /** The identity profile as the server has it now. */
    private fun user() = profile.run { notifyChanged(); fetchUserProfile().blockingGet() as UserProfile }

    /**
     * This returns the thrown exception, or null if the call completes, so a non-null result means
     * the server refused the call.
     */
    private fun refusal(call: () -> Unit) = runCatching(call).exceptionOrNull()

    @Test
    fun thePrimaryCentreAndOnboardingAreStoredInTheProfileStatus() {
        standIn.signIn(component, "alex@example.com")
        profile.setPrimaryCenter(PrimaryCenter("riverbend", "Jalrovia Riverbend", "QLD")).blockingAwait()
        profile.acceptOnboarding(OnboardingVersion.V4_0).blockingAwait()

        // blockingAwait waited for both writes, so this read sees both of them.
        val status = status()
        assertEquals(PrimaryCenter("riverbend", "Jalrovia Riverbend", "QLD"), status.primaryCentre)
        assertEquals(OnboardingVersion.V4_0, status.onboardingCompleted)
    }

    @Test
    fun joiningJalroviaPlusGivesAMembershipAndTheMarketingChoicesAreKept() {
        standIn.signIn(component, "casey@example.com")
        assertNull(user().jalroviaPlusCustomer)
        profile.subscribeJalroviaPlus("harbourside").blockingAwait()
        // Joining also sets the primary centre to the slug that was passed in, as the next line
        // checks.
        assertTrue(user().jalroviaPlusCustomer!!.membershipNumber!!.startsWith("JP"))
        assertEquals("harbourside", status().primaryCentre?.slug)

        // Notifications map to the push-marketing flag and marketing opt-in maps to the email
        // flag; opposite values show that the two are stored apart.
        profile.setNotificationsEnabled(true).blockingAwait()
        profile.setMarketingOptIn(false).blockingAwait()
        val status = status()
        assertEquals(true, status.pushNotificationMarketingOptIn)
        assertEquals(false, status.emailMarketingOptIn)
    }

    @Test
    fun acceptedTermsAreRecordedAndAVersionBelowOneIsRefused() {
        standIn.signIn(component, "alex@example.com")
        profile.acceptTermsAndConditions(7).blockingAwait()
        assertEquals(7, status().termsAndConditionsAccepted)
        // The value 0 is refused, and the next read still shows 7, so a refused write leaves the
        // stored version as it was.
        assertTrue(refusal { profile.acceptTermsAndConditions(0).blockingAwait() } != null)
        assertEquals(7, status().termsAndConditionsAccepted)
    }

    @Test
    fun theParkPlusTransitionIsAnsweredOnce() {
        standIn.signIn(component, "alex@example.com")
        profile.acceptParkPlusTransition().blockingAwait()
        // The server's log must hold this request line with status 204.
        standIn.logged("""POST /identity/api/v1/jalrovia_plus/park-plus-transition/accept -> 204""")
        // Accepted already: the server refuses a rejection.
        assertTrue(refusal { profile.rejectParkPlusTransition().blockingAwait() } != null)
        standIn.logged("""POST /identity/api/v1/jalrovia_plus/park-plus-transition/reject -> 409""")
    }

    @Test
    fun theNameIsChangedAndTheMobileRemoved() {
        standIn.signIn(component, "alex@example.com")
        profile.updateDisplayName("Alexis", "Doe").blockingAwait()
        profile.deleteMobileNumbers().blockingAwait()
        val user = user()
        assertEquals("Alexis", user.firstName)
        assertEquals("Doe", user.lastName)
        assertNull(user.mobile)
    }

    @Test
    fun anAccountWithACarParkedCannotBeDeletedAndAnotherIsDeleted() {
        standIn.signIn(component, "alex@example.com")
        assertTrue(refusal { profile.canDeleteAccount().blockingAwait() } != null)
        standIn.logged("""GET /identity/api/v1/can-delete -> 409""")

        // Signing in as a second user switches the component's session, and this account passes
        // the check.
        standIn.signIn(component, "drew@example.com")
        profile.canDeleteAccount().blockingAwait()
        profile.deleteUser().blockingAwait()
        standIn.logged("""DELETE /identity/api/v1/user -> 204""")
    }

    @Test
    fun anExpiredSessionIsRenewedWithItsRefreshToken() {
        standIn.signIn(component, "alex@example.com")
        val credentials = component.credentialsManager()
        // Saving the same tokens with an expiry one millisecond in the past makes checkCredentials
        // report that a renew is needed.
        credentials.save(
            Credentials(
                credentials.authToken()!!, System.currentTimeMillis() - 1, credentials.accessToken()!!, "Bearer",
                credentials.refreshToken(), "openid offline_access", "AU", credentials.userId()
            )
        )
        assertEquals(CheckCredentialsResult.RENEW_REQUIRED, credentials.checkCredentials())

        var renewed: AuthResult? = null
        // The renew's result arrives on this stream, and waitFor polls until the subscriber has
        // seen one.
        component.authManager().credentials.subscribe { renewed = it }
        StandInServer.waitFor("the renew") { renewed != null }
        assertTrue(renewed is AuthResult.Success)
        assertEquals(CheckCredentialsResult.VALID, credentials.checkCredentials())
        // A profile read with the renewed credentials still returns the signed-in user.
        assertEquals("alex@example.com", user().email)
    }
}
