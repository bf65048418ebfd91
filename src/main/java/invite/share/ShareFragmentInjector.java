package invite.share;

/**
 * Hilt's injector of PromoCodeShareFragment, which the generated fragment component implements.
 */
public interface ShareFragmentInjector {
  void injectPromoCodeShareFragment(PromoCodeShareFragment fragment);
}
