/*
 * Checks how PromoDisplayResultFactory.createErrorResult turns an error into a failed display
 * result, and how ActivityLogs.formatAmount signs amounts.
 */
package app.promos

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.brarelix.jalrovia.promos.model.ErrorType
import com.brarelix.jalrovia.promos.viewmodel.FetchDetailsError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rewards.activitylog.ActivityLogs

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoDisplayResultFactoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun detailsFailureKeepsItsMessageAndType() {
        // A FetchDetailsError's own message becomes the instruction and its type becomes
        // FETCH_DETAILS_ERROR. The center slug passes through unchanged.
        val result = PromoDisplayResultFactory.createErrorResult(context, FetchDetailsError("Offer expired"), "westcity")
        assertFalse(result.isSuccess)
        assertEquals("Offer expired", result.instruction)
        assertEquals("westcity", result.centerSlug)
        assertEquals(ErrorType.FETCH_DETAILS_ERROR, result.errorType)
    }

    @Test
    fun unknownFailureFallsBackToTheGenericText() {
        // A null error falls back to the generic instruction string and GENERIC_ERROR.
        val result = PromoDisplayResultFactory.createErrorResult(context, null, "westcity")
        assertEquals(context.getString(com.brarelix.jalrovia.promos.R.string.promo_error_instruction), result.instruction)
        assertEquals(ErrorType.GENERIC_ERROR, result.errorType)
    }

    @Test
    fun rewardAmountsCarryTheirSign() {
        // Negative amounts keep a minus, positive ones get a plus and zero gets no sign. 999.444
        // is shown to two decimals as 999.44.
        assertEquals(listOf("-$49.00", "+$999.44", "$0.00"),
            listOf(-49f, 999.444f, 0f).map(ActivityLogs::formatAmount))
    }
}
