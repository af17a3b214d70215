/*
 * Declares an empty final class; it holds no mipmap IDs.
 */
package com.meta.onekeyboost;

public final class R$mipmap {
}
