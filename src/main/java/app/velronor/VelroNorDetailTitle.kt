/*
 * Pairs a numeric title id with an optional title string, and gives the pair value equality over
 * both fields.
 */
package app.velronor

class VelroNorDetailTitle {

    val titleId: Int

    val title: String?

    constructor(id: Int, title: String? = null) {
        this.titleId = id
        this.title = title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VelroNorDetailTitle) return false

        if (titleId != other.titleId) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleId.hashCode()
        // A null title hashes as 0, so VelroNorDetailTitle(5) and VelroNorDetailTitle(5, null) are
        // equal and share one hash.
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VelroNorDetailTitle(titleId=$titleId, title=$title)"
    }

}
