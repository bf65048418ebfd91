// Stands in for Adyen Checkout's Drop-in configuration (Adyen Checkout 5 is not served here).
package com.adyen.checkout.dropin

class DropInConfiguration
