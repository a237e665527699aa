/*
 * Listener for device key, touch, switch, connection, problem, permission and string events;
 * DataInstance both implements and forwards it.
 */
package com.aldero.otgdatainterface;

public interface EventCallback {
    void pushKeyEvent(int keyState_, int keyCode_);
    void pushTouchEvent(int eventType_, int value1_, int value2_, int value3_);
    void pushLogicSwitchEvent(int  switchValue_);
    void pushSdkConnected(boolean isConnected);
    void pushProblem(int errorCode_);
    void pushPermission(boolean hasPermission);
    void pushString(String str);
}
