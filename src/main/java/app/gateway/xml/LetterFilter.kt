/*
 * Keeps only characters for which Char.isLetter is true, so "A1-b" becomes "Ab".
 */
package app.gateway.xml

object LetterFilter : (String) -> String {
  override fun invoke(input: String): String =
    input.filter { it.isLetter() }
}
