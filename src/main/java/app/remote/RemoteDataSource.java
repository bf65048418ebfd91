package app.remote;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource {
   /**
    * The result is typed Object, so callers must cast it themselves.
    */
   Object post(String method, String path, String query, Continuation continuation);

   Object set(String key, boolean enabled, Continuation continuation);
}
