/*
 * Event code constants. The key codes 4, 24 and 25 match Android's KeyEvent codes for back, volume
 * up and volume down, and each key uses state 1 for down and 2 for up.
 */
package com.aldero.utils;

public class DvrEventTag {
    // BACK KEY
    public final static int BACK_KEY = 4;
    public final static int BACK_KEY_DOWN = 1;
    public final static int BACK_KEY_UP = 2;

    // VOLUME UP KEY
    public final static int VOLUME_UP_KEY = 24;
    public final static int VOLUME_UP_KEY_DOWN = 1;
    public final static int VOLUME_UP_KEY_UP = 2;

    // VOLUME DOWN KEY
    public final static int VOLUME_DOWN_KEY = 25;
    public final static int VOLUME_DOWN_KEY_DOWN = 1;
    public final static int VOLUME_DOWN_KEY_UP = 2;

    // TOUCH KEY
    public final static int TOUCH_KEY_DOWN = 1;
    public final static int TOUCH_KEY_UP = 2;
    public final static int TOUCH_KEY_MOVE = 4;

    // USB CONNECTION MODE
    public final static int USB_NONE_CONNECTION = 0;
    public final static int USB_HID_CONNECTION = 1;
    public final static int USB_ACCESSORY_CONNECTION = 2;
}
