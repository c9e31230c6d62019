/*
 * Checked exception that carries an int error code, usually one of the CODE_ constants, and an
 * optional message. getErrorCode exposes the code, and toString shows both values.
 */
package com.smart.app.jijia.xin.todayVideo.network;

public class NetException extends Exception {

    public static final int CODE_ERROR = 1;
    public static final int CODE_TIMEOUT = 2;
    public static final int CODE_IO_ERR = 3;
    public static final int CODE_BAD_RESPONSE = 4;
    public static final int CODE_JSON_ERROR = 5;

    private int errorCode;
    /**
     * The message is kept here and not passed to Exception, so getMessage returns null and only
     * toString shows it.
     */
    private String msg;

    public NetException(int code) {
        this(code, null);
    }

    public NetException(int code, String msg) {
        this.errorCode = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "NetException{" +
                "errorCode=" + errorCode +
                ", msg='" + msg + '\'' +
                '}';
    }
}
