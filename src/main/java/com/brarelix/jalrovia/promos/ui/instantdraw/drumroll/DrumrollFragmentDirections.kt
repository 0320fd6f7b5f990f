/*
 * Builds the navigation actions that lead from the drumroll screen to a validation error, an
 * unlucky result or a success result. Each private data class pairs one action id with a getter
 * that packs its string fields into a Bundle, keyed by the field's own name. Callers get these
 * objects only through the companion functions, typed as NavDirections. The receiving screen reads
 * the values back under the same keys, as InstantDrawUnluckyFragment does with unluckyTitle and
 * unluckySubtitle.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.drumroll

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.promos.R

/**
 * The private constructor means the class is never instantiated; only its companion functions are
 * used.
 */
public class DrumrollFragmentDirections private constructor() {
  private data class ShowValidationError(
    public val errorTitle: String,
    public val errorSubtitle: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.showValidationError

    /**
     * Each read builds a new Bundle from the current field values, so nothing is cached between
     * calls.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("errorTitle", this.errorTitle)
        result.putString("errorSubtitle", this.errorSubtitle)
        return result
      }
  }

  private data class ShowUnlucky(
    public val unluckyTitle: String,
    public val unluckySubtitle: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.showUnlucky

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("unluckyTitle", this.unluckyTitle)
        result.putString("unluckySubtitle", this.unluckySubtitle)
        return result
      }
  }

  private data class ShowSuccess(
    public val luckyTitle: String,
    public val luckySubtitle: String,
    public val centreSlug: String,
    public val location: String,
    public val locationDirections: String,
    public val storeSlug: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.showSuccess

    /**
     * The six keys must match the argument names the success screen reads, or that screen gets no
     * value for a misspelled key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("luckyTitle", this.luckyTitle)
        result.putString("luckySubtitle", this.luckySubtitle)
        result.putString("centreSlug", this.centreSlug)
        result.putString("location", this.location)
        result.putString("locationDirections", this.locationDirections)
        result.putString("storeSlug", this.storeSlug)
        return result
      }
  }

  public companion object {
    /**
     * Being data classes, two directions with equal strings compare equal, and the return type
     * hides the private class from callers.
     */
    public fun showValidationError(errorTitle: String, errorSubtitle: String): NavDirections =
        ShowValidationError(errorTitle, errorSubtitle)

    public fun showUnlucky(unluckyTitle: String, unluckySubtitle: String): NavDirections =
        ShowUnlucky(unluckyTitle, unluckySubtitle)

    public fun showSuccess(
      luckyTitle: String,
      luckySubtitle: String,
      centreSlug: String,
      location: String,
      locationDirections: String,
      storeSlug: String,
    ): NavDirections = ShowSuccess(luckyTitle, luckySubtitle, centreSlug, location,
        locationDirections, storeSlug)
  }
}
