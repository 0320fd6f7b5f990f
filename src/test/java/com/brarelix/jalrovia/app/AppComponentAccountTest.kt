/*
 * Exercises the app's dependency graph end to end against a local HTTP server held by the
 * StandInServer rule: each test signs an account in, then drives services, use cases, view models
 * or whole activities taken from ComponentApp's component and checks what the server answers. The
 * helpers rely on a set order. signIn comes before any call that needs credentials. selectCentre
 * stores the region and centre before a view model that reads them is built. next() attaches its
 * observer before firing an action, so the value it returns was produced by that action. Work
 * finishes on other threads, so waitFor holds each test until a condition is met, and logged reads
 * values, such as the SMS code, that the server writes only to its log.
 */
package com.brarelix.jalrovia.app

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import app.environment.NetworkModule
import app.profile.VerificationCodeInput
import app.util.PhoneNumberProvider
import com.brarelix.jalrovia.account.viewmodel.AddMobileResult
import com.brarelix.jalrovia.account.viewmodel.AddMobileUseCase
import com.brarelix.jalrovia.account.viewmodel.VerificationCodeResult
import com.brarelix.jalrovia.account.viewmodel.VerifyCodeUseCase
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import com.brarelix.jalrovia.login.auth0.CheckCredentialsResult
import com.brarelix.jalrovia.parking.SelectedCenter
import com.brarelix.jalrovia.parking.business.model.OwnedVehicle
import com.brarelix.jalrovia.parking.di.ParkingClientModule
import com.brarelix.jalrovia.parking.home.usecase.DeleteNumberPlateUseCase
import com.brarelix.jalrovia.design.result.ResultError
import com.brarelix.jalrovia.parking.util.getServerMessage
import com.brarelix.jalrovia.parking.center
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.common.network.model.ShareState
import com.brarelix.jalrovia.parking.business.model.SharedVehicle
import com.brarelix.jalrovia.parking.home.model.DeleteOwnedPlateType
import com.brarelix.jalrovia.parking.home.model.EmptyParkingHomeViewModel
import com.brarelix.jalrovia.parking.home.model.ParkingHomeViewModel
import com.brarelix.jalrovia.parking.home.model.ParkingMenuType
import com.brarelix.jalrovia.parking.home.usecase.CheckUserHasMiraVanUseCase
import com.brarelix.jalrovia.parking.payment.model.CreditCardModel
import com.brarelix.jalrovia.parking.payment.model.ViewPaymentMethodViewModel
import com.brarelix.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel
import com.brarelix.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel
import com.brarelix.jalrovia.parking.statement.viewmodel.ParkingStatementDateRangeViewModel
import com.brarelix.jalrovia.parking.today.HomeParkingTile
import com.brarelix.jalrovia.parking.ui.R as ParkingR
import com.brarelix.jalrovia.parking.viewmodel.NotificationToggleUseCase
import com.brarelix.jalrovia.parking.viewmodel.PlateItem
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodActivity
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentWebViewFragment
import com.brarelix.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateActivity
import com.brarelix.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateFragment
import org.robolectric.Robolectric
import com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment
import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions
import parking.usecase.ParkPlusState
import parking.usecase.ParkPlusStateUseCase
import com.brarelix.jalrovia.parking.home.ui.EmptyParkingHomeFragment
import androidx.fragment.app.FragmentActivity
import com.brarelix.jalrovia.onboarding.addplate.AddPlateUseCase
import com.brarelix.jalrovia.onboarding.addplate.RegisterPlateResult
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.parking.home.ui.ParkingMenuAdapter
import com.brarelix.jalrovia.parking.sharing.invite.ui.InviteSharePlateActivity
import com.brarelix.jalrovia.account.ui.profile.name.AddNameActivity
import com.brarelix.jalrovia.design.arch.BaseActivity
import com.brarelix.jalrovia.location.permission.ui.LocationPermissionEnablerActivity
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodFragment
import com.brarelix.jalrovia.parking.sharing.management.ui.ExplainSharePlateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Sign-in, identity and parking calls as the app joins them: DaggerAppComponent's authManager(),
 * retrofit() (authenticated OkHttp client, NetworkModule.createMoshi), userProfileService(),
 * parkingManager() and sharePlateRepository(), against the stand-in server of stubs/server at the
 * app's settings (auth0_domain and brarelix_endpoint_*: localhost:8089). Each stand-in log line
 * is echoed to the test output.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class AppComponentAccountTest {

    /**
     * The Robolectric application. Under the class-level Config it is a plain Application; tests
     * annotated with ComponentApp get that class instead, and componentOf(app) then reads the
     * component from the application the activities run under.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance of this class, and so a new rule, for every test, and starts the
     * server before the test body runs.
     */
    @get:Rule
    val standIn = StandInServer()
    /**
     * Lazy so the component is first built inside a test, after the rule has started. All helpers
     * and assertions of one test share it, so state held by its managers carries over between
     * calls within that test.
     */
    private val component by lazy { ComponentApp.componentOf(app) }

    /**
     * Waits until done returns true, with a default limit of 20_000 ms; what names the awaited
     * condition.
     */
    private fun waitFor(what: String, millis: Long = 20_000, done: () -> Boolean) = StandInServer.waitFor(what, millis, done)

    /**
     * Returns the match of pattern against the server's log. Callers read capture groups from it,
     * so the pattern needs a group around the value wanted.
     */
    private fun logged(pattern: String) = standIn.logged(pattern)

    /**
     * Stores the account's credentials in the component, so it must run before any call that needs
     * them.
     */
    private fun signIn(email: String) = standIn.signIn(component, email)

    @Test
    fun signedInUserLoadsTheProfileAndAddsAndVerifiesAMobile() {
        signIn("alex@example.com")
        // checkCredentials answers VALID only because signIn has already stored credentials in
        // this same component.
        assertEquals(CheckCredentialsResult.VALID, component.credentialsManager().checkCredentials())

        val profile = component.userProfileService()
        // A result of any type other than UserProfile fails the test here with a
        // ClassCastException.
        val loaded = profile.fetchUserProfile().blockingGet() as UserProfile
        println("[app] profile: ${loaded.email} ${loaded.fullName} mobile ${loaded.mobile}")
        assertEquals("alex@example.com", loaded.email)
        assertEquals("+61400111222", loaded.mobile)

        val schedulers = component.schedulerProvider()
        // Built on the test application's TelephonyManager. The local number added below reaches
        // the server as +61412345678, the form the SMS log line is matched on.
        val phones = PhoneNumberProvider(app, app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        val added = AddMobileUseCase(profile, phones, schedulers).execute("0412 345 678").blockingGet()
        println("[app] add mobile 0412 345 678: $added")
        assertTrue(added is AddMobileResult.Success)
        // The code is never returned to the app, only logged by the server. The regex captures its
        // digits as group 1.
        val sms = logged("""SMS verification code for \+61412345678: (\d+)""").groupValues[1]

        val verify = VerifyCodeUseCase(profile, schedulers)
        // The wrong code is picked to differ from the real one: 000000, or 111111 when the sent
        // code is itself 000000. With a sent code of 483920, 000000 is sent.
        val wrong = verify.execute(VerificationCodeInput("+61412345678", if (sms == "000000") "111111" else "000000"))
            .blockingGet()
        // The safe cast keeps this print from throwing, so the output still shows the result
        // before the assertion below fails on a non-Fail value.
        println("[app] verify with a wrong code: ${(wrong as? VerificationCodeResult.Fail)?.getMessage(app)}")
        assertEquals("The verification code is incorrect", (wrong as VerificationCodeResult.Fail).getMessage(app))
        // The same use case sends the right code after the failed attempt, so a wrong code does
        // not block a later correct one.
        val verified = verify.execute(VerificationCodeInput("+61412345678", sms)).blockingGet()
        println("[app] verify with $sms: $verified")
        assertEquals(VerificationCodeResult.Success, verified)

        // The add dropped the stored profile, so this load reads the verified number back.
        val reloaded = profile.fetchUserProfile().blockingGet() as UserProfile
        println("[app] profile: ${reloaded.email} mobile ${reloaded.mobile}")
        assertEquals("+61412345678", reloaded.mobile)
    }

    @Test
    fun signedInUserAddsAPlateSharesItAndListsTheSessions() {
        signIn("alex@example.com")
        // The parking repository is assembled from ParkingClientModule's providers, not taken from
        // the component, so the V1 repository can be handed the harbourside centre directly.
        val module = ParkingClientModule()
        // The URLs come from the app's settings, which point at the local server. The same object
        // fills both URL parameters of provideParkingRepoV1.
        val urls = NetworkModule().createProdEnvironmentUrls(app)
        val harbourside = SelectedCenter(center("harbourside"))
        val parkingManager = component.parkingManager()
        // Given the feature manager plus both the Retrofit-based V1 and the Apollo-based V2
        // repositories. Both are built over the same parking manager and selected centre.
        val parking = module.provideParkingRepository(
            component.featureManager(),
            module.provideParkingRepoV1(app, module.provideParkingService(component.retrofit()), harbourside,
                parkingManager, component.environmentPreferences(), urls, urls),
            module.provideParkingRepoV2(component.apolloService(), component.apolloThreading(), parkingManager, harbourside)
        )

        // blockingFirst takes only the first emission of the session stream; later emissions are
        // not awaited.
        val sessions = parking.fetchParkingSession().blockingFirst()
        println("[app] sessions at harbourside: ${sessions.vehicleDetails.map { "${it.plate} ${it.vehicleSource}" }}")
        assertTrue(sessions.vehicleDetails.map { it.plate }.containsAll(listOf("ABC123", "XYZ789")))

        // blockingAwait rethrows a server error as an exception, so a failed add stops the test
        // before the share.
        parking.requestAddNumberPlate("NEW123", RegisteredIn.AU(AusState.VIC), "harbourside").blockingAwait()
        val share = component.sharePlateRepository()
            .sharePlate("kim@example.com", "NEW123", RegisteredIn.AU(AusState.VIC)).blockingGet()
        println("[app] shared NEW123: token ${share.token} with ${share.sharee?.email}")

        // The stored profile is dropped first, so the fetch below reflects the add and share made
        // since it was last loaded.
        parkingManager.invalidateMiraVanCache()
        val miraVan = parkingManager.fetchMiraVan().blockingGet()
        val vehicles = miraVan.vehicles
        assertEquals("jalrovia_plus", miraVan.parking?.parkerType)
        // Each map entry is destructured into plate and vehicle. Only owned vehicles list their
        // sharees; others print null.
        println("[app] plates: ${vehicles.map { (plate, v) -> "$plate ${v.plateInfo.registeredIn.name} ${(v as? OwnedVehicle)?.shares?.map { it.email }}" }}")
        assertEquals("VIC", vehicles.getValue("NEW123").plateInfo.registeredIn.name)
        assertEquals(listOf("kim@example.com"), (vehicles.getValue("NEW123") as OwnedVehicle).shares.map { it.email })

        // A plate already on the account is refused with the stand-in's message.
        val again = runCatching {
            parking.requestAddNumberPlate("NEW123", RegisteredIn.AU(AusState.VIC), "harbourside").blockingAwait()
        }.exceptionOrNull()!!.getServerMessage("")
        println("[app] add NEW123 again: $again")
        assertEquals("Licence plate NEW123 is already on your account", again)
    }

    @Test
    fun signedInUserDeletesAPlateAndAPlateNotOnTheProfileIsRefused() {
        signIn("alex@example.com")
        val module = ParkingClientModule()
        val urls = NetworkModule().createProdEnvironmentUrls(app)
        val parkingManager = component.parkingManager()
        // The V1 repository is used directly here, without the feature-manager wrapper.
        val parking = module.provideParkingRepoV1(app, module.provideParkingService(component.retrofit()),
            SelectedCenter(center("harbourside")), parkingManager, component.environmentPreferences(), urls, urls)
        parking.requestAddNumberPlate("DEL123", RegisteredIn.AU(AusState.VIC), "harbourside").blockingAwait()
        // Reloading after the add puts DEL123 on the profile the delete use case checks against.
        parkingManager.invalidateMiraVanCache()
        parkingManager.fetchMiraVan().blockingGet()

        // Answers a ResultError value rather than throwing, so both outcomes are read with
        // blockingGet.
        val delete = DeleteNumberPlateUseCase(parking, parkingManager, component.schedulerProvider())
        val deleted = delete.execute("DEL123").blockingGet()
        println("[app] delete DEL123: $deleted")
        assertEquals(ResultError.NoError, deleted)
        // No invalidation precedes this fetch, so the assertion passes only if the delete path
        // already left DEL123 out of what the parking manager answers.
        val plates = parkingManager.fetchMiraVan().blockingGet().vehicles.keys
        println("[app] plates after the delete: $plates")
        assertTrue("DEL123" !in plates)

        // The plate is gone from the profile, so a second delete sends nothing and answers the delete error.
        val again = delete.execute("DEL123").blockingGet()
        println("[app] delete DEL123 again: $again")
        assertTrue(again is ResultError.ErrorMessage)
    }

    // ---- parking screens: their view models as ViewModelC makes them, at a centre chosen as the centre picker leaves it

    private val viewModels by lazy {
        // Builds Hilt's view model component by hand over the app component, with null as the
        // second argument, an empty SavedStateHandle and a new retained lifecycle.
        // hiltViewModelMap maps each view model class to its provider. Lazy, so it is built once
        // per test on first use.
        DaggerAppComponent.ViewModelC(component, null, SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap
    }

    /**
     * Looks the view model up by its class. getValue throws NoSuchElementException for a class
     * with no entry in the map.
     */
    private inline fun <reified T> viewModel(): T = viewModels.getValue(T::class.java).get() as T

    /** The region and centre as the centre picker stores them; the presence manager then looks the centre up. */
    private fun selectCentre(slug: String, region: Region) {
        // The region is saved before the centre is selected, matching the order the centre picker
        // stores them in.
        component.regionSelectionManager().saveRegion(region)
        component.changeCenterManager().selectCenter(slug)
        var centre: Center? = null
        var failure: Throwable? = null
        // The callbacks write into the captured variables from whatever thread the lookup finishes
        // on. waitFor below checks them until either one is set.
        component.centerPresenceManager().fetchCenter().subscribe({ centre = it }, { failure = it })
        waitFor("the centre $slug") { centre != null || failure != null }
        // A lookup error is rethrown, so the test fails with its real cause rather than a timeout
        // or a null centre.
        failure?.let { throw it }
        assertEquals(slug, centre!!.slug)
    }

    /** Runs [action] and answers the next value the live data gives. */
    private fun <T> LiveData<T>.next(what: String, action: () -> Unit): T {
        // values collects every emission, including the current value LiveData hands a new
        // observer at once. before records that count, so only a value emitted after action ends
        // the wait.
        val values = mutableListOf<T>()
        val observer = Observer<T> { values += it }
        observeForever(observer)
        val before = values.size
        // action must cause an emission, or waitFor runs out its time limit.
        action()
        waitFor(what) { values.size > before }
        // The observer is removed so later calls on the same live data don't keep collecting into
        // this list.
        removeObserver(observer)
        // last() is the latest value when action caused more than one emission.
        return values.last()
    }

    private fun ParkingHomeViewModel.menuOf(plate: String): List<ParkingMenuType> {
        // onRefreshData reloads the carousel, and the first new value after it is taken.
        val items = parkingItems.next("the carousel") { onRefreshData() }
        // The carousel can arrive before the parking manager holds the profile. Waiting here keeps
        // the menu request below from running before it does.
        waitFor("the parking profile") { component.parkingManager().getUserMiraVan() != null }
        println("[app] carousel: ${items.map { (it as? PlateItem)?.run { "$numberPlate $vehicleSource $userState" } ?: it }}")
        // first throws NoSuchElementException when plate is not in the carousel.
        val item = items.filterIsInstance<PlateItem>().first { it.numberPlate == plate }
        // onUpdateParkingMenuItems gets the application context and the carousel's own PlateItem,
        // not one built by the test.
        return menuItems.next("the menu of $plate") { onUpdateParkingMenuItems(app, item) }
            .also { println("[app] menu of $plate: $it") }
    }

    @Test
    fun parkingHomeShowsThePlatesAndAPlatesMenuWithTheRatesLink() {
        signIn("alex@example.com")
        selectCentre("harbourside", Region.Australia)
        // Created after selectCentre, so the region and centre are already stored when it first
        // runs.
        val home: ParkingHomeViewModel = viewModel()
        val menu = home.menuOf("ABC123")
        // parkingItems still holds the carousel that menuOf waited for. Sorting makes the check
        // independent of carousel order.
        assertEquals(listOf("ABC123", "XYZ789"),
            home.parkingItems.value!!.filterIsInstance<PlateItem>().map { it.numberPlate }.sorted())

        // Checks the menu's kinds and their order by class name. The indexes used below depend on
        // this order.
        assertEquals(listOf("Payment", "ParkingInfo", "PlateShare", "ParkingTransactions", "DeleteOwnedPlate"),
            menu.map { it::class.simpleName })
        assertEquals("https://au.mall.example/_basic/harbourside/parking/", (menu[1] as ParkingMenuType.ParkingInfo).url)
        val share = menu[2] as ParkingMenuType.PlateShare
        // Compared as one pair, so a failure shows both values.
        assertEquals(true to 1, share.hasSharee to share.acceptedShares)
        // Two owned plates: either may go.
        assertEquals(DeleteOwnedPlateType.ALLOW_PLATE_DELETION, (menu[4] as ParkingMenuType.DeleteOwnedPlate).type)
    }

    @Test
    fun aUsersOnlyOwnedPlateIsNotOfferedForDeletion() {
        signIn("sam@example.co.nz")
        selectCentre("newmarket", Region.NewZealand)
        // Keeps only the delete entries, so the assertion checks both the plate and its deletion
        // type.
        val delete = viewModel<ParkingHomeViewModel>().menuOf("KIWI42").filterIsInstance<ParkingMenuType.DeleteOwnedPlate>()
        assertEquals(listOf(ParkingMenuType.DeleteOwnedPlate("KIWI42", DeleteOwnedPlateType.NOT_ALLOW_LAST_PLATE_DELETION)), delete)
    }

    @Test
    fun aShareeRemovesAPlateSharedWithThem() {
        signIn("sam@example.co.nz")
        selectCentre("newmarket", Region.NewZealand)
        val home: ParkingHomeViewModel = viewModel()
        // single fails when the menu holds no share-removal entry or more than one. The shared
        // plate's menu carries exactly one.
        val remove = home.menuOf("ABC123").filterIsInstance<ParkingMenuType.RemovePlateShare>().single()
        assertEquals("shr-5d1c9e", remove.token)

        // The result arrives wrapped; peekContent reads the ResultError out of the wrapper.
        val removed = home.removeShareResult.next("the share's removal") { home.removePlateShare(remove.token) }
        println("[app] remove share ${remove.token}: ${removed.peekContent()}")
        assertEquals(ResultError.NoError, removed.peekContent())
        // No invalidation precedes this fetch, so the removal must already show in what the
        // parking manager answers.
        val plates = component.parkingManager().fetchMiraVan().blockingGet().vehicles.keys
        println("[app] plates after the removal: $plates")
        assertEquals(setOf("KIWI42"), plates)
    }

    @Test
    fun aUserWithoutPlatesGetsTheEmptyParkingHome() {
        signIn("drew@example.com")
        // Only the region is saved and no centre is selected. The assertion below expects the
        // Australian body text.
        component.regionSelectionManager().saveRegion(Region.Australia)
        val empty: EmptyParkingHomeViewModel = viewModel()
        // checkUserMiraVan asks for the account's plates. Output(false) is the answer for an
        // account holding none.
        val has = empty.checkUserHasMiraVan.next("the plates check") { empty.checkUserMiraVan() }
        println("[app] drew has a plate: $has")
        assertEquals(CheckUserHasMiraVanUseCase.Output(false), has)
        assertEquals(ParkingR.string.empty_parking_home_body_au, empty.bodyText)
    }

    @Test
    fun theReminderToggleRegistersAPlateAndAPlateNotOnTheAccountIsRefused() {
        signIn("alex@example.com")
        // The expected answers are true for the two plates on the account, whether switched on or
        // off, and false for a plate not on it.
        val toggle = NotificationToggleUseCase(component.notificationRepository(), component.schedulerProvider())
        val on = toggle.execute(NotificationToggleUseCase.Input("harbourside", "XYZ789", true)).blockingGet()
        val off = toggle.execute(NotificationToggleUseCase.Input("harbourside", "ABC123", false)).blockingGet()
        val unknown = toggle.execute(NotificationToggleUseCase.Input("harbourside", "NOPE99", true)).blockingGet()
        println("[app] reminder XYZ789 on: $on, ABC123 off: $off, NOPE99 on: $unknown")
        // Compared as one list, so a failure shows all three answers.
        assertEquals(listOf(true, true, false), listOf(on, off, unknown))
    }

    @Test
    fun valetPickupIsRequestedOnceForTheValetParkedPlate() {
        signIn("alex@example.com")
        selectCentre("harbourside", Region.Australia)
        val home: ParkingHomeViewModel = viewModel()
        // Each call to next attaches a new observer, and the second call counts only values after
        // the replayed first answer. So false belongs to the repeated request.
        val first = home.valetRequestSuccess.next("the pickup request") {
            home.valetRequestPickup("XYZ789", AnalyticsWorkflow(WorkflowName.VALET_REQUEST_VEHICLE))
        }
        val second = home.valetRequestSuccess.next("the second pickup request") {
            home.valetRequestPickup("XYZ789", AnalyticsWorkflow(WorkflowName.VALET_REQUEST_VEHICLE))
        }
        println("[app] valet pickup XYZ789: $first, again: $second")
        assertEquals(true to false, first to second)
    }

    @Test
    fun theSavedCardIsShownAndRemoved() {
        signIn("alex@example.com")
        val card: ViewPaymentMethodViewModel = viewModel()
        // The masked number and expiry are formatted from the app's resources.
        val shown: CreditCardModel = card.creditCardData.next("the saved card") { card.loadCreditCard() }
        println("[app] card: ${shown.maskedNumberStr(app)} ${shown.expiryStr(app)}")
        assertEquals("•••• 4242", shown.maskedNumberStr(app))
        assertEquals("Expires 12/2032", shown.expiryStr(app))

        // removeCardSuccess emits true once the removal succeeds.
        assertEquals(true, card.removeCardSuccess.next("the card's removal") { card.removeCreditCard() })
        // The stored profile is dropped, so the fetch reads the profile after the removal and
        // shows no card.
        component.parkingManager().invalidateMiraVanCache()
        assertEquals(null, component.parkingManager().fetchMiraVan().blockingGet().parking?.card)
    }

    @Test
    fun anOwnerSeesAPlatesShareesAndRevokesTheInvitation() {
        signIn("alex@example.com")
        val manage: SharePlateManagementViewModel = viewModel()
        // init must run before fetchProfile, because it gives the view model the plate whose
        // sharees are loaded.
        manage.init("XYZ789")
        // shares is nullable, hence the !! below.
        val shares = manage.shares.next("the plate's sharees") { manage.fetchProfile() }
        println("[app] sharees of XYZ789: $shares")
        assertEquals(listOf("jordan@example.com" to ShareState.INVITED), shares!!.map { it.email to it.state })

        // The token of the only sharee is sent. single fails on more than one sharee, and !! fails
        // when the token is null.
        val revoked = manage.removeShareResult.next("the revoke") { manage.removeVehicleShare(shares.single().token!!) }
        assertEquals(ResultError.NoError, revoked)
        // No sharee left: the screen turns to the sharing explanation.
        assertEquals(true, manage.navToExplainScreen.next("the reloaded sharees") { manage.fetchProfile() })
    }

    @Test
    fun anInviteToAnEmailThePlateIsSharedWithAlreadyIsRefused() {
        signIn("alex@example.com")
        val invite: InviteSharePlateViewModel = viewModel()
        // init must run before invite; it gives the view model the plate and its registration.
        invite.init(app, "ABC123", RegisteredIn.AU(AusState.NSW))
        // An empty observer keeps enableSendButton active while the email is set below. LiveData
        // derived with map or a mediator is recomputed only while it has an active observer.
        invite.enableSendButton.observeForever { }
        invite.emailAddress.value = "kim@example.com"
        // On success, complete carries the invited email.
        val sent = invite.complete.next("the invitation") { invite.invite() }
        println("[app] invited ${sent.peekContent()}")
        assertEquals("kim@example.com", sent.peekContent())

        invite.emailAddress.value = "sam@example.co.nz"
        // For a refusal, the error live data emits instead of complete. getServerMessage extracts
        // the server's text with an empty default.
        val refused = invite.error.next("the refusal") { invite.invite() }
        println("[app] invite sam again: ${refused.peekContent().getServerMessage("")}")
        assertEquals("Plate ABC123 is already shared with sam@example.co.nz", refused.peekContent().getServerMessage(""))
    }

    @Test
    fun theStatementOfADateRangeIsDownloadedAsAPdf() {
        signIn("alex@example.com")
        val statement: ParkingStatementDateRangeViewModel = viewModel()
        // Both are observed for the same reason as the invite screen's send button, so their
        // values below are current.
        statement.enableButton.observeForever { }
        statement.startDateError.observeForever { }
        // isStartDateShowing tells setDateValue which date a value is for: true for the start,
        // false for the end.
        statement.isStartDateShowing = true
        statement.setDateValue(2026, 11, 1)
        statement.isStartDateShowing = false
        // An end date before the start is refused: the start date is flagged and the button stays off.
        statement.setDateValue(2026, 10, 30)
        assertEquals(false to ParkingR.string.start_date_error, statement.enableButton.value to statement.startDateError.value)
        statement.setDateValue(2026, 11, 30)
        assertEquals(true, statement.enableButton.value)

        // data emits the downloaded statement. The cast fails if it holds anything but a File.
        val file = statement.data.next("the statement") { statement.download() } as File
        // ISO-8859-1 maps each byte to one char, so the binary PDF turns into text without
        // decoding errors and its literal strings can be searched.
        val text = file.readBytes().toString(Charsets.ISO_8859_1)
        println("[app] statement ${file.path}: ${file.length()} bytes")
        // Every PDF file starts with the %PDF- header.
        assertTrue(text.startsWith("%PDF-"))
        assertTrue(text.contains("XYZ789") && text.contains("Total  \$12.00"))
        // The December session is outside the range.
        assertTrue(!text.contains("riverbend"))
    }

    @Test
    fun todayOffersMoreFreeParkingToAUserWithoutPlates() {
        signIn("drew@example.com")
        selectCentre("harbourside", Region.Australia)
        val tiles = component.tileManager()
        val shown = mutableListOf<String>()
        // The observer is attached before onViewCreated and onResume, so no tile emitted during
        // resume is missed.
        tiles.getTiles().observeForever { list -> list.filterIsInstance<HomeParkingTile>().forEach { shown += it.model.title } }
        tiles.onViewCreated()
        tiles.onResume()
        waitFor("the parking tile") { shown.isNotEmpty() }
        // onPause pairs with the onResume above once a parking tile has arrived.
        tiles.onPause()
        println("[app] Today parking tiles: $shown")
        // last() because tiles can be emitted more than once; the latest parking tile is the one
        // expected to offer free parking.
        assertEquals(app.getString(ParkingR.string.parking_free_tile_title), shown.last())
    }

    @Test
    fun parkPlusListsTheProfilesPlates() {
        signIn("alex@example.com")
        // The region is saved before the use case runs, so the use case sees Australia.
        component.regionSelectionManager().saveRegion(Region.Australia)
        val state = ParkPlusStateUseCase(component.regionSelectionManager(), component.parkingManager(),
            component.schedulerProvider()).execute(Unit).blockingGet()
        println("[app] Park+ state: $state")
        assertEquals(ParkPlusState.ParkPlus(setOf("ABC123", "XYZ789")), state)
    }

    // ---- parking screens started from their intents, injected from the app's component

    private fun androidx.fragment.app.FragmentActivity.hosted() =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    /**
     * Depth-first search of the view tree for the first WebView, checking the view itself before
     * its children.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    @Test
    @Config(application = ComponentApp::class)
    fun theAddCardScreenOpensANewCardSessionInItsWebView() {
        signIn("alex@example.com")
        // setup() takes the activity through create, start and resume; get() returns it.
        val activity = Robolectric.buildActivity(AddPaymentMethodActivity::class.java,
            AddPaymentMethodActivity.newIntent(app, false)).setup().get()
        waitFor("the card web view") { activity.hosted().any { it is AddPaymentWebViewFragment } }
        val screen = activity.hosted().filterIsInstance<AddPaymentWebViewFragment>().single()
        waitFor("the card session") { screen.viewModel.session.value != null }
        // The shadow records loaded URLs and data instead of rendering. The !! fails if the screen
        // holds no WebView.
        val web = shadowOf(screen.requireView().webView()!!)
        println("[app] card session ${screen.viewModel.session.value?.sessionId}: ${web.lastLoadedUrl} ${web.lastLoadDataWithBaseURL?.baseUrl}")
        assertTrue(screen.viewModel.session.value!!.sessionId.isNotEmpty())
    }

    @Test
    @Config(application = ComponentApp::class)
    fun theAcceptScreenShowsTheInvitationAndAcceptingFinishesIt() {
        signIn("jordan@example.com")
        val intent = android.content.Intent(app, AcceptInviteSharePlateActivity::class.java)
            .putExtra(AcceptInviteSharePlateActivity.ARGS_TOKEN, "shr-8a0f22")
        val activity = Robolectric.buildActivity(AcceptInviteSharePlateActivity::class.java, intent).setup().get()
        waitFor("the accept screen") { activity.hosted().any { it is AcceptInviteSharePlateFragment } }
        val screen = activity.hosted().filterIsInstance<AcceptInviteSharePlateFragment>().single()
        waitFor("the invitation") { screen.viewModel.message.value != null }
        println("[app] accept screen: ${screen.viewModel.message.value}")
        assertEquals("alex@example.com has invited you to share the number plate XYZ789.", screen.viewModel.message.value)

        // performClick runs the button's listener at once. The accept completes later, hence the
        // wait for isFinishing.
        activity.findViewById<View>(ParkingR.id.buttonAccept)!!.performClick()
        waitFor("the accepted invitation") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // After accepting, the plate appears on this account's profile as a SharedVehicle.
        assertTrue(component.parkingManager().fetchMiraVan().blockingGet().vehicles["XYZ789"] is SharedVehicle)
    }

    @Test
    @Config(application = ComponentApp::class)
    fun flowsRecreatedAsAfterARotationStayOnTheirScreen() {
        signIn("jordan@example.com")
        val flows = listOf(
            AddNameActivity.createIntent(app, "Jordan", null),
            android.content.Intent(app, AcceptInviteSharePlateActivity::class.java)
                .putExtra(AcceptInviteSharePlateActivity.ARGS_TOKEN, "shr-8a0f22"),
            android.content.Intent(app, InviteSharePlateActivity::class.java).putExtra(InviteSharePlateActivity.ARGS_PLATE, "ABC123"),
            LocationPermissionEnablerActivity.createIntent(app, isPrecise = false),
        )
        for (intent in flows) {
            // The activity class is read back from each intent, so every intent must name its
            // target. Class.forName fails for a name not on the classpath, and asSubclass fails
            // for a class that is not a BaseActivity.
            val name = intent.component!!.className
            val controller = Robolectric.buildActivity(Class.forName(name).asSubclass(BaseActivity::class.java), intent)
            // The theme is set before setup creates the activity; AppCompat views need an
            // AppCompat theme.
            controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            // The destination is read once after setup. recreate() rebuilds the activity as on a
            // configuration change, and both destination ids must match, with the class name as
            // the failure message.
            val screen = controller.setup().get().navController.currentDestination
            // Recreated as after a rotation, the flow's nav controller is still on its screen.
            assertEquals(name, screen?.id, controller.recreate().get().navController.currentDestination?.id)
        }
    }

    /** Parking home as the main screen opens it from the Today tiles. */
    private fun MainActivity.openParkingHome(): ParkingHomeFragment {
        // The launch goes through the component's ParkingInteractions, not through the activity,
        // and the fragment is then looked for on this activity.
        component.parkingInteractions().onLaunchParkingHome(ParkingInteractions.LaunchContext.TODAY_MANAGE)
        waitFor("parking home") { hosted().any { it is ParkingHomeFragment } }
        return hosted().filterIsInstance<ParkingHomeFragment>().single()
    }

    @Test
    @Config(application = ComponentApp::class)
    fun theMainScreenOpensParkingHomeWithThePlates() {
        signIn("alex@example.com")
        selectCentre("harbourside", Region.Australia)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get().openParkingHome()
        // Passes once the carousel holds at least one plate, not only a placeholder item.
        waitFor("the carousel") { home.viewModel.parkingItems.value?.any { it is PlateItem } == true }
        println("[app] parking home from the main screen: ${home.viewModel.parkingItems.value}")
    }

    @Test
    @Config(application = ComponentApp::class)
    fun theMainScreenOpensTheParkingStatementScreen() {
        signIn("alex@example.com")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The statement screen is also reached through the shared ParkingInteractions rather than
        // an intent.
        component.parkingInteractions().onInvokeParkingTransactions()
        waitFor("the statement screen") {
            activity.hosted().any { it is com.brarelix.jalrovia.parking.statement.ui.ParkingStatementDateRangeFragment }
        }
    }

    @Test
    fun anInvalidPlateIsRefusedWithTheServersMessage() {
        signIn("alex@example.com")
        val add = AddPlateUseCase(component.parkingRepository(), component.analyticsClient(), component.userProfileService(),
            component.parkingManager(), component.schedulerProvider())
        // The server answers this plate with its invalid-plate message. The use case turns that
        // into a Fail result rather than an error.
        val refused = add.execute(AddPlateUseCase.Input("AB-12!", RegisteredIn.AU(AusState.VIC), null, "harbourside")).blockingGet()
        // The cast fails the test if the add was accepted.
        val message = (refused as RegisterPlateResult.Fail).getMessage(app)
        println("[app] add plate AB-12!: $message")
        assertEquals("Invalid licence plate", message)
    }

    @Test
    fun aTicketlessCentreWithoutLocationOffersToTurnItOn() {
        signIn("alex@example.com")
        selectCentre("harbourside", Region.Australia)
        // A bare FragmentActivity supplies the activity that checkLocationPermission needs. No
        // location permission is granted here.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home: ParkingHomeViewModel = viewModel()
        // The check runs before menuOf, so the menu built afterwards starts with the
        // enable-location and privacy entries.
        val enabled = home.isLocationPermissionEnable.next("the location check") { home.checkLocationPermission(activity) }
        val menu = home.menuOf("ABC123")
        assertEquals(false, enabled)
        assertEquals(listOf(ParkingMenuType.EnableLocation(ParkingR.string.parking_menu_enable_location),
            ParkingMenuType.LocationPrivacyInfo), menu.take(2))
    }

    /**
     * Every view of the tree, depth-first, the view itself first.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    /** Sam (one plate, no card, no sharee) on the main screen at Newmarket, with parking home open on KIWI42. */
    private fun samsParkingHome(): Pair<MainActivity, ParkingHomeFragment> {
        signIn("sam@example.co.nz")
        selectCentre("newmarket", Region.NewZealand)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.openParkingHome()
        // Loads the carousel and the menu once before returning, so the menu list has items for
        // tapMenuItem.
        home.viewModel.menuOf("KIWI42")
        return activity to home
    }

    /** Taps the parking home's menu item with [iconRes] as its list shows it. */
    private fun ParkingHomeFragment.tapMenuItem(iconRes: Int) {
        // The menu list is the first RecyclerView whose adapter is a ParkingMenuAdapter. When
        // there is none yet, the result is an empty list rather than a failure, so the wait below
        // keeps trying.
        fun items() = requireView().all().firstNotNullOfOrNull { (it as? RecyclerView)?.adapter as? ParkingMenuAdapter }
            ?.items.orEmpty().filterIsInstance<ItemListAdapter.BaseItem>()
        waitFor("the menu item") { items().any { it.iconRes == iconRes } }
        // single fails when two items share the icon. onClick receives the item itself, and !!
        // fails when the item has no click action.
        items().single { it.iconRes == iconRes }.let { it.onClick!!(it) }
    }

    @Test
    @Config(application = ComponentApp::class)
    fun anUnsharedPlatesShareItemExplainsSharingAndStartsTheInvite() {
        val (activity, home) = samsParkingHome()
        home.tapMenuItem(ParkingR.drawable.ic_share)
        waitFor("the sharing explanation") { activity.hosted().any { it is ExplainSharePlateFragment && it.isResumed } }

        activity.findViewById<View>(ParkingR.id.primaryButton)!!.performClick()
        // nextStartedActivity takes the next intent the application recorded as started, or null
        // when there was none.
        val invite = shadowOf(app).nextStartedActivity
        println("[app] explain -> ${invite?.component?.className} ${invite?.extras}")
        assertEquals(InviteSharePlateActivity::class.java.name, invite?.component?.className)
        // The plate travels as the ARGS_PLATE string extra.
        assertEquals("KIWI42", invite!!.getStringExtra("ARGS_PLATE"))
    }

    @Test
    @Config(application = ComponentApp::class)
    fun aPlateWithoutACardPromptsToAddOneAndOpensTheCardScreen() {
        val (activity, home) = samsParkingHome()
        // The payment item of a plate on an account with no saved card opens the add-card prompt.
        home.tapMenuItem(ParkingR.drawable.ic_payment_card)
        waitFor("the add card prompt") { activity.hosted().any { it is AddPaymentMethodFragment && it.isResumed } }
        val message = activity.findViewById<android.widget.TextView>(ParkingR.id.labelMessage)!!.text.toString()
        println("[app] add card prompt: $message")
        assertEquals(app.getString(ParkingR.string.parking_payment_add_alert_body_nz), message)

        activity.findViewById<View>(ParkingR.id.primaryButton)!!.performClick()
        // The prompt's primary button starts AddPaymentMethodActivity.
        assertEquals(AddPaymentMethodActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    @Config(application = ComponentApp::class)
    fun aUserWithoutPlatesIsSentFromParkingHomeToTheEmptyParkingHome() {
        signIn("drew@example.com")
        selectCentre("harbourside", Region.Australia)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // For an account holding no plates, this launch lands on the empty parking home instead of
        // parking home.
        component.parkingInteractions().onLaunchParkingHome(ParkingInteractions.LaunchContext.TODAY_MANAGE)
        waitFor("the empty parking home") { activity.hosted().any { it is EmptyParkingHomeFragment && it.isResumed } }
        println("[app] drew's parking home: ${activity.hosted().map { it::class.simpleName }}")
    }
}
