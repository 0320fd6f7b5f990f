/*
 * Store summary compared, hashed and printed by all seven fields, with null treated as an ordinary
 * value.
 */
package app.offer

/**
 * A store an article names (its summary); every field is nullable.
 */
class Store2(
    val id: String?,
    val slug: String?,
    val title: String?,
    val level: String?,
    val physicalAddress: String?,
    val landmarkDescription: String?,
    val priceDescription: String?
) {
    /**
     * Two stores with the same id but any differing text, such as level, are unequal, so this is
     * not an identity-by-id comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Store2) return false

        if (id != other.id) return false
        if (slug != other.slug) return false
        if (title != other.title) return false
        if (level != other.level) return false
        if (physicalAddress != other.physicalAddress) return false
        if (landmarkDescription != other.landmarkDescription) return false
        if (priceDescription != other.priceDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step is 31 * result + field hash with null as 0; a store with only id set hashes to
        // the id's hash times 31 to the sixth power, wrapping on Int overflow.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (physicalAddress?.hashCode() ?: 0)
        result = 31 * result + (landmarkDescription?.hashCode() ?: 0)
        result = 31 * result + (priceDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Store(id=$id, slug=$slug, title=$title, level=$level, physicalAddress=$physicalAddress, landmarkDescription=$landmarkDescription, priceDescription=$priceDescription)"
    }
}
