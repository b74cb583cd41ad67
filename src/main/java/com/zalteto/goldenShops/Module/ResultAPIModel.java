/*
 * Envelope of each API answer: a status flag, a message, and data typed by T.
 */
package com.zalteto.goldenShops.Module;

public class ResultAPIModel<T> {
    public boolean status;
    public String msg;
    public T data;
}
