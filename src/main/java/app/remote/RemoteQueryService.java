package app.remote;

import ji.d_2;

public interface RemoteQueryService {
   /**
    * The result is typed Object, so callers must cast it themselves.
    */
   Object fetchItem(String query, String id, d_2 continuation);

   Object fetchItems(String id, d_2 continuation);
}
