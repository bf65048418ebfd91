/*
 * Holds a match flag, a completion flag and the original range, with equality and hashing defined
 * over all three values.
 */
package search.result

class MatchResult(val match: Boolean, val complete: Boolean, val originalRange: SearchRange) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchResult) return false

        if (match != other.match) return false
        if (complete != other.complete) return false
        if (originalRange != other.originalRange) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier pattern; for example, match true and complete false give 31 * (31
        // * 1 + 0) + rangeHash = 961 + rangeHash.
        var result = if (match) 1 else 0
        result = 31 * result + (if (complete) 1 else 0)
        result = 31 * result + originalRange.hashCode()
        return result
    }

    override fun toString(): String {
        return "MatchResult(match: $match, complete: $complete, $originalRange)"
    }
}
