/*
 * Each test builds a new IdentityServerFixture and gets its ProfileSessionImpl from setUp, so the
 * recorded requests start empty for every test. View models are built directly from the session
 * and the use cases. Screen tests inflate data-binding layouts, bind a view model under a
 * lifecycle owner held at RESUMED, and call executePendingBindings after each change so that views
 * and LiveData catch up. Server results arrive asynchronously, so each request is followed by
 * fixture.waitFor, which polls until the expected LiveData value appears.
 */
package app.profile

import android.content.Context
import android.telephony.TelephonyManager
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import account.databinding.AddMobileFragmentBinding
import account.databinding.AddNameFragmentBinding
import app.account.ProfileSessionImpl
import app.ui.binding.EditNameBinding
import app.session.UpdateProfileNameUseCase
import app.util.PhoneNumberProvider
import com.brarelix.jalrovia.account.R
import com.brarelix.jalrovia.account.viewmodel.AddMobileResult
import com.brarelix.jalrovia.account.viewmodel.AddMobileUseCase
import com.brarelix.jalrovia.account.viewmodel.DeleteMobileResult
import com.brarelix.jalrovia.account.viewmodel.DeleteMobileUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The account profile screens' view models (add/delete mobile, edit name) through their use cases,
 * ProfileSessionImpl and IdentityRepository against the local identity server; each request is
 * recorded, and input the code rejects sends none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountProfileScreensTest {
    /**
     * setUp starts this fixture's server and tearDown stops it.
     */
    private val fixture = IdentityServerFixture()
    private lateinit var profile: ProfileSessionImpl

    @Before
    fun setUp() {
        // start binds the server and returns a session wired to it. It must run before any view
        // model is built.
        profile = fixture.start()
    }

    @After
    fun tearDown() = fixture.stop()

    private fun mobileViewModel(): MobileNumberViewModel {
        val context = RuntimeEnvironment.getApplication()
        // One formatter is shared by the view model and AddMobileUseCase, so both read numbers the
        // same way.
        val formatter = PhoneNumberProvider(context, context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        return MobileNumberViewModel(
            profile, formatter,
            AddMobileUseCase(profile, formatter, fixture.schedulers),
            DeleteMobileUseCase(profile, fixture.schedulers)
        ).also {
            // Observing forever keeps both result streams active for the whole test, so value
            // shows each result as it is posted.
            it.getAddMobileNumberResult().observeForever { }
            it.getDeleteMobileNumberResult().observeForever { }
        }
    }

    /** The account screens' layouts, inflated through the account module's data-binding mapper. */
    private fun inflater() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light))

    /**
     * Held at RESUMED so that observers registered through the binding are active at once.
     */
    private val resumed = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun theNameScreenEnablesNextOnlyForTwoTypedNamesAndSendsThem() {
        val viewModel = ProfileNameViewModel(profile, UpdateProfileNameUseCase(profile, fixture.schedulers))
        // Observed so that the value posted after submitName is kept where the wait can see it.
        viewModel.firstNameState.observeForever { }
        val screen = AddNameFragmentBinding.inflate(inflater(), null, false)
        screen.lifecycleOwner = resumed
        screen.setViewModel(viewModel)
        screen.executePendingBindings()
        // Both name fields start empty, so Next is disabled.
        assertFalse(screen.nextButton.isEnabled)

        screen.nameInput.setText("Ann")
        // A last name of only a space still counts as missing.
        screen.lastNameInput.setText(" ")
        screen.executePendingBindings()
        assertFalse(screen.nextButton.isEnabled)
        screen.lastNameInput.setText("Lee")
        screen.executePendingBindings()
        assertTrue(screen.nextButton.isEnabled)

        viewModel.submitName()
        // waitFor idles the main looper until the update's result has been posted.
        fixture.waitFor("the name update") { viewModel.firstNameState.value != null }
        // single() requires exactly one recorded call, and that call must carry both names.
        assertTrue(fixture.requests.single(), fixture.requests.single().contains("Ann") && fixture.requests.single().contains("Lee"))
    }

    @Test
    fun theNameScreensBindTheirTitleAndMessageViews() {
        val screen = AddNameFragmentBinding.inflate(inflater(), null, false)
        // Only the view ids are checked here; no view model is bound.
        assertEquals(R.id.title, screen.titleText.id)
        assertEquals(R.id.message, screen.descriptionText.id)
        val promoScreen = EditNameBinding.inflate(inflater(), null, false)
        assertEquals(R.id.title, promoScreen.titleView.id)
        assertEquals(R.id.subtitle, promoScreen.subtitleView.id)
    }

    @Test
    fun theAddMobileScreenShowsItsTitleAndCountryCodeAndEnablesSubmitForATypedNumber() {
        val viewModel = mobileViewModel()
        val screen = AddMobileFragmentBinding.inflate(inflater(), null, false)
        screen.lifecycleOwner = resumed
        screen.setViewModel(viewModel)
        screen.executePendingBindings()
        assertEquals("Add mobile number", screen.titleText.text.toString())
        // The expected code is read from countryCodeState rather than fixed in the test, so the
        // field must show exactly what the view model holds.
        assertEquals(viewModel.countryCodeState.value, screen.countryCodeInput.text.toString())
        // In this layout backButton acts as the submit control; it stays disabled while the number
        // is empty.
        assertFalse(screen.backButton.isEnabled)

        screen.phoneNumberInput.setText("412 345 678")
        screen.executePendingBindings()
        // Two-way binding passes the typed text to the view model unchanged, spaces included.
        assertEquals("412 345 678", viewModel.getPhoneNumber().value)
        assertTrue(screen.backButton.isEnabled)
    }

    @Test
    fun aTooShortMobileIsRefusedWithoutARequestAndAValidOneIsSent() {
        val viewModel = mobileViewModel()

        // "+61 4123" is too short to be accepted.
        viewModel.applyPhoneNumber("+61 4123")
        viewModel.submitAddMobileNumber()
        fixture.waitFor("the refused number") { viewModel.getAddMobileNumberResult().value != null }
        val refused = viewModel.getAddMobileNumberResult().value as AddMobileResult.Fail
        // A refused number reports the try-again dialog title.
        assertEquals(R.string.try_again_dialog_title, refused.titleId)
        // No request was recorded, so the number is refused before any network call.
        assertTrue(fixture.requests.toString(), fixture.requests.isEmpty())

        viewModel.applyPhoneNumber("+61 412 345 678")
        // applyPhoneNumber separates the country code from the full number.
        assertEquals("+61", viewModel.countryCodeState.value)
        viewModel.submitAddMobileNumber()
        fixture.waitFor("the add-mobile request") { viewModel.getAddMobileNumberResult().value is AddMobileResult.Success }
        // The result keeps the number as entered, with its spaces.
        assertEquals("+61 412 345 678", (viewModel.getAddMobileNumberResult().value as AddMobileResult.Success).phoneNumber)
        // The request body carries the number without spaces, as "+61412345678".
        assertTrue(fixture.requests.toString(), fixture.requests.single().contains("+61412345678"))
    }

    @Test
    fun deletingTheMobileAsksTheServerAndReportsAFailure() {
        val viewModel = mobileViewModel()
        viewModel.submitDeleteMobileNumber()
        fixture.waitFor("the delete") { viewModel.getDeleteMobileNumberResult().value != null }
        assertEquals(DeleteMobileResult.Success, viewModel.getDeleteMobileNumberResult().value)
        // Recorded entries read as method, path and body, so the delete appears as one entry that
        // starts with DELETE.
        assertTrue(fixture.requests.single(), fixture.requests.single().startsWith("DELETE "))

        // The path is the second space-separated part of the entry. Once it is in failing, the
        // same call answers 500.
        fixture.failing += fixture.requests.single().split(" ")[1]
        viewModel.submitDeleteMobileNumber()
        // The 500 reaches the view model as DeleteMobileResult.Fail rather than as an error.
        fixture.waitFor("the refused delete") { viewModel.getDeleteMobileNumberResult().value is DeleteMobileResult.Fail }
    }

    @Test
    fun editNameNeedsBothNamesThenSendsThem() {
        val viewModel = ProfileNameViewModel(profile, UpdateProfileNameUseCase(profile, fixture.schedulers))
        val valid = mutableListOf<Boolean>()
        // Every validity value is collected, so valid.last() is the state after the latest change.
        viewModel.getValidityState().observeForever { valid.add(it) }
        viewModel.firstNameState.observeForever { }

        viewModel.setFirstName("Ann")
        viewModel.setLastName(" ")
        // A blank last name makes the form invalid even though the first name is set.
        assertEquals(false, valid.last())
        viewModel.setLastName("Lee")
        assertEquals(true, valid.last())

        viewModel.submitName()
        fixture.waitFor("the name update") { viewModel.firstNameState.value != null }
        // true marks an update the server accepted.
        assertEquals(true, viewModel.firstNameState.value)
        assertTrue(fixture.requests.single(), fixture.requests.single().contains("Ann") && fixture.requests.single().contains("Lee"))
    }
}
