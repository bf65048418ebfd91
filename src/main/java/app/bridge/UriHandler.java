/*
 * Declares a contract for setting a no-argument callback, opening a URL in a Context, closing, and
 * turning a Uri into a JSONObject.
 */
package app.bridge;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * URI Handler
 */
public interface UriHandler {

    void setListener( Function0<Unit> listener );

    void openUrl( Context context, String url );

    void close();

    JSONObject parseJson( Uri uri );
}
