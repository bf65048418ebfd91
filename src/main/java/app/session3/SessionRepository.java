/*
 * Declares three factories, each returning a SearchSession: from an organisation and sorting
 * string, from task ids, or from search text with tours.
 */
package app.session3;

import java.util.List;

import app.search.SearchSession;

public interface SessionRepository {

    SearchSession createSession(String organisationId, String sortingString);

    SearchSession createSessionForItems(List taskIds);

    SearchSession createSessionWithOptions(String searchString, List tourIds, String organisationId);
}
