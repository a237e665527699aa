/*
 * Names the data provider service's package and action, and the handler message codes 50 to 54 for
 * the key, touch, switch, end and origins callbacks.
 */
package com.aldero.utils;

public class HandlerMsgTag {
    public static final String SERVICE_PACKAGE_NAME = "com.aldero.dataprovider";
    public static final String SERVICE_ACTION = "com.aldero.dataprovider.IService";

    /** Handler Message */
    public static final int KEY_CALLBACK = 50;
    public static final int TOUCH_CALLBACK = 51;
    public static final int LOGIC_SWITCH_CALLBACK = 52;
    public static final int END_CALLBACK = 53;
    public static final int ORIGINS_CALLBACK = 54;
}
