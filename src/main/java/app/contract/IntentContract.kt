/*
 * Passes a caller-built Intent through unchanged to launch an activity, and wraps the returned
 * result code and data Intent into an ActivityResult.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class IntentContract : ActivityResultContract<Intent, ActivityResult>() {
  override fun createIntent(context: Context, input: Intent): Intent {
    return buildIntent(context, input)
  }

  /**
   * Returns the input itself, so the launched Intent is exactly the one the caller built.
   */
  fun buildIntent(context: Context, input: Intent): Intent {
    return input
  }

  override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
    return ActivityResult(resultCode, intent)
  }

  companion object
}
