/*
 * Runs the rewards view models and the rewards web page client against a local content server,
 * which each test instance starts through StandInContent and stops in tearDown. The view-model
 * tests build the real repository over that server's Apollo clients. They poll each published flow
 * with awaitOutcome until it leaves Outcome.Idle. The web test also starts an identity fixture and
 * saves a sign-in that carries the server's token. It then builds the website environment from the
 * network module and checks the URL loaded into a WebView and the cookies set for the site's
 * domain.
 */
package com.brarelix.jalrovia.rewards

import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import app.auth.CredentialsManager
import app.environment.NetworkModule
import app.environment.ProductionEnvironmentProvider
import app.environment.RegionSelectionManager
import app.profile.IdentityServerFixture
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.login.model.Credentials
import com.brarelix.jalrovia.rewards.ui.viewmodel.RewardsWebViewClient
import com.brarelix.jalrovia.rewards.ui.viewmodel.RewardsWebViewCredentialsUseCase
import org.robolectric.RuntimeEnvironment
import app.graphql2.DirectRewardsQuery
import com.brarelix.jalrovia.contentclient.rewards.RewardsRepositoryImpl
import com.brarelix.jalrovia.rewards.ui.usecase.RewardsSummaryUseCase
import com.brarelix.jalrovia.rewards.ui.usecase.RewardsActivityUseCase
import com.brarelix.jalrovia.rewards.ui.viewmodel.RewardsActivityViewModelV2
import com.brarelix.jalrovia.rewards.ui.viewmodel.RewardsViewModel
import rewards.activitylog.ActivityLogs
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
 * stand-in server and publishes them for the balance card and burn message; the activity screen's
 * view model publishes the summary, then the activity log; the rewards web page loads once the
 * signed-in user's tokens are set as the website's cookies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RewardsSummaryTest {
    /**
     * Created once per test, since JUnit 4 makes a new instance for each test method; constructing
     * StandInContent launches the server process and blocks until its port accepts connections.
     */
    private val standIn = StandInContent()

    /**
     * Runs after every test, failed ones included, and close destroys the server process and waits
     * for it to exit.
     */
    @After
    fun tearDown() = standIn.close()

    /**
     * Reads the flow value until it is no longer Outcome.Idle or 20 s pass, running queued
     * main-looper tasks between reads so results delivered on the main thread reach the flow; on
     * timeout the last value, still Idle, is returned and the caller's assertion fails on it
     * instead of hanging.
     */
    private fun awaitOutcome(read: () -> Outcome): Outcome {
        val deadline = System.currentTimeMillis() + 20_000
        while (read() == Outcome.Idle && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun theSummaryOfTheSignedInUserIsPublished() {
        val viewModel = RewardsViewModel(RewardsSummaryUseCase(RewardsRepositoryImpl(standIn.apolloService())))
        val outcome = awaitOutcome { viewModel.summaryFlow.value }
        assertTrue("$outcome", outcome is Outcome.Success<*>)
        // Success holds an untyped response, so it is cast to the query's data; each !! turns a
        // missing user or summary into an exception that fails the test.
        val summary = ((outcome as Outcome.Success<*>).response as DirectRewardsQuery.Data).currentUser!!.rewardsSummary!!
        // A delta of 0.0 demands exactly 12.5.
        assertEquals(12.5, summary.currentBalance, 0.0)
        assertEquals("Spend your rewards", summary.burnMessage!!.title)
    }

    @Test
    fun theActivityScreenPublishesTheSummaryThenTheActivityLog() {
        // The activity use case is constructed with no arguments, while the summary use case reads
        // from the content server.
        val viewModel = RewardsActivityViewModelV2(
            RewardsActivityUseCase(), RewardsSummaryUseCase(RewardsRepositoryImpl(standIn.apolloService()))
        )
        // The summary is awaited and checked before the activity flow is read.
        val summary = awaitOutcome { viewModel.summaryFlow.value }
        assertTrue("$summary", summary is Outcome.Success<*>)
        val balance = ((summary as Outcome.Success<*>).response as DirectRewardsQuery.Data).currentUser!!.rewardsSummary!!.currentBalance
        assertEquals(12.5, balance, 0.0)
        // The activity log is the built-in list of the rewards/activitylog samples.
        val activity = awaitOutcome { viewModel.activityFlow.value }
        assertEquals(Outcome.Success(ActivityLogs.samples), activity)
    }

    @Test
    fun theRewardsPageLoadsOnceTheSignedInCookiesAreSet() {
        val app = RuntimeEnvironment.getApplication()
        val identity = IdentityServerFixture()
        // The finally block stops the identity fixture even when an assertion fails.
        try {
            identity.start()
            // Alex is signed in: the stand-in's token is kept as the app keeps its sign-in.
            val token = standIn.signIn("alex@example.com", "stub-password")
            // One hour (3,600,000 ms) ahead, so the saved sign-in is unexpired; the same number
            // must come back in the expiresAt cookie.
            val expiry = System.currentTimeMillis() + 3_600_000
            // The one token is saved as both the id token and the access token, which is why both
            // cookies are checked against the same value.
            CredentialsManager(app.getSharedPreferences("onboarding-steps", 0)).save(
                Credentials(token, expiry, token, "Bearer", null, null, "AU", "u-1001")
            )
            // One preferences file backs both the production environment provider and the region
            // manager, so the two read the same stored state.
            val prefs = app.getSharedPreferences("rewards-web-test", 0)
            val regions = RegionSelectionManager(prefs)
            val network = NetworkModule()
            // The website environment is assembled from the production provider, the AU and NZ URL
            // sets and the region manager.
            val website = network.createWebsiteEnvironment(
                ProductionEnvironmentProvider(prefs, regions), network.createAuEnvironmentUrls(app),
                network.createNzEnvironmentUrls(app), regions
            )
            // The credentials use case gets the identity fixture's auth and schedulers; the looper
            // is idled right away so any main-thread work queued on construction runs before the
            // request.
            val page = RewardsWebViewClient(website, RewardsWebViewCredentialsUseCase(identity.auth, identity.schedulers))
            shadowOf(Looper.getMainLooper()).idle()

            val webView = WebView(app)
            page.startRequest(app, webView)
            // Idling runs whatever startRequest posted to the main thread, letting the page load
            // and the cookies be set before the assertions.
            shadowOf(Looper.getMainLooper()).idle()
            // The expected URL is the website root followed directly by the rewards path, with no
            // separator added between them.
            assertEquals("${website.websiteUrl()}account/account-info/rewards/android", shadowOf(webView).lastLoadedUrl)
            // Cookies are looked up under the DOMAIN-mode website URL and come back as one string,
            // so each name=value pair is checked by substring.
            val cookies = CookieManager.getInstance().getCookie(website.websiteUrl(WebsiteEnvironment.Mode.DOMAIN).toString())
            // Passing the cookie string as the message shows what was actually set when the check
            // fails.
            assertTrue(cookies, "idToken=$token" in cookies && "accessToken=$token" in cookies && "expiresAt=$expiry" in cookies)
        } finally {
            identity.stop()
        }
    }
}
