/*
 * Holds a feature type, default result and rule list, and builds equality, hashing and text from
 * all three fields.
 */
package rules

class Feature(val type: String, val defaultResult: Any?, val rules: List<Rule>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Feature) return false

        if (type != other.type) return false
        if (defaultResult != other.defaultResult) return false
        if (rules != other.rules) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null default result hashes as 0, and each field is folded in with factor 31, keeping
        // hashCode consistent with equals.
        result = 31 * result + (defaultResult?.hashCode() ?: 0)
        result = 31 * result + rules.hashCode()
        return result
    }

    override fun toString(): String {
        return "Feature(type=$type, defaultResult=$defaultResult, rules=$rules)"
    }
}
