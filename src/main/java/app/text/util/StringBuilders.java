/*
 * Appends the string then the character to the caller's builder and returns the builder's entire
 * contents.
 */
package app.text.util;

public abstract class StringBuilders {
    public static String appendWithSuffix(StringBuilder builder, String string, char suffix) {
        builder.append(string);
        builder.append(suffix);
        return builder.toString();
    }
}
