/*
 * Builds the "Outlined.CheckCircle" vector image the first time the checkCircle extension property
 * on b_2.b_3 is read. The image is stored in a file-level nullable field, and later reads return
 * that same instance. The builder receives a path assembled from fixed coordinates in a 24-unit
 * space, then the remaining fixed arguments, and the result of the final call is what gets cached.
 */
package v

import T.h_2
import androidx.compose.ui.graphics.Z0_2
import androidx.compose.ui.graphics.a1_2
import androidx.compose.ui.graphics.b1_2
import androidx.compose.ui.graphics.o0_2
import androidx.compose.ui.graphics.vector.c_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.l_2
import s.b_2

// Built on first access and cached afterwards
private var _checkCircle: c_2? = null

val b_2.b_3.checkCircle: c_2
    get() {
        // Reuses the cached image, so the builder chain below runs only on the first read.
        if (_checkCircle != null) {
            return _checkCircle!!
        }
        // Named arguments give a 24 by 24 default size and viewport with autoMirror off, so the
        // path coordinates below fall within 0 to 24.
        _checkCircle = c_2.a_2(
            name = "Outlined.CheckCircle",
            defaultWidth = h_2.g(24.0f),
            defaultHeight = h_2.g(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).d(
            e_2().apply {
                i(12f, 2f)
                b(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                k(4.48f, 10f, 10f, 10f)
                k(10f, -4.48f, 10f, -10f)
                j(17.52f, 2f, 12f, 2f)
                a()
                i(12f, 20f)
                c(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
                k(3.59f, -8f, 8f, -8f)
                k(8f, 3.59f, 8f, 8f)
                k(-3.59f, 8f, -8f, 8f)
                a()
                i(16.59f, 7.58f)
                g(10f, 14.17f)
                h(-2.59f, -2.58f)
                g(6f, 13f)
                h(4f, 4f)
                h(8f, -8f)
                a()
            }.d(),
            l_2.b(), "", Z0_2(o0_2.b.a()), 1.0f, null, 1.0f, 1.0f, a1_2.a.a(), b1_2.a.a(), 1.0f
        ).f()
        return _checkCircle!!
    }
