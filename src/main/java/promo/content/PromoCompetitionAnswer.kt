/*
 * Describes one answer of a competition question; selected can change in place and prints as
 * isSelected.
 */
package promo.content

data class PromoCompetitionAnswer(
    val slug: String = "",
    val title: String,
    val subtitle: String,
    var selected: Boolean = false
) {
    override fun toString(): String {
        return "PromoCompetitionAnswer(slug=$slug, title=$title, subtitle=$subtitle, isSelected=$selected)"
    }
}
