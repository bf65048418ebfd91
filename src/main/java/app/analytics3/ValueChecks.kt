/*
 * checkValue hands back the string it is given, unchanged.
 */
package app.analytics3

fun checkValue(value: String): String {
    return value
}
