/*
 * Model contract for fetching articles, with results delivered through a Callback.
 */
package zendesk.support.guide;

import dq.Callback;

import java.util.List;

import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, Callback callback);

    /**
     * Variant scoped to one section item rather than lists of ids.
     */
    void getArticlesForSection(SectionItem sectionItem, String[] labelNames, Callback callback);
}
