/*
 * Checked exception that only forwards a message to Exception.
 */
package com.obbenex.sdk.exception;

public class DkmException extends Exception {

    //定义有参的构造方法
    public DkmException(String msg) {
        //调用超类从定义的方法
        super(msg);

    }
}
