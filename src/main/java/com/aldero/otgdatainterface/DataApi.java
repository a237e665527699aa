/*
 * Connects an app to a remote IService. start registers a USB attach/detach receiver and binds to
 * the service; once the service connects, its handle is stored, a callback stub is registered and
 * the app's APK digest is sent from a background thread. Most getters forward one call to that
 * handle and return a fixed default (false, null, -1, "unknown", "" or zeros) when the service is
 * unbound or the remote call fails. Events pushed by the service arrive on the stub and are
 * relayed to the optional EventCallback. A service disconnect triggers release, so start must be
 * called again to reconnect.
 */
package com.aldero.otgdatainterface;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.aldero.dataprovider.IService;
import com.aldero.dataprovider.IServiceCallback;
import com.aldero.dataprovider.Quaternion;
import com.aldero.utils.CommonFuncs;
import com.aldero.utils.DataKey;
import com.aldero.utils.HandlerMsgTag;
import com.aldero.utils.MD5File;
import com.aldero.utils.Utils;

import java.io.IOException;

public class DataApi {

    private Context mContext = null;
    /**
     * Null until onServiceConnected runs and again after exitService. Every forwarding method
     * checks it before calling.
     */
    private IService otgService = null;
    private EventCallback mEventCallback = null;

    /**
     * Guards start and stop so bindService and unbindService are not repeated. It holds
     * bindService's result, so a failed bind is retried on the next start.
     */
    private boolean isServiceBind = false;
    /**
     * Guards start and release so the USB receiver is registered and unregistered at most once per
     * start/release pair.
     */
    private boolean isBroadcastReceiver = false;

    public DataApi(Context context) {
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
    }

    public void setEventCallback(EventCallback eventCallback_) {
        if (mEventCallback != null) {
            mEventCallback = null;
        }

        // Replaces any earlier callback; passing null stops event relaying without unbinding.
        mEventCallback = eventCallback_;
    }

    public boolean hasPermission() {
        if (null != otgService) {
            try {
                return otgService.hasPermission();
            } catch (RemoteException e) {
                Log.e("DataApi", "", e);
            }
        }
        return false;
    }

    public float[] getQuaternion() {
        if (null != otgService) {
            try {
                // Returns the quaternion's backing array when present and nonzero. A null result,
                // an all-zero result, no service and a remote failure each return a fresh {0, 0,
                // 0, 0}.
                Quaternion rotation = otgService.getQuaternion();
                if (null != rotation && rotation.isDeviceUsed()){
                    return rotation.getValue();
                }
            } catch (RemoteException e) {
                Log.e("DataApi", "", e);
                return new float[]{0, 0, 0, 0};
            }
        }

        return new float[]{0, 0, 0, 0};
    }

