/*
 * A competition question with title, subtitle and an optional answer list; equality compares the
 * lists element by element through each answer's equals.
 */
package app.offer

class CompetitionQuestion(
    private val title: String,
    private val subtitle: String,
    private val answers: List<CompetitionAnswer>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompetitionQuestion) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        // A null list equals only another null list; an empty list differs from null and hashes as
        // 1 instead of 0.
        if (answers != other.answers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (answers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CompetitionQuestion(title=$title, subtitle=$subtitle, answers=$answers)"
    }
}
