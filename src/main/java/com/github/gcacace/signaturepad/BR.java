package com.github.gcacace.signaturepad;

/**
 * Data binding property ids. The same names carry the same ids in com.syletro.driverapp.BR,
 * so an id means the same property in both classes.
 */
public class BR {
  /**
   * Id 0 signals that every bindable property of the object changed, not one field.
   */
  public static final int _all = 0;

  public static final int adding = 1;

  public static final int availabilityDistance = 2;

  public static final int available = 3;

  public static final int cardExpiration = 4;

  public static final int cardHolder = 5;

  public static final int cardNumber = 6;

  public static final int compactTimers = 7;

  public static final int cvv = 8;

  public static final int dialog = 9;

  public static final int displayData = 10;

  public static final int firstLoading = 11;

  public static final int fullDate = 12;

  public static final int isAvailabilty = 13;

  public static final int isExactMatch = 14;

  public static final int isHistory = 15;

  public static final int isPaymentCardSupported = 16;

  public static final int listener = 17;

  public static final int message = 18;

  public static final int reservation = 19;

  public static final int timeDiff = 20;

  public static final int title = 21;

  public static final int vehicle = 22;

  public static final int viewModel = 23;
}
