/*
 * Holds one shared front object per Android Context that wraps a DataApi. getInstance builds or
 * reuses it, and init swaps in a fresh DataApi and registers the instance as that DataApi's event
 * callback. Every query method delegates to that DataApi, or returns a fixed fallback when it is
 * null. Device events arrive through the EventCallback methods and are passed on to one static
 * listener set with setEventCallback. The instance, context and DataApi are all static, so start
 * and stop act on state shared by every caller.
 */
package com.aldero.otgdatainterface;

import android.content.Context;
import android.util.Log;

import com.aldero.utils.DataKey;

import java.util.Timer;

public class DataInstance implements EventCallback {
    private static DataInstance mInstance = null;
    private static Context mContext = null;
    /**
     * Static, so it outlives any single DataInstance; init releases the previous one before
     * replacing it, and stop sets it to null, after which every delegating method takes its
     * fallback branch.
     */
    private static DataApi mDataApi = null;

    /**
     * Static, so a listener set once keeps receiving events after getInstance or start builds a
     * new instance, because each new instance forwards to this same field.
     */
    private static EventCallback mEventCallback = null;

    // for Touch callback
    private int mTouchDownEventType = 0;
    private int mTouchDownValue1 = 0;
    private int mTouchDownValue2 = 0;
    private int mTouchDownValue3 = 0;

    private int mTouchUpEventType = 0;
    private int mTouchUpValue1 = 0;
    private int mTouchUpValue2 = 0;
    private int mTouchUpValue3 = 0;
    private Timer mTouchDownTimer = null;
    private Timer mTouchUpTimer = null;

    private boolean isStart = false;

    private DataInstance(Context context) {
        init(context);
    }

    /**
     * Builds a new instance on the first call, whenever a different Context object is passed
     * (compared by reference, not equals), or after stop has cleared mInstance; otherwise returns
     * the cached one. Each rebuild runs init, so the old DataApi is released.
     */
    public static DataInstance getInstance(Context context) {
        if (null == mContext || mContext != context) {
            if (null == mContext)
                Log.d("devtag", "DataInstance.java getInstance() ((null == mContext)");
            else if (mContext != context)
                Log.d("devtag", "DataInstance.java getInstance() (mContext != context)");
            mInstance = new DataInstance(context);
        }

        if (null == mInstance) {
            Log.d("devtag", "DataInstance.java getInstance() (null == mInstance)");
            mInstance = new DataInstance(context);
        }

        return mInstance;
    }

    private void init(Context context) {
        mContext = context;
        // A new context replaces the DataApi, so the old one must let go of its service first.
        if (null != mDataApi)
            mDataApi.release();
        mDataApi = new DataApi(mContext);
        mDataApi.setEventCallback(this);
    }

    public void setEventCallback(EventCallback eventCallback_) {
        mEventCallback = eventCallback_;
    }

    public void start() {
        // stop runs first, releasing the DataApi and clearing mInstance, so each start begins with
        // a fresh DataApi.
        stop();

        // Because stop just cleared mInstance, this branch always runs. The new instance's
        // constructor assigns the DataApi that the next line starts, and that DataApi reports to
        // the new instance rather than to this one.
        if (null == mInstance)
            mInstance = new DataInstance(mContext);

        mDataApi.start();
        if (!isStart)
            isStart = true;
    }

    /**
     * Clears the shared state without checking that start ran; a second call finds everything
     * already cleared and does nothing.
     */
    public void stop() {
        if (isStart)
            isStart = false;
        if (null != mDataApi) {
            mDataApi.release();
            mDataApi = null;
        }
        if (null != mInstance)
            mInstance = null;
    }

    public boolean hasPermission() {
        if (null != mDataApi) {
            return mDataApi.hasPermission();
        } else
            return false;
    }

    /**
     * Returns four zeros while no DataApi exists, so a caller gets a four-element array even
     * before start.
     */
    public float[] getQuaternion() {
        if (null != mDataApi) {
            return mDataApi.getQuaternion();
        } else
            return new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    }

    public void setaID(String aID_) {
        if (null != mDataApi)
            mDataApi.setaID(aID_);
    }

