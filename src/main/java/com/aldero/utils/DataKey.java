/*
 * String key names and USB connection mode codes; DataInstance returns USB_NONE_CONNECTION when it
 * has no DataApi.
 */
package com.aldero.utils;

public class DataKey {
    public static final String CALIBRATION_KEY = "calibration_key";
    public static final String USB_CONNECT_MODE = "usb_connect_mode";

    public static final int USB_NONE_CONNECTION = 0;
    public static final int USB_HID_CONNECTION = 1;
    public static final int USB_ACCESSORY_CONNECTION = 2;
}
