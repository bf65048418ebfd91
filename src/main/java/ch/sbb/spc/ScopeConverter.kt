/*
 * Converts between Scope and its space-separated string and string-list forms. Parsing splits on
 * single spaces and wraps each piece in a ScopeValue. The Scope constructor then drops repeated
 * values, so "openid openid" yields one entry.
 */
package ch.sbb.spc

internal object ScopeConverter {

    @JvmStatic
    fun convertScopeToString(scope: Scope?): String {
        val convertedScopeString = StringBuilder()

        // A null scope skips the loop and yields an empty string.
        scope?.let { s ->
            s.all.let { scopeValues ->
                for (scopeValueString in getAllAsStringList(scopeValues)) {
                    // The space goes only before non-first entries, so [openid, customer] becomes
                    // "openid customer".
                    if (convertedScopeString.toString().isEmpty()) {
                        convertedScopeString.append(scopeValueString)
                    } else {
                        convertedScopeString.append(" ").append(scopeValueString)
                    }
                }
            }
        }
        return convertedScopeString.toString()
    }

    @JvmStatic
    fun convertScopeToStringList(scope: Scope?): List<String?> {
        scope?.let { scope ->
            scope.all.let {
                return getAllAsStringList(it)
            }
        }
        // Reached only when scope is null; a non-null scope returns from inside the let.
        return mutableListOf()
    }

    @JvmStatic
    fun convertStringToScope(scopeString: String): Scope {
        return Scope(getAllAsScopeValueList(scopeString))
    }

    private fun getAllAsScopeValueList(scopeString: String?): List<Scope.ScopeValue> {
        var scopeString = scopeString
        val scopeValues = mutableListOf<Scope.ScopeValue>()

        if (scopeString == null) {
            scopeString = ""
        }

        // split keeps empty pieces, so "a  b" gives ["a", "", "b"] and "" gives one empty piece.
        val scopeValueStringArray: MutableList<String> =
            scopeString.split(" ").toMutableList()

        for (scopeValueString in scopeValueStringArray) {
            scopeValues.add(Scope.ScopeValue(scopeValueString))
        }

        return scopeValues
    }

    private fun getAllAsStringList(scopeValueList: List<Scope.ScopeValue>): List<String?> {
        val scopeStringList = mutableListOf<String?>()
        for (scopeValue in scopeValueList) {
            scopeStringList.add(scopeValue.value)
        }
        return scopeStringList
    }

    @JvmStatic
    fun isValidScopeString(scopeString: String): Boolean {
        // This blank check is what rejects "" and "   ", because splitting them still produces at
        // least one (empty) value.
        if (scopeString.isBlank()) {
            return false
        }

        return Scope(getAllAsScopeValueList(scopeString)).all.isNotEmpty()
    }

}
