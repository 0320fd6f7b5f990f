/*
 * Resolves deep links through the Branch SDK. openDeepLink starts or restarts a Branch session for
 * the activity, and each session callback ends in exactly one of the caller's onSuccess or
 * onFailure. isBranchLink separately checks whether a Uri's host is one of two fixed hosts.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import timber.log.Timber

object BranchLinkHandler {
  private fun getCanonicalUrl(payload: JSONObject): String {
    return payload.optString("\$canonical_url", "")
  }

  private fun isClickedBranchLink(payload: JSONObject): Boolean {
    return payload.optBoolean("+clicked_branch_link", false)
  }

  /**
   * onSuccess runs only when there is no error, the payload is present and its clicked-link flag
   * is true. It receives the value of the canonical URL key, or an empty string when that key is
   * absent.
   */
  private fun handleBranchResponse(
    onFailure: () -> Unit,
    onSuccess: (String) -> Unit,
    payload: JSONObject?,
    branchError: BranchError?
  ) {
    if (branchError == null) {
      Timber.i("MYBRANCH Branch Payload: $payload")
      if (payload != null) {
        if (isClickedBranchLink(payload)) {
          Timber.i("MYBRANCH Branch deeplink_url: ${getCanonicalUrl(payload)}")
          onSuccess.invoke(getCanonicalUrl(payload))
        } else {
          onFailure.invoke()
        }
      } else {
        onFailure.invoke()
      }
    } else {
      onFailure.invoke()
    }
  }

  fun isBranchLink(
    uri: Uri?
  ): Boolean {
    // A null Uri or host gives false; otherwise the inner return leaves the function with the
    // result of the host comparison.
    return uri?.host?.let {
      return (it == "deeplinks.example") or (it == "staging-deeplinks.example")
    } ?: kotlin.run {
      false
    }
  }

  fun openDeepLink(
    activity: Activity,
    url: String?,
    onSuccess: (String) -> Unit,
    onFailure: () -> Unit
  ) {
    val builder = Branch.sessionBuilder(activity).withCallback { json, error ->
      handleBranchResponse(onFailure, onSuccess, json, error)
    }

    // A given url restarts the session on that data through reInit; without one, a plain init
    // runs.
    if (url != null) {
      // Making sure to always fetch a fresh payload from Branch
      activity.setIntent(Intent().putExtra("branch_force_new_session", true))
      builder.withData(Uri.parse(url)).reInit()
    } else {
      builder.init()
    }
  }
}
