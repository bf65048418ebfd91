package com.zalririx.common;

/**
 * The data-binding variable ids of the app's layouts, as the data-binding processor numbers them:
 * _all is 0, the others follow in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int dateInputData = 1;

  public static final int feedbackUiModel = 2;

  public static final int fragment = 3;

  public static final int host = 4;

  public static final int item = 5;

  public static final int loading = 6;

  public static final int model = 7;

  public static final int state = 8;

  public static final int text = 9;

  public static final int title = 10;

  public static final int uiModel = 11;

  public static final int value = 12;

  public static final int viewModel = 13;
}
