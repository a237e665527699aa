/*
 * Numeric codes for geomagnetic, gravity and angular sensor errors.
 */
package com.aldero.utils;

public class DloErrorCode {
    public final static int ERROR_GEOMAGNETIC = 0x01;
    public final static int ERROR_GRAVITY     = 0X02;
    public final static int ERROR_ANGULAR     = 0X03;
}
