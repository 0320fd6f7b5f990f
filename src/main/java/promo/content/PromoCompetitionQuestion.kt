/*
 * Describes a competition question; answers may be null, which differs from an empty list, and
 * every field has a default.
 */
package promo.content

data class PromoCompetitionQuestion(
    val slug: String = "",
    val title: String = "",
    val subtitle: String = "",
    val answers: List<PromoCompetitionAnswer>? = null
) {
    override fun toString(): String {
        return "PromoCompetitionQuestion(slug=$slug, title=$title, subtitle=$subtitle, answers=$answers)"
    }
}
