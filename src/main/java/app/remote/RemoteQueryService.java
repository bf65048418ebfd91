package app.remote;

import kotlin.coroutines.Continuation;

public interface RemoteQueryService {
   /**
    * The result is typed Object, so callers must cast it themselves.
    */
   Object fetchItem(String query, String id, Continuation continuation);

   Object fetchItems(String id, Continuation continuation);
}
