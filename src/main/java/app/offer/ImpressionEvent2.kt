/*
 * An impression tracking event identified by its name and URL, carrying a mutable flag for whether
 * it has been viewed.
 */
package app.offer

class ImpressionEvent2(impressionName: String, impressionUrl: String) {
    val name: String = impressionName

    val url: String = impressionUrl

    /** Set once the event's URL has been pinged; not part of equality. */
    var impressionViewed: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImpressionEvent2) return false

        if (name != other.name) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Hashing only the immutable fields keeps the hash stable while impressionViewed changes, so
     * events stay findable in hash-based collections.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImpressionEvent(impressionName=$name, impressionUrl=$url)"
    }
}
