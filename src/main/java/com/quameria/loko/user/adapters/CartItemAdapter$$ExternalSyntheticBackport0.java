/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.quameria.loko.user.adapters;

public final class CartItemAdapter$$ExternalSyntheticBackport0 {}
