// Data-binding compiler output (the compiler is not run here), written by hand in its form: the
// ids of the layout variables, in the order it numbers them (_all = 0, then by name). The
// *BindingImpl classes in databinding/ use these numbers in setVariable and notifyPropertyChanged.
package com.symetia.ft;

/**
 * The values are compile-time constants, so they are copied into the binding classes when those
 * compile; changing or reordering a number here means rebuilding those classes, or setVariable and
 * notifyPropertyChanged will match the wrong variable.
 */
public class BR {
  public static final int _all = 0;

  public static final int entity = 1;

  public static final int inDownloadingLable = 2;

  public static final int indexClicked = 3;

  public static final int isNoConnectedDevice = 4;

  public static final int item = 5;

  public static final int showBottomLayout = 6;
}
