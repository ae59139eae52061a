/*
 * Common base of the response classes here, with two read-only strings, value and msg.
 */
package com.brareto.qassim.Models;

public class BaseResponse {

    private String value;
    private String msg;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }
}