    public void setaID(String aID_) {
        if (null != otgService) {
            try {
                otgService.setApplicationID(aID_);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public String getvS() {
        if (null != otgService) {
            try {
                return otgService.getvS();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getvA() {
        if (null != otgService) {
            try {
                return otgService.getvA();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getaID() {
        if (null != otgService) {
            try {
                return otgService.getaID();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getpID() {
        if (null != otgService) {
            try {
                return otgService.getpID();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getSig() {
        if (null != otgService) {
            try {
                return otgService.getSig();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean updateKey(String vA_, String kA_) {
        if (null != otgService) {
            try {
                return otgService.updateKey(vA_,kA_);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean saveCfgFile(String aID_, String digest_) {
        if (null != otgService) {
            try {
                return otgService.saveCfgFile(aID_,digest_);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String[] getAllAIDs() {
        if (null != otgService) {
            try {
                return otgService.getAllAIDs();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs grantAuthorization on the thread started in onServiceConnected and ignores its boolean
     * result.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            grantAuthorization();
        }
    };

    // Sends the MD5 of this app's APK to the service to obtain permission
    private boolean grantAuthorization(){
        // Returns false when the service is unbound, the context is null, the APK bytes or digest
        // are missing, the file read fails or the remote call fails. Otherwise it returns the
        // service's answer.
        if (null != otgService) {
            try {
                if (mContext == null){
                    Log.d("DataApi", "dataApi mContext == null");
                    return false;
                }
                try {
                    // Reads the whole installed APK into memory, so it runs off the main thread.
                    byte[] bytes = CommonFuncs.getBytes(mContext.getApplicationInfo().sourceDir);
                    if (bytes == null) {
                        return false;
                    }
                    String md5 = MD5File.getMD5String(bytes);
                    if (md5 != null && !md5.isEmpty()) {
                        // Read once, as the main thread may null the field between check and call.
                        IService service = otgService;
                        if (null != service) {
                            return service.permissionObtain(md5);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String getIcNumber() {
        if (null != otgService) {
            try {
                return otgService.getIcNumber();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "unknown";
    }

    public int getPlatformSerial() {
        if (null != otgService) {
            try {
                return otgService.getPlatformSerial();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int getPlatformBatch() {
        if (null != otgService) {
            try {
                return otgService.getPlatformBatch();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int getSoftwareVersion() {
        if (null != otgService) {
            try {
                return otgService.getSoftwareVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public String getDeviceConfig() {
        if (null != otgService) {
            try {
                return otgService.getDeviceConfig();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getCalibrationNumber() {
        if (null != otgService) {
            try {
                // The service returns the calibration value as a keyed string; "" is returned only
                // when unbound or the call fails, while a null from the service passes through.
                return otgService.getData(DataKey.CALIBRATION_KEY);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public int getUsbConnectMode() {
        if (null != otgService) {
            try {
                // The mode arrives as a decimal string. For example "2" yields 2; null, "" or
                // "abc" all fall through to USB_NONE_CONNECTION, the last one after
                // NumberFormatException is caught.
                String mode = otgService.getData(DataKey.USB_CONNECT_MODE);
                if (null != mode && !mode.isEmpty()) {
                    return Integer.parseInt(mode);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return DataKey.USB_NONE_CONNECTION;
    }

    public void setAuthInfo(byte[] authInfo_) {
        if (null != otgService) {
            try {
                otgService.setAuthInfo(authInfo_);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isUsbConnected() {
        if (null != otgService) {
            try {
                return otgService.isUsbConnected();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Binder stub the service calls into. Incoming transactions run on binder threads, and each
     * push is dropped when no EventCallback is set.
     */
    private IServiceCallback mCallback = new IServiceCallback.Stub() {
        @Override public void pushKeyEvent(int keyState_, int keyCode_) throws RemoteException {
            if (null != mEventCallback) {
                mEventCallback.pushKeyEvent(keyState_,keyCode_);
            }
        }

        @Override public void pushTouchEvent(int eventType_, int value1_, int value2_, int value3_) throws RemoteException {
            if (null != mEventCallback) {
                mEventCallback.pushTouchEvent(eventType_, value1_, value2_, value3_);
            }
        }

        @Override public void pushLogicSwitchEvent(int switchValue_) throws RemoteException {
            if (null != mEventCallback) {
                mEventCallback.pushLogicSwitchEvent(switchValue_);
            }
        }

        @Override public void pushProblem(int errorCode_) throws RemoteException {
            if (null != mEventCallback) {
                mEventCallback.pushProblem(errorCode_);
            }
        }

        @Override public void pushPermission(boolean hasPermission) throws RemoteException {
            if (null != mEventCallback) {
                mEventCallback.pushPermission(hasPermission);
            }
        }

        @Override public void pushString(String string) throws RemoteException {
            if (null != mEventCallback) {
                mEventCallback.pushString(string);
            }
        }
    };

    /**
     * Unregisters the stub while the binder may still be reachable, then clears the handle even if
     * unregistering throws. After this every forwarding method returns its default.
     */
    private void exitService() {
        try {
            if (otgService != null) {
                otgService.unregisterCallback(mCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        this.otgService = null;

    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Tears down binding and receiver alike, so a service crash leaves this object stopped
            // until start is called again.
            release();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            otgService = IService.Stub.asInterface(service);
            if (otgService != null) {
                try {
                    // Unregistering before registering means a repeated connection does not ask
                    // the service to add the same stub a second time.
                    otgService.unregisterCallback(mCallback);
                    otgService.registerCallback(mCallback);

                    // The digest work reads a file and makes a remote call, so it runs on a new
                    // thread rather than the main thread that delivers onServiceConnected.
                    // pushSdkConnected(true) is sent right after, before authorization finishes.
                    Thread thread = new Thread(mRunnable);
                    thread.start();

                    if (null != mEventCallback) {
                        mEventCallback.pushSdkConnected(true);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                if (null != mEventCallback) {
                    mEventCallback.pushSdkConnected(false);
                }
            }
        }
    };

    private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Detach actions are also delivered by the filter but match neither test, so only
            // attach events ask the service to reset.
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equalsIgnoreCase(action)
                    || UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equalsIgnoreCase(action)) {
                if (otgService != null) {
                    try {
                        otgService.attachedReset();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Utils.LOG("DataApi.java onReceive ACTION_USB_ACCESSORY_ATTACHED");
                    }
                }
            }
        }
    };

    public void start() {
        synchronized(this) {
            if (!isBroadcastReceiver) {
                isBroadcastReceiver = true;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
                intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
                intentFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
                intentFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
                // Registers with the highest priority in the filter.
                intentFilter.setPriority(Integer.MAX_VALUE);
                mContext.registerReceiver(mUsbReceiver, intentFilter);
            }
            if (!isServiceBind) {
                // Binds explicitly by the interface's class name as action and a fixed package,
                // and BIND_AUTO_CREATE starts the service if it is not running.
                Intent intent = new Intent(IService.class.getName());
                intent.setPackage(HandlerMsgTag.SERVICE_PACKAGE_NAME);
                isServiceBind = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    public void stop() {
        // Runs before unbinding so the stub is unregistered while the connection still exists. It
        // also clears otgService when nothing was bound.
        exitService();
        if (null != mConnection && isServiceBind) {
            if (null != mEventCallback) {
                mEventCallback.pushSdkConnected(false);
            }
            // An explicit unbind does not trigger onServiceDisconnected, so the disconnected
            // notification is pushed by hand just before.
            mContext.unbindService(mConnection);
            isServiceBind = false;
        }
    }

    public void release() {
        stop();
        // Unlike stop, this also removes the USB receiver; afterwards start registers it and binds
        // again from scratch.
        if (null != mUsbReceiver && isBroadcastReceiver){
            mContext.unregisterReceiver(mUsbReceiver);
            isBroadcastReceiver = false;
        }
    }
}
