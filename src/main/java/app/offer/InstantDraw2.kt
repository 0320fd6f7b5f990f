/*
 * Value holder for an instant-draw offer's call to action, FAQ link, presence flag and texts; only
 * the call to action is exposed, and the other fields matter solely for equality, hashing and
 * printing.
 */
package app.offer

class InstantDraw2(
    private val callToAction: String?,
    private val faqUrl: String?,
    private val presenceRequired: Boolean,
    private val title: String?,
    private val body: String?
) {
    fun getCallToAction(): String? {
        return callToAction
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstantDraw2) return false

        if (callToAction != other.callToAction) return false
        if (faqUrl != other.faqUrl) return false
        if (presenceRequired != other.presenceRequired) return false
        if (title != other.title) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the call to action, 0 when null, then folds each next field in as 31 *
        // result + hash, with null as 0 and the flag as 1231 or 1237.
        var result = callToAction?.hashCode() ?: 0
        result = 31 * result + (faqUrl?.hashCode() ?: 0)
        result = 31 * result + presenceRequired.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InstantDraw(callToAction=$callToAction, faqUrl=$faqUrl, isPresenceRequired=$presenceRequired, title=$title, body=$body)"
    }
}
