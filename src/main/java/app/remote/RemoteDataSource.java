package app.remote;

import ji.d_2;

public interface RemoteDataSource {
   /**
    * The result is typed Object, so callers must cast it themselves.
    */
   Object post(String method, String path, String query, d_2 continuation);

   Object set(String key, boolean enabled, d_2 continuation);
}
