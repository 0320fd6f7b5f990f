/*
 * Shows the given bitmap in the given image view when executed.
 */
package app.pushtoken

import android.graphics.Bitmap
import android.widget.ImageView

class SetBitmapLambda(val view: ImageView, val bitmap: Bitmap) {
    suspend fun execute() {
        view.setImageBitmap(bitmap)
    }
}
