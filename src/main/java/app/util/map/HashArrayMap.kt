/*
 * Maps any keys, null included, to values with two parallel arrays: hashes holds key hash codes
 * sorted ascending, and array holds each entry's key and value side by side. Lookups binary-search
 * hashes, then scan the run of equal hashes in both directions for an equal key. A miss returns
 * the complement of the slot just past that run. put inserts at that slot to keep hashes sorted,
 * shifting later entries right and growing both arrays when full.
 */
package app.util.map

import java.util.ConcurrentModificationException

/** Array map baseret på hashes. */
class HashArrayMap {
    /**
     * Sorted ascending over the first size slots; equal hashes sit next to each other.
     */
    private var hashes: IntArray
    /**
     * Twice as long as hashes: entry i keeps its key at 2i and its value at 2i+1.
     */
    private var array: Array<Any?>
    private var size = 0

    constructor(capacity: Int = 0) {
        // Capacity 0 starts on the shared empty arrays, so the first put grows them to 4 slots.
        if (capacity == 0) {
            hashes = ArrayUtils.EMPTY_INTS
            array = ArrayUtils.EMPTY_OBJECTS
        } else {
            hashes = IntArray(capacity)
            array = arrayOfNulls<Any>(capacity shl 1)
        }
        size = 0
    }

    fun containsKey(key: Any?): Boolean {
        return indexOf(key) >= 0
    }

    operator fun get(key: Any?): Any? {
        val index = indexOf(key)
        return if (index >= 0) array[(index shl 1) + 1] else null
    }

    /**
     * Example: with hashes [3, 7, 7, 9] and an absent key of hash 7, the search lands on a 7,
     * neither scan matches, end stops at 3, and ~3 = -4 is returned.
     */
    protected fun findIndex(key: Any?, hash: Int): Int {
        val N = size
        if (N == 0) return -0x1
        var index = ArrayUtils.binarySearch(hashes, N, hash)
        if (index < 0) return index
        if (key == array[index shl 1]) return index
        var end = index + 1
        while (end < N && hashes[end] == hash) {
            if (key == array[end shl 1]) return end
            end++
        }
        index--
        while (index >= 0 && hashes[index] == hash) {
            if (key == array[index shl 1]) return index
            index--
        }
        // The complement of end places a new key after every entry with the same hash.
        return end.inv()
    }

    fun indexOf(key: Any?): Int {
        return if (key == null) indexOfNull() else findIndex(key, key.hashCode())
    }

    /**
     * Null is stored under hash 0, which non-null keys with hash code 0 share, so the run is
     * scanned for the slot whose key is null.
     */
    protected fun indexOfNull(): Int {
        val N = size
        if (N == 0) return -0x1
        var index = ArrayUtils.binarySearch(hashes, N, 0)
        if (index < 0) return index
        if (array[index shl 1] == null) return index
        var end = index + 1
        while (end < N && hashes[end] == 0) {
            if (array[end shl 1] == null) return end
            end++
        }
        index--
        while (index >= 0 && hashes[index] == 0) {
            if (array[index shl 1] == null) return index
            index--
        }
        return end.inv()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null value matches only when the other map really holds the key; a
        // NullPointerException or ClassCastException from the other map's lookups makes the result
        // false.
        try {
            if (other is HashArrayMap) {
                if (size != other.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key = keyAt(i)
                    val mine = valueAt(i)
                    val theirs = other[key]
                    if (mine == null) {
                        if (theirs != null || !other.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
                return true
            } else if (other is Map<*, *>) {
                val map = other as Map<*, *>
                if (size != map.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key = keyAt(i)
                    val mine = valueAt(i)
                    val theirs = map[key]
                    if (mine == null) {
                        if (theirs != null || !map.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
                return true
            }
        } catch (ignored: NullPointerException) {
        } catch (ignored: ClassCastException) {
        }
        return false
    }

    /**
     * Sums stored hash xor value hash for each entry, so entry order does not matter; v walks the
     * value slots 1, 3, 5 and so on.
     */
    override fun hashCode(): Int {
        val hashes = hashes
        val array = array
        var result = 0
        var i = 0
        var v = 1
        val s = size
        while (i < s) {
            val value = array[v]
            val hash: Int = hashes[i]
            result += hash xor (value?.hashCode() ?: 0)
            i++
            v += 2
        }

        return result
    }

    val isEmpty: Boolean
        get() = this.size <= 0

    fun keyAt(index: Int): Any? {
        return array[index shl 1]
    }

    fun put(key: Any?, value: Any?): Any? {
        val osize = size
        var index: Int
        var hash: Int
        if (key == null) {
            index = indexOfNull()
            hash = 0
        } else {
            hash = key.hashCode()
            index = findIndex(key, hash)
        }
        // An existing key has only its value replaced, and the old value is returned.
        if (index >= 0) {
            index = (index shl 1) + 1
            val old = array[index]
            array[index] = value
            return old
        }
        index = index.inv()
        if (osize >= hashes.size) {
            // Growth goes from below 4 entries to 4, from below 8 to 8, and otherwise by half: 8
            // becomes 12.
            val n = if (osize >= 8) osize + (osize shr 1) else if (osize >= 4) 8 else 4

            hashes = hashes.copyOf(n)
            array = array.copyOf(n shl 1)
            // If size changed while the arrays were being copied, the copy is stale, so it throws.
            if (osize != size) {
                throw ConcurrentModificationException()
            }
        }
        if (index < osize) {
            // Moves the entries from index up to osize one slot to the right, opening the sorted
            // position.
            hashes.copyInto(hashes, index + 1, index, osize)
            array.copyInto(array, (index + 1) shl 1, index shl 1, size shl 1)
        }
        if (osize == size && index < hashes.size) {
            hashes[index] = hash
            array[index shl 1] = key
            array[(index shl 1) + 1] = value
            size++
            return null
        }
        throw ConcurrentModificationException()
    }

    fun valueAt(index: Int): Any? {
        return array[(index shl 1) + 1]
    }

    override fun toString(): String {
        if (isEmpty) {
            return "{}"
        }
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = keyAt(i)
            // A map that holds itself prints (this Map) instead of recursing into its own
            // toString.
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value = valueAt(i)
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }
}
