/*
 * Holds a mutable list of strings that may come from either a JSON array or a single JSON value.
 */
package ch.sbb.spc

data class ArrayString(var values: List<String>)
