/*
 * Runs the signed-in app on the host JVM against StandInServer and checks parking flows end to
 * end. Each test grants permissions, signs a member in and starts the main screen, then waits on
 * view-model values, hosted fragments, started intents or the server's request log. Location comes
 * from the DeviceLocation shadow, so presence follows the fix that fixAt places before sign-in.
 * Views are found by walking the window's view tree and tapping texts. Activities that the app
 * starts are built by hand from their intents, and their results are handed back through
 * Robolectric's shadows.
 */
package com.brarelix.jalrovia.app

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager as DeviceLocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.alert2.DialogHandle
import app.featureconfig.isEnabled
import com.brarelix.jalrovia.common.network.model.ShareState
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.location.presence.Presence
import com.brarelix.jalrovia.onboarding.addplate.EnterPlateFragment
import com.brarelix.jalrovia.parking.business.model.SharedVehicle
import com.brarelix.jalrovia.parking.home.model.ParkingMenuType
import com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment
import com.brarelix.jalrovia.parking.home.ui.ParkingMenuAdapter
import com.brarelix.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateActivity
import com.brarelix.jalrovia.parking.statement.ui.ParkingStatementDateRangeFragment
import com.brarelix.jalrovia.parking.today.ParkingValetTile
import com.brarelix.jalrovia.parking.ui.R as ParkingR
import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions
import com.brarelix.jalrovia.parking.viewmodel.PlateItem
import com.brarelix.jalrovia.today.ui.TodayFragment
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import io.reactivex.rxjava3.core.Observable
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.brarelix.jalrovia.parking.home.ui.EmptyParkingHomeFragment
import com.brarelix.jalrovia.parking.home.usecase.CheckUserHasMiraVanUseCase
import com.brarelix.jalrovia.parking.repo.ParkingUiRepository
import com.brarelix.jalrovia.parking.today.ParkingTodayViewModel
import com.brarelix.jalrovia.parking.today.TileProviderItemsUseCase
import com.brarelix.jalrovia.parking.viewmodel.NotificationToggleUseCase
import com.brarelix.jalrovia.parking.viewmodel.ParkingItem
import com.brarelix.jalrovia.parking.viewmodel.ValetRequestPickupUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/**
 * Alex (stand-in data: ABC123 parked at Harbourside in its free period with the reminder on,
 * XYZ789 left with the valet, checked in) starts the app signed in with the device inside
 * Harbourside's presence boundary: parking home offers the session's reminder switch and the
 * valet's pickup and info link, and Today shows the session timer and the valet tiles, whose
 * collect button asks, requests the pickup and shows its result. Jordan (no plates) adds one
 * from Today's "Get more free parking" tile: the add-plate screen registers it in the member's
 * state and the main screen shows the success result, or in the state kept in its state picker; the link of alex's invitation to share
 * XYZ789 opens the accept screen, which shares the plate with jordan. Alex's statement for a date
 * range is downloaded and handed to the PDF viewer.
 */
@RunWith(HostRunner::class)
@Config(shadows = [JalroviaAppStartTest.SegmentShutdown::class, ParkingInsideTheCentreTest.DeviceLocation::class],
    instrumentedPackages = ["com.segment.analytics", "com.google.android.gms.location"])
/**
 * Robolectric is told to instrument the Play services location package so that DeviceLocation
 * replaces LocationServices' static factories; without that instrumentation, those calls would not
 * reach the shadow.
 */
class ParkingInsideTheCentreTest {

    /**
     * The device's Play services location: the settings check passes and the current fix is the
     * device's last one, which the test sets through Robolectric's ShadowLocationManager.
     */
    @Implements(LocationServices::class)
    class DeviceLocation {
        companion object {
            /**
             * Builds a dynamic proxy of interface T and answers each call by its method name
             * alone, ignoring the arguments. Names the answer does not handle return null.
             * hashCode gets the identity hash because its int result cannot be null.
             */
            private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
                Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, _ ->
                    if (method.name == "hashCode") System.identityHashCode(proxy) else answer(method.name)
                } as T

