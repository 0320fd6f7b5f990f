/*
 * Runs the loyalty-card flows under Robolectric with real view models over use cases that all
 * share one PrideRelWalletRepositoryImpl, wired to the StandInContent Apollo service. Each test
 * starts an asynchronous call and then polls the view model's state with awaitChange until it
 * leaves Idle or Loading. The wallet is then re-read through a fresh PrideRelWalletViewModel, so
 * the assertions see what the server stored after an add, a removal or a view count. The Compose
 * tests call restartComposeDispatch, set content on a built ComponentActivity and step the main
 * looper before reading visible texts.
 */
package com.brarelix.jalrovia.loyaltycardsui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import app.theme.Theme
import com.brarelix.jalrovia.app.restartComposeDispatch
import com.brarelix.jalrovia.app.tap
import com.brarelix.jalrovia.app.visibleTexts
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgram
import com.brarelix.jalrovia.loyaltycardsui.compose.screen.BrandProgramsList
import org.robolectric.Robolectric
import java.time.Duration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.util.createBarcodeBitmap
import com.brarelix.jalrovia.loyaltycardsui.compose.component.AlertDialog
import com.brarelix.jalrovia.loyaltycardsui.compose.state.AlertDialogData
import com.brarelix.jalrovia.loyaltycardsui.compose.state.AlertDialogState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarState
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.robolectric.annotation.GraphicsMode
import java.io.File
import app.promo.ZxingBarcodeDecoder
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.contentclient.priderel.PrideRelWalletRepositoryImpl
import com.brarelix.jalrovia.loyaltycardsui.compose.component.FieldValidator
import com.brarelix.jalrovia.loyaltycardsui.compose.component.ValidationType
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ManualEntryField
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ManualEntryScreenState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ScanScreenState
import com.brarelix.jalrovia.loyaltycardsui.usecase.AddPrideRelUseCase
import com.brarelix.jalrovia.loyaltycardsui.usecase.IncrementViewCountUseCase
import com.brarelix.jalrovia.loyaltycardsui.usecase.PrideRelWalletUseCase
import com.brarelix.jalrovia.loyaltycardsui.usecase.RemoveLoyaltyProgramUseCase
import com.brarelix.jalrovia.loyaltycardsui.usecase.UpdatePrideRelUseCase
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelBarcodeScanningViewModel
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelManualEntryViewModel
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelMembershipDetailsViewModel
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelWalletViewModel
import data.apollo.StandInContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import strings.AndroidResourceSource

