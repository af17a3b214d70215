/*
 * Empty class; DataBinderMapperImpl reads layout IDs from the imported R instead.
 */
package com.meta.onekeyboost;

public final class R$layout {
}