    public String getvA() {
        if (null != mDataApi) {
            return mDataApi.getvA();
        } else
            return null;
    }

    public String getvS() {
        if (null != mDataApi) {
            return mDataApi.getvS();
        } else
            return null;
    }

    public String getaID() {
        if (null != mDataApi) {
            return mDataApi.getaID();
        } else
            return null;
    }

    public String getpID() {
        if (null != mDataApi) {
            return mDataApi.getpID();
        } else
            return null;
    }

    public String getSig() {
        if (null != mDataApi) {
            return mDataApi.getSig();
        } else
            return null;
    }

    public boolean updateKey(String vA_, String kA_) {
        if (null != mDataApi) {
            return mDataApi.updateKey(vA_, kA_);
        } else
            return false;
    }

    public boolean saveCfgFile(String aID_, String digest_) {
        if (null != mDataApi) {
            return mDataApi.saveCfgFile(aID_, digest_);
        } else
            return false;
    }

    public String[] getAllAIDs() {
        if (null != mDataApi) {
            return mDataApi.getAllAIDs();
        } else
            return null;
    }

    /**
     * Fallbacks differ by method: "unknown" here, -1 for the numeric getters below, an empty
     * string for the config and calibration getters, and null for the other string getters.
     */
    public String getIcNumber() {
        if (null != mDataApi) {
            return mDataApi.getIcNumber();
        } else
            return "unknown";
    }

    public int getPlatformSerial() {
        if (null != mDataApi) {
            return mDataApi.getPlatformSerial();
        } else
            return -1;
    }

    public int getPlatformBatch() {
        if (null != mDataApi) {
            return mDataApi.getPlatformBatch();
        } else
            return -1;
    }

    public int getSoftwareVersion() {
        if (null != mDataApi) {
            return mDataApi.getSoftwareVersion();
        } else
            return -1;
    }

    public String getDeviceConfig() {
        if (null != mDataApi) {
            return mDataApi.getDeviceConfig();
        } else
            return "";
    }

    public String getCalibrationNumber() {
        if (null != mDataApi) {
            return mDataApi.getCalibrationNumber();
        } else
            return "";
    }

    /**
     * Falls back to DataKey.USB_NONE_CONNECTION, value 0, when there is no DataApi.
     */
    public int getUsbConnectMode() {
        if (null != mDataApi) {
            return mDataApi.getUsbConnectMode();
        } else
            return DataKey.USB_NONE_CONNECTION;
    }

    public void setAuthInfo(byte[] authInfo_) {
        if (null != mDataApi)
            mDataApi.setAuthInfo(authInfo_);
    }

    public boolean isUsbConnected() {
        if (null != mDataApi)
            return mDataApi.isUsbConnected();
        else
            return false;
    }

    /**
     * Each push method forwards to the static listener and drops the event if none is set.
     */
    @Override
    public void pushKeyEvent(int keyState_, int keyCode_) {
        if (null != mEventCallback)
            mEventCallback.pushKeyEvent(keyState_, keyCode_);
    }

    @Override
    public void pushTouchEvent(int eventType_, int value1_, int value2_, int value3_) {
        // Only touch forwarding locks on this instance, so touches pushed from two threads are
        // delivered one at a time; the other push methods take no lock.
        synchronized(this) {
            if (null != mEventCallback)
                mEventCallback.pushTouchEvent(eventType_, value1_, value2_, value3_);
        }
    }

    @Override
    public void pushLogicSwitchEvent(int switchValue_) {
        if (null != mEventCallback)
            mEventCallback.pushLogicSwitchEvent(switchValue_);
    }

    @Override
    public void pushSdkConnected(boolean isConnected) {
        if (null != mEventCallback)
            mEventCallback.pushSdkConnected(isConnected);
    }

    @Override
    public void pushProblem(int errorCode_) {
        if (null != mEventCallback)
            mEventCallback.pushProblem(errorCode_);
    }

    @Override
    public void pushPermission(boolean hasPermission) {
        if (null != mEventCallback)
            mEventCallback.pushPermission(hasPermission);
    }

    @Override
    public void pushString(String string) {
        if (null != mEventCallback)
            mEventCallback.pushString(string);
    }
}
