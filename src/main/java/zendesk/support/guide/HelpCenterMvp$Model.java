/*
 * Model contract to load settings and run filtered searches, each reporting its results through a
 * Callback.
 */
package zendesk.support.guide;

import dq.Callback;

import java.util.List;

public interface HelpCenterMvp$Model {
    void getSettings(Callback callback);

    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, Callback callback);
}
