/*
 * Wraps android.util.Log for one tag and prefixes each message with a bracketed list of context
 * strings. debug writes only if the tag's lowest enabled priority, which is read once in the
 * constructor, is at most DEBUG. report skips that check and always forwards to x0_2.d.
 */
package app.logging2;

import logging.TagLimiter;

import android.util.Log;

import io.sentry.android.core.x0_2;

import java.util.Locale;

public class TaggedLogger {
    private final int level;
    private final String prefix;
    private final String tag;
    private final TagLimiter tagLimiter;

    public TaggedLogger(String subsystem, String... args) {
        this.prefix = buildLogPrefix(args);
        this.tag = subsystem;
        this.tagLimiter = new TagLimiter(subsystem);
        // Must follow the tag assignment, because getLevel calls Log.isLoggable with this.tag.
        this.level = getLevel();
    }

    public void debug(String msg, Object... args) {
        // 3 is Log.DEBUG, so with level 8 (no priority enabled) this is false.
        if (isLoggable(3)) {
            Log.d(this.tag, formatMessage(msg, args));
        }
    }

    public void report(String msg, Object... args) {
        x0_2.d(this.tag, formatMessage(msg, args));
    }

    protected String formatMessage(String msg, Object... args) {
        // With no args the text is used verbatim, so a literal % is not parsed as a format
        // specifier.
        String message = args != null && args.length > 0
                ? String.format(Locale.US, msg, args)
                : msg;
        return this.prefix.concat(message);
    }

    public boolean isLoggable(int level) {
        return this.level <= level;
    }

    // Lowest android.util.Log priority enabled for the tag; 8 when none is.
    private int getLevel() {
        int i = 2;
        while (i <= 7 && !Log.isLoggable(this.tag, i)) {
            i++;
        }
        return i;
    }

    private String buildLogPrefix(String[] args) {
        int length = args.length;
        if (length == 0) return "";

        StringBuilder result = new StringBuilder();
        result.append('[');

        // For example, args "a" and "b" yield "[a,b] ".
        for (int i = 0; i < length; i++) {
            String a = args[i];
            if (result.length() > 1) {
                result.append(",");
            }
            result.append(a);
        }

        result.append("] ");

        return result.toString();
    }
}
