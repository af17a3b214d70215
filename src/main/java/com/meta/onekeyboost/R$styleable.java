package com.meta.onekeyboost;

/**
 * Attribute id arrays. Callers read values by position, so entry order must stay fixed.
 */
public final class R$styleable {
  public static final int[] singleAttrs = {
    16842948
  };

  public static final int[] customAttrs = {
  2130969455
  };

  public static final int[] pairAttrs = {
  16843033,
16843087
  };
}
