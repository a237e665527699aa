/*
 * Answers every call from public fields, with getAllAIDs listing the keys saved by saveCfgFile and
 * attachedReset counting resets. The callback list is copy-on-write, so unregisterCallback can
 * remove inside its own loop and each push iterates over a snapshot.
 */
package com.aldero.dataprovider;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain stand-in for the data provider service app com.aldero.dataprovider and its USB device,
 * which cannot be had here. Whoever plays the device sets the public fields and calls the push
 * methods; the SDK's calls do plain work on that state. The authorization always refuses.
 */
public class StandInService extends IService.Stub {
    public float[] rotation = {0, 0, 0, 0};
    public String icNumber;
    public int platformSerial;
    public int platformBatch;
    public int softwareVersion;
    public String deviceConfig;
    public String vS;
    public String pID;
    public String sig;
    public final Map<String, String> data = new HashMap<>();
    public boolean usbConnected;

    public String aID;
    public String vA;
    public String kA;
    public final Map<String, String> cfgFiles = new HashMap<>();
    public byte[] authInfo;
    public String permissionDigest;
    public int resets;
    public final List<IServiceCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override public boolean hasPermission() {
        return false;
    }

    @Override public Quaternion getQuaternion() {
        Quaternion quaternion = new Quaternion();
        quaternion.setValue(rotation);
        return quaternion;
    }

    @Override public void setApplicationID(String aID_) {
        aID = aID_;
    }

    @Override public String getvS() {
        return vS;
    }

    @Override public String getvA() {
        return vA;
    }

    @Override public String getaID() {
        return aID;
    }

    @Override public String getpID() {
        return pID;
    }

    @Override public String getSig() {
        return sig;
    }

    @Override public boolean updateKey(String vA_, String kA_) {
        vA = vA_;
        kA = kA_;
        return true;
    }

    @Override public boolean saveCfgFile(String aID_, String digest_) {
        cfgFiles.put(aID_, digest_);
        return true;
    }

    @Override public String[] getAllAIDs() {
        return new ArrayList<>(cfgFiles.keySet()).toArray(new String[0]);
    }

    /** Keeps the digest it was sent and always refuses. */
    @Override public boolean permissionObtain(String md5_) throws RemoteException {
        permissionDigest = md5_;
        for (IServiceCallback callback : callbacks) {
            callback.pushPermission(false);
        }
        return false;
    }

    @Override public String getIcNumber() {
        return icNumber;
    }

    @Override public int getPlatformSerial() {
        return platformSerial;
    }

    @Override public int getPlatformBatch() {
        return platformBatch;
    }

    @Override public int getSoftwareVersion() {
        return softwareVersion;
    }

    @Override public String getDeviceConfig() {
        return deviceConfig;
    }

    @Override public String getData(String key_) {
        return data.get(key_);
    }

    @Override public void setAuthInfo(byte[] authInfo_) {
        authInfo = authInfo_;
    }

    @Override public boolean isUsbConnected() {
        return usbConnected;
    }

    @Override public void registerCallback(IServiceCallback callback_) {
        callbacks.add(callback_);
    }

    @Override public void unregisterCallback(IServiceCallback callback_) {
        for (IServiceCallback callback : callbacks) {
            if (callback.asBinder() == callback_.asBinder()) {
                callbacks.remove(callback);
            }
        }
    }

    @Override public void attachedReset() {
        usbConnected = true;
        resets++;
    }

    public void pushKeyEvent(int keyState_, int keyCode_) throws RemoteException {
        for (IServiceCallback callback : callbacks) {
            callback.pushKeyEvent(keyState_, keyCode_);
        }
    }

    public void pushTouchEvent(int eventType_, int value1_, int value2_, int value3_) throws RemoteException {
        for (IServiceCallback callback : callbacks) {
            callback.pushTouchEvent(eventType_, value1_, value2_, value3_);
        }
    }

    public void pushLogicSwitchEvent(int switchValue_) throws RemoteException {
        for (IServiceCallback callback : callbacks) {
            callback.pushLogicSwitchEvent(switchValue_);
        }
    }

    public void pushProblem(int errorCode_) throws RemoteException {
        for (IServiceCallback callback : callbacks) {
            callback.pushProblem(errorCode_);
        }
    }

    public void pushString(String string) throws RemoteException {
        for (IServiceCallback callback : callbacks) {
            callback.pushString(string);
        }
    }
}
