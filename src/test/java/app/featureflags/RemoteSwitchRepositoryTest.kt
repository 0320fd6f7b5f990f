/*
 * Checks RemoteSwitchRepository over a SingleLoader, an ExpiringCache and preferences. A rule
 * picks its variant only when its condition holds for the values set, and a cohort seed always
 * picks the same variant from a split. Switches already in the cache are served without calling
 * the loader. Each test calls initialize before setValues or setCohortSeed, then reads switches
 * with getSwitch.
 */
package app.featureflags

import org.robolectric.RuntimeEnvironment
import app.cache.ExpiringCache
import app.data.SingleLoader
import app.featureflags.model.FeatureList
import app.featureflags.store.RemoteSwitchRepository
import app.graphql2.Rule
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Condition
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import featureflags.Variant
import featureflags.WebViewClientSetup
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.time.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteSwitchRepositoryTest {

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", 0)
    /**
     * A Boolean switch, false by default, with one rule that gives variant nz and the value true
     * when REGION equals NZ.
     */
    private val nzOnly = WebViewClientSetup(
        type = "Boolean", key = "parking", defaultValue = false,
        rules = listOf(Rule(Condition(null, Operator.EqualTo, Property.REGION, "NZ"), listOf(Variant("nz", 1.0, true)))),
    )
    /**
     * A String switch whose rule holds even with no values set, splitting 50 to 50 between variant
     * a (value A) and variant b (value B).
     */
    private val split = WebViewClientSetup(
        type = "String", key = "banner", defaultValue = "none",
        rules = listOf(Rule(Condition(null, Operator.TRUE, null, null),
            listOf(Variant("a", 50.0, "A"), Variant("b", 50.0, "B")))),
    )

    private fun repository(loader: SingleLoader, storage: ExpiringCache = ExpiringCache(60_000, Clock.systemUTC())) =
        RemoteSwitchRepository(loader, storage, prefs)

    @Test
    fun ruleGivesItsVariantOnlyWhenTheConditionHolds() {
        val repo = repository(SingleLoader { Single.just(FeatureList(listOf(nzOnly))) })
        repo.initialize().blockingAwait()
        repo.setCohortSeed(1)

        repo.setValues(mapOf(Property.REGION to "NZ"))
        // This asks with java.lang.Boolean, which javaObjectType gives, rather than the primitive
        // class Boolean::class.java gives.
        assertEquals(true, repo.getSwitch(Boolean::class.javaObjectType, "parking")?.value)
        assertEquals("nz", repo.getSwitch(Boolean::class.javaObjectType, "parking")?.cohortName)

        repo.setValues(mapOf(Property.REGION to "AU"))
        // With REGION set to AU the rule fails, so the default false comes back instead of null.
        assertEquals(false, repo.getSwitch(Boolean::class.javaObjectType, "parking")?.value)
        // Asked as another type, or unknown, there is no switch.
        assertNull(repo.getSwitch(String::class.java, "parking"))
        assertNull(repo.getSwitch(Boolean::class.javaObjectType, "missing"))
    }

    @Test
    fun aSeedAlwaysLandsInTheSameCohortAndSeedsSpreadOverBoth() {
        val repo = repository(SingleLoader { Single.just(FeatureList(listOf(split))) })
        repo.initialize().blockingAwait()
        repo.setValues(emptyMap())
        val cohorts = (1L..40L).map { seed ->
            repo.setCohortSeed(seed)
            val first = repo.getSwitch(String::class.java, "banner")!!
            assertEquals(first, repo.getSwitch(String::class.java, "banner"))
            // Each value is its variant's name in upper case, so this checks that name and value
            // come from the same variant.
            assertEquals(first.cohortName!!.uppercase(), first.value)
            first.cohortName
        }
        // Over seeds 1 to 40 both variants occur.
        assertEquals(setOf("a", "b"), cohorts.toSet())
    }

    @Test
    fun freshStoredSwitchesServeWithoutALoad() {
        val storage = ExpiringCache(60_000, Clock.systemUTC())
        repository(SingleLoader { Single.just(FeatureList(listOf(split))) }, storage).initialize().blockingAwait()

        var loads = 0
        // This repository shares storage with the first one; its loader would fail and counts each
        // call.
        val next = repository(SingleLoader { loads++; Single.error<FeatureList>(IOException("offline")) }, storage)
        next.initialize().blockingAwait()
        next.setValues(emptyMap())
        next.setCohortSeed(3)
        // No load took place: initialize found the switches the first repository had put in the
        // cache, still within its 60,000 ms.
        assertEquals(0, loads)
        assertEquals(true, next.getSwitch(String::class.java, "banner")?.value in setOf("A", "B"))
    }
}
