/*
 * One selectable answer of a competition question; equality and hashing include the selected flag,
 * so the same texts selected and unselected are unequal.
 */
package app.offer

class CompetitionAnswer(
    private val title: String,
    private val subtitle: String,
    private val selected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompetitionAnswer) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        // The flag adds 1231 when selected and 1237 otherwise.
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompetitionAnswer(title=$title, subtitle=$subtitle, isSelected=$selected)"
    }
}
