/*
 * Checks that createBarcodeBitmap reports content it cannot encode as a failed result rather than
 * throwing. The 600 by 600 size is ordinary, so the failure comes from the content's length alone.
 */
package app.util

import com.google.zxing.BarcodeFormat
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeTest {
    @Test
    fun contentTooLongForAQrCodeIsAFailedResult() {
        // 3,000 letters are more than a QR code holds (2,953 bytes).
        assertTrue(createBarcodeBitmap("x".repeat(3000), BarcodeFormat.QR_CODE, 600f, 600f).isFailure)
    }
}
