/*
 * parse reads text into a version through one regular expression, and compareTo orders two
 * versions field by field before handing ties to comparePreRelease; equals and hashCode follow
 * that ordering, so two versions that differ only in build are equal.
 */
package semver

/**
 * A semantic version (major.minor.patch, optional -pre.release and +build), ordered by the
 * Semantic Versioning 2.0 precedence: numbers first, then a pre-release sorts before its release;
 * build metadata is ignored.
 */
class SemanticVersion(
    val major: Int,
    val minor: Int = 0,
    val patch: Int = 0,
    val preRelease: List<String> = emptyList(),
    val build: String? = null
) : Comparable<SemanticVersion> {

    override fun compareTo(other: SemanticVersion): Int {
        compareValues(major, other.major).let { if (it != 0) return it }
        compareValues(minor, other.minor).let { if (it != 0) return it }
        compareValues(patch, other.patch).let { if (it != 0) return it }
        return comparePreRelease(preRelease, other.preRelease)
    }

    override fun equals(other: Any?): Boolean = other is SemanticVersion && compareTo(other) == 0

    /**
     * build is left out to match equals: 1.0.0+a and 1.0.0+b compare equal, so they must hash
     * alike.
     */
    override fun hashCode(): Int = ((major * 31 + minor) * 31 + patch) * 31 + preRelease.hashCode()

    override fun toString(): String = buildString {
        append("$major.$minor.$patch")
        if (preRelease.isNotEmpty()) append('-').append(preRelease.joinToString("."))
        build?.let { append('+').append(it) }
    }

    companion object {
        private val PATTERN = Regex("""^v?(\d+)(?:\.(\d+))?(?:\.(\d+))?(?:-([0-9A-Za-z.-]+))?(?:\+([0-9A-Za-z.-]+))?$""")

        /** Reads "1.2.3", "1.2" or "1" (missing parts are 0) with optional pre-release and build; null if not a version. */
        fun parse(text: String): SemanticVersion? {
            // Surrounding whitespace is trimmed and a leading v is accepted, so " v2.1 " reads as
            // 2.1.0.
            val match = PATTERN.matchEntire(text.trim()) ?: return null
            val (major, minor, patch, pre, build) = match.destructured
            // A number too large for Int makes toIntOrNull return null, and the whole parse then
            // returns null.
            return SemanticVersion(
                major.toIntOrNull() ?: return null,
                minor.ifEmpty { "0" }.toIntOrNull() ?: return null,
                patch.ifEmpty { "0" }.toIntOrNull() ?: return null,
                if (pre.isEmpty()) emptyList() else pre.split('.'),
                build.ifEmpty { null }
            )
        }

        private fun comparePreRelease(a: List<String>, b: List<String>): Int {
            // When either side has no pre-release, the side with none ranks higher: 1.0.0 against
            // 1.0.0-alpha gives compareValues(1, 0) = 1, so the release sorts after; two empty
            // lists give 0.
            if (a.isEmpty() || b.isEmpty()) return compareValues(b.size, a.size).coerceIn(-1, 1)
            for (i in 0 until minOf(a.size, b.size)) {
                val x = a[i]
                val y = b[i]
                val xn = x.toIntOrNull()
                val yn = y.toIntOrNull()
                val c = when {
                    xn != null && yn != null -> compareValues(xn, yn)
                    // Numeric identifiers rank below alphanumeric ones, so alpha.1 sorts before
                    // alpha.beta.
                    xn != null -> -1
                    yn != null -> 1
                    else -> x.compareTo(y)
                }
                if (c != 0) return c
            }
            // With every shared identifier equal, the longer list sorts later: alpha comes before
            // alpha.1.
            return compareValues(a.size, b.size)
        }
    }
}
