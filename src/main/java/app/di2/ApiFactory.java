/*
 * Static provider helper that asks AppModule to build the auth-headers interceptor from the
 * request builder, language provider and app info, rejecting a null result.
 */
package app.di2;

import app.api.AuthHeadersInterceptor;
import app.locale2.AcceptLanguageProvider;
import app.sdkconfig.AppInfoRepository;

import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder;

public abstract class ApiFactory implements dagger.internal.Factory {
  public static AuthHeadersInterceptor proxyProvideRequestInterceptor(AppModule instance,
      ZalririxApiRequestBuilder apiRequestBuilder,
      AcceptLanguageProvider defaultAcceptLanguage, AppInfoRepository appInfoRepository) {
    // checkNotNullFromProvides throws if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRequestInterceptor(apiRequestBuilder, defaultAcceptLanguage, appInfoRepository));
  }
}
