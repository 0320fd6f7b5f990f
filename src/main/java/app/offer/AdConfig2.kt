/*
 * Value holder for an ad's sponsor and impression events, with equality and hashing over both
 * fields and only the event list exposed.
 */
package app.offer

class AdConfig2(
    private val sponsor: String?,
    private val impressionEvents: List<ImpressionEvent2>?
)  {
    fun getImpressionEvents(): List<ImpressionEvent2>? {
        return impressionEvents
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdConfig2) return false

        if (sponsor != other.sponsor) return false
        if (impressionEvents != other.impressionEvents) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so an instance with both fields null hashes to 0.
        var result = sponsor?.hashCode() ?: 0
        result = 31 * result + (impressionEvents?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdConfig(sponsor=$sponsor, impressionEvents=$impressionEvents)"
    }
}
