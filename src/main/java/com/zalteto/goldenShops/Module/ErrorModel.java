/*
 * Holds one message string in a public field, with no getters.
 */
package com.zalteto.goldenShops.Module;

public class ErrorModel {
    public String message;
}
