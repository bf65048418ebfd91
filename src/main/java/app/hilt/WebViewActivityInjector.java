/*
 * Injection target that supplies dependencies to a WebViewActivity instance.
 */
package app.hilt;

import com.zalririx.androidkit.web.WebViewActivity;

public interface WebViewActivityInjector {
        public void injectWebViewActivity(WebViewActivity activity);
}
