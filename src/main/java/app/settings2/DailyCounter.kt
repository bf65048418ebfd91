/*
 * Pairs a mutable count with a date string; date-only construction starts at 1.
 */
package app.settings2

internal data class DailyCounter(
    var counter: Int,
    var date: String
) {
    constructor(date: String) : this(1, date)

    override fun toString(): String = "Data(counter=$counter, date=$date)"
}
