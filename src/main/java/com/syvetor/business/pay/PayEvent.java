/*
 * Carries one payment outcome over the event bus: a ResultCode value, a message and an optional
 * extra string.
 */
package com.syvetor.business.pay;

import unnamed.EventMessage;

public class PayEvent extends EventMessage {

    public int resultCode;
    public String message;
    public String extra;

    public interface ResultCode {
        int SUCCESS = 0;
        int CANCEL = 1;
        int FAIL = 2;
        int OTHER = 3;
    }
}
