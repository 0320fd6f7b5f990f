package app.giftcard

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account.UserProfileService
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/** Who may receive digital gift cards (the main screen's gift-card check). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GiftCardRecipientUseCaseTest {

    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("regions", Context.MODE_PRIVATE).also { it.edit().clear().commit() }
    private val regions = RegionSelectionManager(prefs)

    private var accountState: Single<ProfileStatus> = Single.error(IOException("offline"))
    private var fetches = 0
    private val profiles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileService::class.java)) { _, method, _ ->
        if (method.name == "fetchAccountState") { fetches++; accountState } else null
    } as UserProfileService

    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
    }

    private val useCase = GiftCardRecipientUseCase(regions, profiles, schedulers)

    @Test
    fun withoutARegionNobodyIsARecipient() {
        useCase.execute(true).test().assertValue(GiftCardStatus(hasGiftCard = true, isRecipient = false))
        assertEquals(0, fetches)
    }

    @Test
    fun everyMemberInAustraliaIsARecipient() {
        regions.saveRegion(Region.Australia)
        useCase.execute(false).test().assertValue(GiftCardStatus(hasGiftCard = false, isRecipient = true))
        assertEquals(0, fetches)
    }

    @Test
    fun inNewZealandTheProfileMustHoldTheRecipientService() {
        regions.saveRegion(Region.NewZealand)

        accountState = Single.just(ProfileStatus(null, setOf("parking", "digital-gift-card-recipient")))
        useCase.execute(true).test().assertValue(GiftCardStatus(hasGiftCard = true, isRecipient = true))

        accountState = Single.just(ProfileStatus(null, setOf("parking")))
        useCase.execute(true).test().assertValue(GiftCardStatus(hasGiftCard = true, isRecipient = false))

        accountState = Single.just(ProfileStatus(null, null))
        useCase.execute(false).test().assertValue(GiftCardStatus(hasGiftCard = false, isRecipient = false))

        // A failed profile fetch counts as not a recipient rather than an error.
        accountState = Single.error(IOException("offline"))
        useCase.execute(true).test().assertValue(GiftCardStatus(hasGiftCard = true, isRecipient = false))
        assertEquals(4, fetches)
    }
}
