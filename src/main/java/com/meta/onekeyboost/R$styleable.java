/*
 * Holds attribute ID arrays, where an element's position is that attribute's index.
 */
package com.meta.onekeyboost;

public final class R$styleable {
  public static final int[] OptDashView = {
    android.R.attr.orientation
  };

  public static final int[] customAttrs = {
    2130969455
  };

  /**
   * Index 0 is src and index 1 is text.
   */
  public static final int[] OptStatusView = {
    android.R.attr.src,
    android.R.attr.text
  };
}
