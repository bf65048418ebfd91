package app.locale;

import Oj.M_2;

import Rj.g_2;

import java.util.Locale;

/**
 * Content and header are updated separately, each for a given locale.
 */
public interface LocalizedContentSource {
    g_2 getCurrentContent();
    void updateContent(Locale locale, String content, M_2 coroutineScope);
    void updateHeader(Locale locale, M_2 coroutineScope);

    g_2 getFallbackContent();
}
