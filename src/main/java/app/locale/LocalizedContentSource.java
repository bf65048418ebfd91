/*
 * Declares a source of locale-specific content: current and fallback content as flows, plus
 * updates that run within a caller-given coroutine scope.
 */
package app.locale;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;

import java.util.Locale;

public interface LocalizedContentSource {
    Flow getCurrentContent();
    void updateContent(Locale locale, String content, CoroutineScope coroutineScope);
    void updateHeader(Locale locale, CoroutineScope coroutineScope);

    Flow getFallbackContent();
}
