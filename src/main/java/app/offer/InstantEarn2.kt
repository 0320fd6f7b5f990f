/*
 * Value holder for an instant-earn offer's optional title and body, compared, hashed and printed
 * by both fields; no getters expose them.
 */
package app.offer

class InstantEarn2(
    private val title: String?,
    private val body: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstantEarn2) return false

        if (title != other.title) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        // Both null hash to 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InstantEarn(title=$title, body=$body)"
    }
}
