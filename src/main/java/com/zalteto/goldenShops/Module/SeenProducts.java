/*
 * A ProductHome under its own name, adding no fields; SummerOffer lists it.
 */
package com.zalteto.goldenShops.Module;

public class SeenProducts extends ProductHome {
}
