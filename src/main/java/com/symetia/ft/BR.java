package com.symetia.ft;

public class BR {
  public static final int _all = 0;

  public static final int entity = 1;

  public static final int inDownloadingLable = 2;

  public static final int indexClicked = 3;

  public static final int isNoConnectedDevice = 4;

  public static final int item = 5;

  public static final int showBottomLayout = 6;
}
