/*
 * Ordered, duplicate-free collection of OAuth scope values. Uniqueness is by the value string, so
 * two separate ScopeValue objects with the same string count as one. The no-argument constructor
 * seeds customer, openid and offline_access. toString delegates to ScopeConverter for the
 * space-joined form.
 */
package ch.sbb.spc

class Scope {

    private var scopeValues = mutableListOf<ScopeValue>()

    constructor() {
        add(ScopeValue.SCOPE_CUSTOMER)
        add(ScopeValue.SCOPE_OPENID)
        add(ScopeValue.SCOPE_OFFLINE_ACCESS)
    }

    /**
     * Goes through add, so repeated values in the input are kept once, at their first position.
     */
    constructor(scopeValues: List<ScopeValue>) {
        addAll(scopeValues)
    }

    fun add(scopeValue: ScopeValue) {
        if (!contains(scopeValue)) {
            scopeValues.add(scopeValue)
        }
    }

    fun addAll(scopeValues: List<ScopeValue>) {
        for (v in scopeValues) {
            add(v)
        }
    }

    /**
     * Compares value strings, so ScopeValue("openid") matches SCOPE_OPENID even though it is a
     * different object.
     */
    operator fun contains(scopeValue: ScopeValue): Boolean {
        for (v in scopeValues) {
            if (v.value == scopeValue.value) return true
        }
        return false
    }

    /**
     * Returns true for an empty list, since no value can be missing.
     */
    fun containsAll(scopeValues: List<ScopeValue>): Boolean {
        for (v in scopeValues) {
            if (!contains(v)) return false
        }
        return true
    }

    val all: List<ScopeValue>
        get() = this.scopeValues

    override fun toString(): String {
        return ScopeConverter.convertScopeToString(this)
    }

    class ScopeValue(
        val value: String
    ) {

        companion object {
            @JvmField
            val SCOPE_CUSTOMER = ScopeValue("customer")
            @JvmField
            val SCOPE_OPENID = ScopeValue("openid")
            @JvmField
            val SCOPE_OFFLINE_ACCESS = ScopeValue("offline_access")
        }

    }
}
