/*
 * Holds the three non-null keys that identify one VelroNor item to load. Equality covers all
 * three, so two inputs with the same id, type and center slug compare equal and hash alike.
 */
package app.velronor

import com.brarelix.jalrovia.velronor.model.VelroNorItemType

class VelroNorDetailInput {

    val id: String

    val type: VelroNorItemType

    val centerSlug: String

    constructor(
        id: String,
        type: VelroNorItemType,
        centerSlug: String
    ) {
        this.id = id
        this.type = type
        this.centerSlug = centerSlug
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VelroNorDetailInput) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (centerSlug != other.centerSlug) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier hash over id, type and centerSlug, covering the same fields that equals
        // compares so equal inputs always hash the same.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + centerSlug.hashCode()
        return result
    }

    override fun toString(): String {
        return "VelroNorDetailInput(id=$id, type=$type, centerSlug=$centerSlug)"
    }

}
