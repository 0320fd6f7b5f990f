/*
 * Checks how RemoteFeatureResolver answers features from a RemoteFeatureManager. A remote switch
 * wins over the feature's default, a missing switch falls back to that default, and a feature
 * below the app's release level is never looked up. TableSwitches answers from a map keyed by
 * remote slug and records each slug asked for.
 */
package app.featureconfig

import app.featureflags.store.RemoteFeatureManager
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.EvaluationResult

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteFeatureResolverTest {

    /** Answers the switches of a fixed table, as the loaded remote switches would. */
    private class TableSwitches(private val table: Map<String, Any?>) : RemoteFeatureManager {
        val asked = mutableListOf<String>()
        override fun initialize(): Completable = Completable.complete()
        override fun setCohortSeed(seed: Long?) {}
        override fun setValues(values: Map<Property, Any>) {}
        override fun getSwitch(classOfT: Class<*>, featureSlug: String): EvaluationResult? {
            asked += featureSlug
            // A slug in the table gives its value under cohort cohort-a, even when that value is
            // null; any other slug gives null, like an absent remote switch.
            return if (featureSlug in table) EvaluationResult("cohort-a", table[featureSlug]) else null
        }
    }

    @Test
    fun remoteSwitchesWinOverDefaults() {
        val switches = TableSwitches(mapOf("JalroviaPlus/Parking/Valet" to false, "JalroviaPlus/Parking/DigitalServices" to true))
        val features: FeatureManager = RemoteFeatureResolver(switches)

        assertFalse(features.isEnabled(Feature.ValetParking))
        assertTrue(features.isEnabled(Feature.AuParking))
        // The switch's cohort name passes through to the feature.
        assertEquals("cohort-a", features.getFeature(Boolean::class.java, Feature.AuParking).cohortName)
        // No remote switch: the feature's own default after distribution.
        assertTrue(features.isEnabled(Feature.VehicleSharing))
    }

    @Test
    fun featuresNotYetDistributedKeepTheirDisabledValue() {
        val switches = TableSwitches(emptyMap())
        val features: FeatureManager = RemoteFeatureResolver(switches)

        // DeleteAccount is at the "debug" level, below the app's release level.
        assertFalse(features.isEnabled(Feature.DeleteAccount))
        // asked is empty, so the resolver never called getSwitch for a feature that is not yet
        // distributed.
        assertTrue(switches.asked.isEmpty())
    }

    @Test
    fun typedValuesOfAnotherTypeAreNull() {
        val switches = TableSwitches(mapOf("JalroviaPlus/Parking/AutoRefreshInterval" to 30.0, "JalroviaPlus/Today/Variant" to 3.0))
        val features: FeatureManager = RemoteFeatureResolver(switches)

        assertEquals(30.0, features.featureValue(Double::class.java, Feature.AutoRefreshInterval).value)
        // Asked for as String, the Double 3.0 gives a null value, not a converted string.
        assertNull(features.getFeature(String::class.java, Feature.TodayVariant).value)
    }
}