            /**
             * checkLocationSettings returns a task that has already succeeded with RESULT_SUCCESS,
             * so the app's settings check passes without any prompt. Every other call on the
             * client returns null.
             */
            @JvmStatic
            @Implementation
            fun getSettingsClient(activity: Activity): SettingsClient = answering { name ->
                if (name == "checkLocationSettings") Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null))) else null
            }

            /**
             * getCurrentLocation returns a completed task holding the GPS provider's last known
             * location from the system LocationManager, which is the fix that fixAt set. If no fix
             * was set, the task holds null.
             */
            @JvmStatic
            @Implementation
            fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = answering { name ->
                if (name == "getCurrentLocation") Tasks.forResult(activity.getSystemService(DeviceLocationManager::class.java)!!
                    .getLastKnownLocation(DeviceLocationManager.GPS_PROVIDER)) else null
            }
        }
    }

    /**
     * The Application that Robolectric created for this test, used for permissions, strings and
     * started intents.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when JUnit builds the test instance. JUnit builds a fresh instance for each test
     * method, so each test gets its own server, and stopStandIn stops it afterwards.
     */
    private val standIn = StandInServer().apply { start() }

    /**
     * Runs after every test, whether it passed or failed, so the server never outlives its test.
     */
    @After
    fun stopStandIn() = standIn.stop()

    /**
     * Hands the label and the condition to StandInServer.waitFor. This keeps call sites short.
     */
    private fun waitFor(what: String, done: () -> Boolean) = StandInServer.waitFor(what, done = done)

    /**
     * Returns the top-level fragments plus their direct children, and goes only one level deep.
     * For example, a screen hosted as a child of a top-level NavHostFragment is found here.
     */
    private fun FragmentActivity.hosted() =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    /**
     * Returns this view followed by all of its descendants, depth first in child order. A view
     * that is not a ViewGroup yields only itself.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    /** Location granted and a fix inside Harbourside's boundary, then the signed-in start to the main screen, present at Harbourside. */
    private fun startInsideHarbourside(): Pair<MainActivity, DaggerAppComponent.SingletonC> {
        // The location permissions must be granted before start so the app is allowed to read the
        // fix that DeviceLocation reports.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The fix is set before sign-in and the main screen's start, so the app's first location
        // read through DeviceLocation already sees it.
        fixAt(-33.871, 151.1985)
        val component = standIn.signInToApp("alex@example.com")
        val main = standIn.startMain()
        // The safe cast turns every presence other than Present into null, and await keeps waiting
        // on null. The value is only printed; what the test needs is that the wait succeeds.
        val presence = StandInServer.await("the presence at harbourside") { component.centerPresenceManager().presence as? Presence.Present }
        println("[app] presence at ${component.centerPresenceManager().selectedCenter?.slug}: $presence")
        return main to component
    }

    /** Parking home as the Today "manage parking" tile opens it, with its menu showing [plate]'s items. */
    private fun openParkingHomeOn(main: MainActivity, component: DaggerAppComponent.SingletonC, plate: String): ParkingHomeFragment {
        // Opens parking home through the same ParkingInteractions call that Today's manage tile
        // uses.
        component.parkingInteractions().onLaunchParkingHome(ParkingInteractions.LaunchContext.TODAY_MANAGE)
        val home = StandInServer.await("parking home") { main.hosted().filterIsInstance<ParkingHomeFragment>().firstOrNull() }
        // An earlier item list, sent before presence is known, has no plate marked USER_IN_CENTER.
        // Waiting for one ensures the carousel reflects the in-centre state.
        val plates = StandInServer.await("the carousel inside the centre") {
            home.viewModel.parkingItems.value?.filterIsInstance<PlateItem>()
                ?.takeIf { items -> items.any { it.userState == PlateItem.UserState.USER_IN_CENTER } }
        }
        println("[app] carousel: ${plates.map { "${it::class.simpleName} ${it.numberPlate} ${it.userState}" }}")
        // single() fails if parking home shows no ViewPager or more than one.
        val pager = home.requireView().all().filterIsInstance<ViewPager>().single()
        // The index counts every parking item, not only plates. indexOfFirst gives -1 when the
        // plate is absent.
        val page = home.viewModel.parkingItems.value!!.indexOfFirst { (it as? PlateItem)?.numberPlate == plate }
        // Waits until the pager's adapter has a page at that index, so the index can be selected.
        waitFor("the carousel's pages") { (pager.adapter?.count ?: 0) > page }
        // Selecting the plate's page is what makes the menu show that plate's items.
        pager.currentItem = page
        return home
    }

    /** The menu's items as its list shows them, once one with [iconRes] is there. */
    private fun ParkingHomeFragment.menuItemWith(iconRes: Int): ItemListAdapter.BaseItem {
        // Returns the BaseItems of the first RecyclerView whose adapter is a ParkingMenuAdapter.
        // The list is empty while no such list is shown yet.
        fun items() = requireView().all().firstNotNullOfOrNull { (it as? RecyclerView)?.adapter as? ParkingMenuAdapter }
            ?.items.orEmpty().filterIsInstance<ItemListAdapter.BaseItem>()
        // Right after a page change, the menu can still hold the previous plate's items, so the
        // wait goes on until an item with the wanted icon appears.
        return StandInServer.await("the menu item") { items().firstOrNull { it.iconRes == iconRes } }
    }

    @Test
    fun theSessionsReminderIsSwitchedOffFromItsPlateMenu() {
        val (main, component) = startInsideHarbourside()
        val home = openParkingHomeOn(main, component, "ABC123")
        // The cast fails if the timer item is not a switch.
        val reminder = home.menuItemWith(ParkingR.drawable.ic_timer) as ItemListAdapter.SwitchItem
        println("[app] menu of ABC123: ${home.viewModel.menuItems.value}")
        assertTrue(reminder.isChecked)

        // The switch state changes before its click handler runs, as a tap does, so the handler
        // reads the new value and turns the reminder off.
        reminder.isChecked = false
        reminder.onClick!!(reminder)
        // Looks up a DELETE of the timer notifications for ABC123 that got a 204 in the server's
        // request log.
        println("[app] ${standIn.logged("""DELETE /\S*timer_notifications -> 204.*ABC123""").value}")
        // The menu shows the reminder as off only after the server call. Until then, it still
        // holds ParkingNotification(true).
        waitFor("the menu with the reminder off") { ParkingMenuType.ParkingNotification(false) in home.viewModel.menuItems.value.orEmpty() }
    }

    @Test
    fun theValetParkedCarsPickupIsRequestedFromItsPlateMenuWhichLinksTheValetInfo() {
        val (main, component) = startInsideHarbourside()
        val home = openParkingHomeOn(main, component, "XYZ789")
        // Waits for a menu that contains ValetInfo, so the items belong to XYZ789 and not to a
        // page shown earlier.
        val menu = StandInServer.await("the menu of XYZ789") {
            home.viewModel.menuItems.value?.takeIf { items -> items.any { it is ParkingMenuType.ValetInfo } }
        }
        println("[app] menu of XYZ789: $menu (valet request delivery ${component.featureManager().isEnabled(Feature.ValetRequestDelivery)})")
        val pickup = home.menuItemWith(ParkingR.drawable.ic_collect)
        assertEquals("https://au.mall.example/_basic/harbourside/service/svc-hs-valet/valet-parking",
            menu.filterIsInstance<ParkingMenuType.ValetInfo>().single().url)

        pickup.onClick!!(pickup)
        // The confirmation is shown through a DialogHandle fragment, and its AlertDialog is taken
        // once that fragment exists.
        val confirm = StandInServer.await("the pickup confirmation") {
            main.supportFragmentManager.fragments.filterIsInstance<DialogHandle>().firstOrNull()?.dialog as? AlertDialog
        }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        println("[app] ${standIn.logged("""POST /\S*valet/request_pickup -> 204""").value}")
        // nextStartedActivity removes and returns the oldest intent started since the last call,
        // or null when there is none. await polls until the result screen has been started.
        val result = StandInServer.await("the pickup result") { shadowOf(app).nextStartedActivity }
        assertEquals(ResultActivity::class.java.name, result.component?.className)
    }

    @Test
    fun todayShowsTheSessionTimerAndTheValetTiles() {
        val (main, _) = startInsideHarbourside()
        // TodayFragment is found whether it is hosted at the top level or as a child fragment.
        val today = StandInServer.await("Today") { main.hosted().filterIsInstance<TodayFragment>().firstOrNull() }
        fun parkingTiles() = today.viewModel.tiles.value.orEmpty().filterIsInstance<ParkingValetTile>()
            .map { "${it::class.simpleName} ${it.model.item.numberPlate}" }.sorted()
        // One tile per plate is expected: the session timer for ABC123 and the valet tile for
        // XYZ789.
        waitFor("the parking tiles") { parkingTiles().size == 2 }
        println("[app] Today parking tiles: ${parkingTiles()}")
        // The names are sorted, so tile order does not matter. The timer tile passes the
        // ParkingValetTile filter but its runtime class is named ParkingTile, which is why it
        // reads that way.
        assertEquals(listOf("ParkingTile ABC123", "ParkingValetTile XYZ789"), parkingTiles())
    }

    @Test
    fun theValetTilesCollectOnTodayAsksThenRequestsThePickupAndShowsItsResult() {
        val (main, _) = startInsideHarbourside()
        val collect = app.getString(ParkingR.string.parking_valet_collect_action)
        // tap is retried until it finds and clicks a view showing the collect text.
        waitFor("the valet tile's collect button") { tap(main.window.decorView, collect) }
        // The latest dialog is the confirmation that the collect tap has just opened.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        println("[app] Today's alert: ${visibleTexts(confirm.window!!.decorView)}")
        assertTrue(app.getString(ParkingR.string.parking_valet_collect_confirm_title) in visibleTexts(confirm.window!!.decorView))

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        println("[app] ${standIn.logged("""POST /\S*valet/request_pickup -> 204.*XYZ789""").value}")
        val result = StandInServer.await("the pickup result") { shadowOf(app).nextStartedActivity }
        assertEquals(ResultActivity::class.java.name, result.component?.className)
    }

    /** Jordan (no plates) signed in, with the add-plate screen opened from Today's "Get more free parking" tile. */
    private data class AddPlate(val component: DaggerAppComponent.SingletonC, val main: MainActivity, val opened: Intent,
                           val screen: FragmentActivity, val enter: EditText)

    /**
     * Shared by both add-plate tests. It returns everything they need to type a plate and read
     * back where it was registered.
     */
    private fun openAddPlateAsJordan(): AddPlate {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val component = standIn.signInToApp("jordan@example.com")
        val main = standIn.startMain()
        /**
         * Today's free parking tile exists only for a member without plates, and tapping it starts
         * the add-plate screen.
         */
        waitFor("the free parking tile") { tap(main.window.decorView, app.getString(ParkingR.string.parking_free_tile_title)) }
        /**
         * Robolectric records the started intent but does not create the activity, so the screen
         * is built at the next step from that same intent.
         */
        val opened = StandInServer.await("the add-plate screen") { shadowOf(app).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(opened.component!!.className) as Class<FragmentActivity>, opened).setup().get()
        /**
         * The plate field is the only EditText among the shown views of EnterPlateFragment.
         * singleOrNull keeps waiting while there is none, and also while there are several.
         */
        val enter = StandInServer.await("the plate field") {
            screen.hosted().filterIsInstance<EnterPlateFragment>().firstOrNull()?.view?.let { shownViews(it) }?.filterIsInstance<EditText>()?.singleOrNull()
        }
        return AddPlate(component, main, opened, screen, enter)
    }

    @Test
    fun aMemberWithoutPlatesAddsOneFromTodaysFreeParkingTile() {
        val (component, main, opened, screen, enter) = openAddPlateAsJordan()
        println("[app] add-plate screen: ${visibleTexts(screen.window.decorView)}")
        enter.setText("JRD456")
        // The add button is tapped by its label once it appears.
        waitFor("the add button") { tap(screen.window.decorView, "Add plate") }

        println("[app] ${standIn.logged("""POST /\S*licence_plates -> 201""").value}")
        // The add-plate screen finishes only after the plate has been registered.
        waitFor("the screen closed") { screen.isFinishing }
        // The plate was added without opening the state picker, so it is registered in the state
        // the picker shows at first.
        assertEquals("NSW", component.parkingManager().fetchMiraVan().blockingGet().vehicles.getValue("JRD456").plateInfo.registeredIn.name)
        // The main screen and the add-plate screen are separate activities built by hand, so
        // Robolectric does not pass the result between them. receiveResult hands the main screen
        // the add-plate screen's result for the original intent, and this is what leads to the
        // success screen.
        shadowOf(main).receiveResult(opened, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val result = StandInServer.await("the success result") { shadowOf(app).nextStartedActivity }
        assertEquals(ResultActivity::class.java.name, result.component?.className)
    }

    @Test
    fun theStateKeptInThePlatePickerIsTheOneThePlateIsRegisteredIn() {
        val (component, _, _, screen, enter) = openAddPlateAsJordan()
        // The picker opens from the state shown; VIC is chosen, then the picker is opened again and confirmed as it is.
        fun statePicker(shown: String): AlertDialog {
            // A fixed pause comes before each tap on the state.
            Thread.sleep(600)
            waitFor("the state $shown") { tap(screen.window.decorView, shown) }
            // takeIf(isShowing) skips a picker that is already dismissed, so the second call does
            // not return the first picker.
            return StandInServer.await("the state picker") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        }
        val picker = statePicker("NSW")
        // Clicks the VIC row by its position in the list. The row view argument is not needed, so
        // it is null.
        picker.listView.performItemClick(null, picker.listView.adapter.getItemIdx("VIC"), 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The second picker opens from VIC, and confirming it without a new choice must keep VIC.
        statePicker("VIC").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        enter.setText("JRD789")
        waitFor("the add button") { tap(screen.window.decorView, "Add plate") }

        waitFor("the screen closed") { screen.isFinishing }
        // VIC, rather than the NSW shown at first, proves that the confirmed choice reached the
        // registration.
        assertEquals("VIC", component.parkingManager().fetchMiraVan().blockingGet().vehicles.getValue("JRD789").plateInfo.registeredIn.name)
    }

    /**
     * Returns the first position whose item's text equals [text]. first() throws when no item
     * matches.
     */
    private fun android.widget.ListAdapter.getItemIdx(text: String) = (0 until count).first { getItem(it).toString() == text }

    @Test
    fun theInvitationLinkOpensTheInviteWhoseAcceptSharesThePlate() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val component = standIn.signInToApp("jordan@example.com")
        // The main screen starts with the invitation link as an ACTION_VIEW intent, as a tapped
        // link would start it.
        standIn.startMain(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mall.example/parking/vehicle-shares/shr-8a0f22")))
        val opened = StandInServer.await("the accept screen") {
            // The sequence drains started intents until it reaches the accept screen, and drops
            // any intents started before it.
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == AcceptInviteSharePlateActivity::class.java.name }
        }
        val screen = Robolectric.buildActivity(AcceptInviteSharePlateActivity::class.java, opened).setup().get()
        // The invitation text names the inviter and the plate, and it appears only after the
        // screen has loaded the share.
        waitFor("the invitation") { "alex@example.com has invited you to share the number plate XYZ789." in visibleTexts(screen.window.decorView) }

        waitFor("the accept button") { tap(screen.window.decorView, app.getString(R.string.new_terms_cta_accept)) }
        println("[app] ${standIn.logged("""PUT /\S*vehicle_shares -> 204""").value}")
        waitFor("the screen closed") { screen.isFinishing }
        // The cast fails if XYZ789 is not a shared vehicle. Its state reads ACCEPTED after the PUT
        // to vehicle shares.
        assertEquals(ShareState.ACCEPTED, (component.parkingManager().fetchMiraVan().blockingGet().vehicles.getValue("XYZ789") as SharedVehicle).state)
    }

    @Test
    fun theStatementForADateRangeOpensInThePdfViewer() {
        val (main, component) = startInsideHarbourside()
        // Registers an activity that handles ACTION_VIEW for application/pdf in the default
        // category, so the app's implicit intent to open the statement resolves to something.
        val pdfViewer = ComponentName("viewer.pdf", "viewer.pdf.Show")
        shadowOf(app.packageManager).addActivityIfNotPresent(pdfViewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(pdfViewer,
            IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        component.parkingInteractions().onInvokeParkingTransactions()
        val statement = StandInServer.await("the statement screen") { main.hosted().filterIsInstance<ParkingStatementDateRangeFragment>().firstOrNull() }
        // isStartDateShowing picks which end of the range the next setDateValue sets: first the
        // start, then the end.
        statement.viewModel.isStartDateShowing = true
        statement.viewModel.setDateValue(2026, 11, 1)
        statement.viewModel.isStartDateShowing = false
        statement.viewModel.setDateValue(2026, 11, 30)
        waitFor("the download button") { tap(statement.requireView(), app.getString(R.string.download_now)) }

        println("[app] ${standIn.logged("""GET /\S*transactions\?from=2026-11-01&to=2026-11-30 -> 200""").value}")
        val viewer = StandInServer.await("the PDF viewer") {
            // The first started intent with the PDF type is the one handed to the viewer. Other
            // intents are drained past it.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.type == "application/pdf" }
        }
        // The viewer receives the statement as a content URI, not as a file path.
        assertEquals("content", viewer.data?.scheme)
    }

    @Test
    fun todaysParkingItemsAreNotRepeatedWhenTheSessionsStreamSendsThemAgain() {
        val (_, component) = startInsideHarbourside()
        val schedulers = component.schedulerProvider()
        // The app's parking items stream, sending the sessions a second time as an update does.
        val updating = object : ParkingUiRepository {
            // take(1).repeat(2) sends the stream's first list, subscribes again, and sends its
            // first list once more. The result is two lists with the same sessions, followed by
            // completion.
            override fun getParkingItems(): Observable<List<ParkingItem>> = component.parkingUiRepository().getParkingItems().take(1).repeat(2)
            override fun getParkingSessionErrorItems(): List<ParkingItem> = component.parkingUiRepository().getParkingSessionErrorItems()
        }
        // Built by hand so that Today's tiles read from the repeating repository. Every other
        // dependency comes from the app's component.
        val today = ParkingTodayViewModel(component.analyticsClient(), component.centerPresenceManager(),
            TileProviderItemsUseCase(updating, schedulers),
            NotificationToggleUseCase(component.notificationRepository(), schedulers),
            ValetRequestPickupUseCase(component.parkingRepository(), component.analyticsClient(), schedulers),
            CheckUserHasMiraVanUseCase(component.parkingManager(), schedulers))
        val shown = mutableListOf<List<String>>()
        // Records each emission as plate numbers, with non-plate items named by class. This makes
        // duplicates visible when the lists are compared.
        today.parkingItems.observeForever { items -> shown += items.map { (it as? PlateItem)?.numberPlate ?: it::class.java.simpleName } }

        today.fetchPlates()
        waitFor("the sessions sent twice") { shown.size >= 2 }
        println("[app] Today's parking items: $shown")
        // The first list must hold both plates. Equality with the last list then shows that the
        // second sending did not add repeated items.
        assertTrue(shown.first().containsAll(listOf("ABC123", "XYZ789")))
        assertEquals(shown.first(), shown.last())
    }

    @Test
    fun backOnTheEmptyParkingHomeOpensTheDrawerInsteadOfLeaving() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val component = standIn.signInToApp("jordan@example.com")
        val main = standIn.startMain()
        // This member has no plates, so the manage call lands on the empty parking home.
        component.parkingInteractions().onLaunchParkingHome(ParkingInteractions.LaunchContext.TODAY_MANAGE)
        val empty = StandInServer.await("the empty parking home") {
            main.hosted().filterIsInstance<EmptyParkingHomeFragment>().firstOrNull { it.isResumed }
        }

        // The main looper is idled after back so the callback's effects run before the checks. The
        // activity must stay open, the empty screen must stay resumed, and the navigation
        // destination must stay unchanged.
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.isFinishing)
        assertTrue(empty.isResumed)
        assertEquals(ParkingR.id.emptyParkingHomeFragment, NavHostFragment.findNavController(empty).currentDestination?.id)
    }
}