/**
 * Adding a loyalty card from a scanned barcode through the scan screen's view model, against the
 * stand-in server; the wallet then lists it. A custom card scanned on the scan screen goes to the manual
 * entry form and is saved from there; a card removed from its details screen leaves the wallet; viewing a
 * card counts the view; the form refuses a blank card name. A program the server does not know is its error.
 * A photographed card's barcode is read from the photo; a photo without one is the screen's message.
 * The programs list shows two programs of the same title. The details screen's remove alert shows its title
 * and message, and its buttons are labelled with their actions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyCardAddTest {
    /**
     * JUnit makes a new instance for each test method, so every test builds its own StandInContent
     * and api, and tearDown closes that server afterwards.
     */
    private val standIn = StandInContent()
    private val api = PrideRelWalletRepositoryImpl(standIn.apolloService())

    @After
    fun tearDown() = standIn.close()

    /**
     * Polls read until its value is no longer one of from, giving up after 20 s. Each round idles
     * the main looper so posted work runs, then sleeps 20 ms to leave time to other threads. The
     * last read is returned even on timeout, so a stuck Result2.Loading shows up in the caller's
     * assertion message instead of hanging the test. The `in` check compares with equals.
     */
    private fun <T> awaitChange(read: () -> T, vararg from: T): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (read() in from && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    /**
     * Builds the scan screen's view model. The barcode decoder reads images through the app's
     * content resolver and strings come from the app's resources. The add and update use cases
     * share the test's api.
     */
    private fun scanViewModel(): PrideRelBarcodeScanningViewModel {
        val app = RuntimeEnvironment.getApplication()
        return PrideRelBarcodeScanningViewModel(
            ZxingBarcodeDecoder(app.contentResolver),
            AndroidResourceSource(app.resources),
            AddPrideRelUseCase(api),
            UpdatePrideRelUseCase(api)
        )
    }

    @Test
    fun aScannedCardIsAddedAndListedInTheWallet() {
        val scan = scanViewModel()
        scan.addMembership("lp-pages", "PG-4411" to JalroviaBarcodeFormat.CODE_128)
        // Idle and Loading are the only states treated as pending, so either a Success or an Error
        // ends the wait.
        val added = awaitChange({ scan.uiState.value }, Result2.Idle, Result2.Loading)
        // Passing "$added" as the message puts the actual state into the failure report.
        assertTrue("$added", added is Result2.Success)
        val membership = (added as Result2.Success).data
        assertEquals("PG-4411", membership.barcodeValue)
        assertEquals("lp-pages", membership.contentfulLoyaltyProgramId)

        // A separate wallet view model loads from the server again, so the listing proves the
        // membership was stored and not only returned by the add call.
        val wallet = PrideRelWalletViewModel(PrideRelWalletUseCase(api))
        wallet.loadWallet()
        val listed = awaitChange({ wallet.state.value }, Result2.Idle, Result2.Loading)
        assertTrue("$listed", listed is Result2.Success)
        // The match is made by membershipId because the wallet may hold other memberships besides
        // this one.
        assertTrue((listed as Result2.Success).data.any { it.membershipId == membership.membershipId })
    }

    @Test
    fun aProgramTheServerDoesNotKnowIsAnError() {
        val scan = scanViewModel()
        scan.addMembership("lp-none", "123" to JalroviaBarcodeFormat.CODE_128)
        val result = awaitChange({ scan.uiState.value }, Result2.Idle, Result2.Loading)
        assertTrue("$result", result is Result2.Error)
        // After an error, resetState puts the state back to Result2.Idle, which is checked at once
        // without waiting.
        scan.resetState()
        assertEquals(Result2.Idle, scan.uiState.value)
    }

    /**
     * Loads the wallet through a new view model on every call, waits for it, asserts success and
     * returns the list. Each call therefore shows the server's current data.
     */
    private fun wallet(): List<com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership> {
        val wallet = PrideRelWalletViewModel(PrideRelWalletUseCase(api))
        wallet.loadWallet()
        val listed = awaitChange({ wallet.state.value }, Result2.Idle, Result2.Loading)
        assertTrue("$listed", listed is Result2.Success)
        return (listed as Result2.Success).data
    }

    private fun walletIds(): List<String> = wallet().map { it.membershipId }

    /**
     * Builds the form the way the scan screen does when it has no program, checks its rows, saves
     * through the manual entry view model and returns the saved membership, failing the test if
     * the save does not succeed.
     */
    private fun addCustomCard(name: String, barcode: String): com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership {
        // The scan screen without a program hands the scanned code to the manual entry form.
        val form = ManualEntryScreenState.create(
            ScanScreenState.AddMembership(null), null, barcode to JalroviaBarcodeFormat.CODE_128
        )
        // fieldsFor pairs each form row with its prefilled value. The card name row comes first
        // and is empty because no program supplies a name; the barcode row carries the scanned
        // value.
        val fields = ManualEntryField.fieldsFor(form)
        assertEquals(ManualEntryField.CardNameField to null, fields.first())
        assertEquals(barcode, fields.toMap()[ManualEntryField.BarcodeField])

        val entry = PrideRelManualEntryViewModel(AddPrideRelUseCase(api), UpdatePrideRelUseCase(api))
        // The form's own barcode value and format are passed back, so the saved card holds what
        // was scanned.
        entry.addUpdateMembership(form, name, form.barcodeValue, form.barcodeFormat, null, null)
        val saved = awaitChange({ entry.uiState.value }, Result2.Idle, Result2.Loading)
        assertTrue("$saved", saved is Result2.Success)
        return (saved as Result2.Success).data
    }

    @Test
    fun aScannedCustomCardIsNamedInTheFormAndSaved() {
        val card = addCustomCard("Gym", "GYM-7781")
        assertEquals("Gym", card.customCardName)
        assertEquals("GYM-7781", card.barcodeValue)
        // A card added without a program keeps only its custom name and has no loyalty program.
        assertNull(card.loyaltyProgram)
        assertTrue(card.membershipId in walletIds())
    }

    @Test
    fun aCardRemovedFromItsDetailsLeavesTheWallet() {
        val card = addCustomCard("Library", "LIB-0042")
        val details = PrideRelMembershipDetailsViewModel(RemoveLoyaltyProgramUseCase(api), IncrementViewCountUseCase(api))
        // The details view model acts on the membership assigned here, so it must be set before
        // removeMembership or incrementViewCount is called.
        details.membership = card
        details.removeMembership()
        val removed = awaitChange({ details.uiState.value }, Result2.Idle, Result2.Loading)
        assertTrue("$removed", removed is Result2.Success)
        assertFalse(card.membershipId in walletIds())
    }

    @Test
    fun viewingACardCountsTheView() {
        val card = addCustomCard("Pool", "POOL-1200")
        val details = PrideRelMembershipDetailsViewModel(RemoveLoyaltyProgramUseCase(api), IncrementViewCountUseCase(api))
        details.membership = card
        // incrementViewCount returns a Job, and the test waits on that Job because the screen's
        // state does not change.
        val job = details.incrementViewCount()
        // With from = false, this polls until isCompleted turns true or the 20 s run out.
        awaitChange({ job.isCompleted }, false)
        assertTrue(job.isCompleted)
        // card.numberOfViews comes from the save response, and the wallet must now show exactly
        // one more: for example 0 after the save, then 1.
        assertEquals(card.numberOfViews + 1, wallet().single { it.membershipId == card.membershipId }.numberOfViews)
        // Viewing leaves the screen's state as it was.
        assertEquals(Result2.Idle, details.uiState.value)
    }

    @Test
    fun theFormRefusesABlankCardName() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // As the manual entry screen builds each row's validator.
        fun validator(field: ManualEntryField) = FieldValidator.create(
            ValidationType.SIMPLE_VALIDATION, isRequired = !field.isOptional, context = context
        )
        // Whitespace-only text counts as blank, so "  " yields "Required". The membership number
        // row is optional, so an empty value passes with null.
        assertEquals("Required", validator(ManualEntryField.CardNameField).validate("  "))
        assertNull(validator(ManualEntryField.CardNameField).validate("Gym"))
        assertNull(validator(ManualEntryField.MembershipNumberField).validate(""))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotographedBarcodeIsReadAndAPhotoWithoutOneIsTheScreensMessage() {
        val app = RuntimeEnvironment.getApplication()
        // A photo of a card: the barcode on a white background with a margin.
        fun photo(name: String, barcode: Bitmap?): Uri {
            // The barcode is 600 by 200 and is drawn at (100, 100), so on this 800 by 400 image it
            // spans x 100 to 700 and y 100 to 300. That leaves a 100 px white margin on every
            // side.
            val image = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            barcode?.let { Canvas(image).drawBitmap(it, 100f, 100f, null) }
            val file = File(app.cacheDir, name)
            // The image is written into the cache directory and returned as a file Uri, which the
            // decoder opens through the content resolver.
            file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return Uri.fromFile(file)
        }
        val scan = scanViewModel()
        // Dispatchers.Unconfined starts any coroutine the snackbar launches on the calling thread
        // at once, so no looper step is needed before currentSnackbar is read.
        val snackbar = JalroviaPlusSnackBarState(CoroutineScope(Dispatchers.Unconfined), SnackbarHostState())
        val haptics = object : HapticFeedback {
            override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) = Unit
        }
        // Collects each value and format pair that scanImage hands to its callback.
        val read = mutableListOf<Pair<String, JalroviaBarcodeFormat>>()

        // createBarcodeBitmap returns a Result, and getOrThrow fails the test if encoding fails.
        val barcode = createBarcodeBitmap("PG-5150", BarcodeFormat.CODE_128, 600f, 200f).getOrThrow()
        // The assertion follows with no waiting, so the decoded code has been reported by the time
        // scanImage returns.
        scan.scanImage(snackbar, haptics, photo("card.png", barcode), JalroviaBarcodeFormat.CODE_128) { _, code -> read += code }
        assertEquals(listOf("PG-5150" to JalroviaBarcodeFormat.CODE_128), read)

        scan.scanImage(snackbar, haptics, photo("wall.png", null), JalroviaBarcodeFormat.CODE_128) { _, code -> read += code }
        // For the blank photo the callback is not called, so the list still holds only the first
        // code, and the not-found message is shown instead.
        assertEquals(1, read.size)
        assertEquals(app.getString(R.string.barcode_not_found_snackbar_message), snackbar.currentSnackbar?.message)
    }

    @Test
    fun twoProgramsWithTheSameTitleAreBothListed() {
        restartComposeDispatch()
        // The two programs differ only in their id, which is passed twice in the positional
        // arguments; the title and all other values are the same.
        fun program(id: String) = LoyaltyProgram(id, "Rewards Club", JalroviaBarcodeFormat.CODE_128, true, false, true, true,
            id, null, null, null, null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val programs = mutableStateOf(listOf(program("lp-north"), program("lp-south")))
        activity.setContent { Theme { Column { BrandProgramsList(programs) } } }
        // Ten steps of 20 ms give the composition 200 ms of main-looper time to run.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        // The texts must contain two exact matches. A count of 1 would mean one of the two
        // same-titled programs was not drawn.
        assertEquals(2, visibleTexts(activity.window.decorView).count { it == "Rewards Club" })
    }

    @Test
    fun theRemoveAlertShowsItsTitleAndMessageAndLabelsItsButtons() {
        restartComposeDispatch()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val message = "This card will be removed from your wallet."
        var removed = false
        // The data gives the title, the message, then each button's label and action, with the
        // confirm action setting removed.
        val alert = AlertDialogState().apply {
            show(AlertDialogData("Remove card", message, "Remove", { removed = true }, "Cancel", { }))
        }
        activity.setContent { Theme { AlertDialog(alert) } }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        // The dialog lives in its own window, so its texts are read from the latest dialog's decor
        // view rather than from the activity's.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(visibleTexts(dialog).containsAll(listOf("Remove card", message, "Cancel")))
        // Tapping the message text reports false, while tapping the "Remove" label reports true
        // and runs the confirm action.
        assertFalse(tap(dialog, message))
        assertTrue(tap(dialog, "Remove"))
        assertTrue(removed)
    }
}
