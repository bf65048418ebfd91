/*
 * Each field is a compile-time constant int, so Java inlines its value into every class that reads
 * it. A class that read an old number keeps that number until it is recompiled. anyChange is a
 * constant expression too and is inlined the same way.
 */
package com.zalririx.common;

/**
 * The data-binding variable ids of the app's layouts, as the data-binding processor numbers them:
 * _all is 0, the others follow in alphabetical order.
 */
public class BR {
  /**
   * Zero is the id for every property at once. anyChange shares it, so the two names always refer
   * to the same value.
   */
  public static final int _all = 0;

  // the bindings' change handlers name _all (any property changed) so
  public static final int anyChange = _all;

  /**
   * No field holds 1. The alphabetical run starts here at 2 and ends at viewModel with 45, which
   * makes 44 named variables.
   */
  public static final int checkIn = 2;

  public static final int communitiesViewModel = 3;

  public static final int companionsViewModel = 4;

  public static final int country = 5;

  public static final int data = 6;

  public static final int dataId = 7;

  public static final int dateInputData = 8;

  public static final int feedbackUiModel = 9;

  public static final int feedbackViewModel = 10;

  public static final int fragment = 11;

  public static final int host = 12;

  public static final int injector = 13;

  public static final int intermediate = 14;

  public static final int item = 15;

  public static final int itemModel = 16;

  public static final int journeyDetails = 17;

  public static final int journeyFragment = 18;

  public static final int journeyState = 19;

  public static final int legalDocuments = 20;

  public static final int loading = 21;

  public static final int mitaVioViewModel = 22;

  public static final int model = 23;

  public static final int modelId = 24;

  public static final int models = 25;

  public static final int observable = 26;

  public static final int presenter = 27;

  public static final int priceItems = 28;

  public static final int pricesDetails = 29;

  public static final int pricesState = 30;

  public static final int promoCode = 31;

  public static final int promoViewModel = 32;

  public static final int regionSettingsViewModel = 33;

  public static final int snack = 34;

  public static final int state = 35;

  public static final int text = 36;

  public static final int ticket = 37;

  public static final int ticketModel = 38;

  public static final int title = 39;

  public static final int toggle = 40;

  public static final int travel = 41;

  public static final int uiModel = 42;

  public static final int userDetails = 43;

  public static final int value = 44;

  /**
   * viewModel sorts last, so it has the highest id. Ids run from 2 to 45 with no gap.
   */
  public static final int viewModel = 45;
}
