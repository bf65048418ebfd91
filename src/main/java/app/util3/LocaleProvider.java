/*
 * Interface through which a caller reads a locale, a country code, a checkout style, a payment
 * type, an amount and an enabled flag.
 */
package app.util3;

import com.adyen.checkout.components.core.Amount;

import app.callbacks.ComponentStyle;

import java.util.Locale;

public interface LocaleProvider {
  Locale getLocale();

  String getCountryCode();

  ComponentStyle getCheckoutConfig();

  PositionMonitorRegistration getPaymentMethodType();

  boolean isEnabled();

  Amount getAmount();
}
