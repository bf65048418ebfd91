package app.locale;

import kotlinx.coroutines.CoroutineScope;

import Rj.g_2;

import java.util.Locale;

/**
 * Content and header are updated separately, each for a given locale.
 */
public interface LocalizedContentSource {
    g_2 getCurrentContent();
    void updateContent(Locale locale, String content, CoroutineScope coroutineScope);
    void updateHeader(Locale locale, CoroutineScope coroutineScope);

    g_2 getFallbackContent();
}
