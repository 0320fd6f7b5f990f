/*
 * Value holder for a competition offer's flags, texts and optional question; only the scan flag
 * has a getter, and equality covers all six fields.
 */
package app.offer

class Competition2(
    private val presenceRequired: Boolean,
    private val scanRequired: Boolean,
    private val title: String?,
    private val body: String?,
    private val faqUrl: String?,
    private val question: CompetitionQuestion?
)  {
    fun isScanRequired(): Boolean {
        return scanRequired
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Competition2) return false

        if (presenceRequired != other.presenceRequired) return false
        if (scanRequired != other.scanRequired) return false
        if (title != other.title) return false
        if (body != other.body) return false
        if (faqUrl != other.faqUrl) return false
        // Question equality compares its title, subtitle and answer list, which in turn compares
        // each answer's fields in order.
        if (question != other.question) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans hash as 1231 for true and 1237 for false, so with both flags false the first
        // two steps give 1237 * 31 + 1237 = 39584.
        var result = presenceRequired.hashCode()
        result = 31 * result + scanRequired.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (faqUrl?.hashCode() ?: 0)
        result = 31 * result + (question?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Competition(isPresenceRequired=$presenceRequired, isScanRequired=$scanRequired, title=$title, body=$body, faqURL=$faqUrl, question=$question)"
    }
}
