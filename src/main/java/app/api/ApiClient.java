/*
 * Declares a callback-based request contract. Its methods return nothing, and each one takes
 * RequestArgs plus a callback. fetch, fetchPaged, get and post also take a Class, and get and post
 * also take a request body. ResultCallback reports either an entity or an ErrorDescription, and
 * PagedResultCallback reports either a PagedContainer or an ErrorDescription.
 */
package app.api;

import com.zalririx.common.utils.ErrorDescription;
import com.zalririx.sdk.api.domains.PagedContainer;

public interface ApiClient {
    void cancel(RequestArgs requestArgs, ResultCallback resultCallback);
    void fetch(RequestArgs requestArgs, Class<?> cls, ResultCallback resultCallback);
    void fetchPaged(RequestArgs requestArgs, Class<?> cls, PagedResultCallback pagedResultCallback);
    void get(RequestArgs requestArgs, Object requestBody, Class<?> cls, ResultCallback resultCallback);
    void post(RequestArgs requestArgs, Object requestBody, Class<?> cls, ResultCallback resultCallback);

    public interface PagedResultCallback {
        void onError(ErrorDescription description);
        void onPageLoaded(PagedContainer pagedContainer);
    }

    public interface ResultCallback {
        void onError(ErrorDescription description);
        void onSuccess(Object entity);
    }
}
