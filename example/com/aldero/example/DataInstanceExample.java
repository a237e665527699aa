/*
 * Runs the client SDK end to end inside Robolectric against a StandInService that is bound in
 * place of the data provider app. installStandIn writes a small zip as the app's APK and maps the
 * service intent to the given service object. playDevice fills that same object with device
 * values. run then starts the SDK, waits for its permission event, reads values back through the
 * SDK getters, pushes device events and a USB attach broadcast, and stops the SDK. idle follows
 * each step that queues main-looper work, since that work runs only when the looper is idled.
 */
package com.aldero.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.aldero.dataprovider.StandInService;
import com.aldero.otgdatainterface.DataInstance;
import com.aldero.otgdatainterface.EventCallback;
import com.aldero.utils.DataKey;
import com.aldero.utils.DloErrorCode;
import com.aldero.utils.DvrEventTag;
import com.aldero.utils.HandlerMsgTag;
import com.aldero.utils.MD5File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Runs the SDK as an app would, against the stand-in for the data provider service app.
 * Run it with: mvn -q test -Dtest=DataInstanceExample
 */
@RunWith(RobolectricTestRunner.class)
public class DataInstanceExample {
    /**
     * The manifest uses CRLF line ends and ends with a blank line, as the JAR manifest format
     * expects. Its text is plain ASCII, so getBytes gives the same bytes under any default
     * charset, and the MD5 printed in run stays stable.
     */
    public static final byte[] MANIFEST = "Manifest-Version: 1.0\r\nCreated-By: example\r\n\r\n".getBytes();

    /** The app's EventCallback: prints each event and keeps it. */
    public static class Events implements EventCallback {
        public final List<String> list = new ArrayList<>();

        /**
         * Synchronized on the same Events object as await, so notifyAll wakes a waiting await as
         * soon as the event is stored.
         */
        private synchronized void add(String event) {
            System.out.println("event: " + event);
            list.add(event);
            notifyAll();
        }

        /** Waits up to five seconds for an event pushed from another thread. */
        public synchronized void await(String event) throws InterruptedException {
            // Polls in 100 ms waits against a deadline 5000 ms ahead, and wait releases the
            // monitor so add can run meanwhile. On timeout it returns without error, so the caller
            // carries on whether or not the event came.
            long end = System.currentTimeMillis() + 5000;
            while (!list.contains(event) && System.currentTimeMillis() < end) {
                wait(100);
            }
        }

        /**
         * Each event is kept as one string of its kind and numbers, e.g. state 1 and code 24
         * become "key 1 24". await matches these strings exactly.
         */
        @Override public void pushKeyEvent(int keyState_, int keyCode_) { add("key " + keyState_ + " " + keyCode_); }
        @Override public void pushTouchEvent(int eventType_, int value1_, int value2_, int value3_) {
            add("touch " + eventType_ + " " + value1_ + " " + value2_ + " " + value3_);
        }
        @Override public void pushLogicSwitchEvent(int switchValue_) { add("switch " + switchValue_); }
        @Override public void pushSdkConnected(boolean isConnected) { add("connected " + isConnected); }
        @Override public void pushProblem(int errorCode_) { add("problem " + errorCode_); }
        @Override public void pushPermission(boolean hasPermission) { add("permission " + hasPermission); }
        @Override public void pushString(String str) { add("string " + str); }
    }

    /**
     * The host's part: a zip holding META-INF/MANIFEST.MF becomes the app's installed APK, and
     * the stand-in becomes the binder that bindService returns for the SDK's intent.
     */
    public static StandInService installStandIn(Application app, StandInService service) throws IOException {
        // Closing the ZipOutputStream writes the zip's central directory, so the file is a
        // readable zip before sourceDir points to it.
        File apk = File.createTempFile("app", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(MANIFEST);
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        Intent intent = new Intent(HandlerMsgTag.SERVICE_ACTION).setPackage(HandlerMsgTag.SERVICE_PACKAGE_NAME);
        // Robolectric returns the service from bindService only for an intent equal to this one,
        // so the action and package here must match the ones the SDK binds with.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(HandlerMsgTag.SERVICE_PACKAGE_NAME, "Service"), service);
        return service;
    }

    /** The device's part: a rotation and identity on the stand-in. */
    public static StandInService playDevice(StandInService device) {
        // Each component is ±0.5, so the quaternion has unit length: 4 × 0.25 = 1.
        device.rotation = new float[]{0.5f, 0.5f, -0.5f, 0.5f};
        device.icNumber = "IC-0042";
        device.platformSerial = 7;
        device.platformBatch = 3;
        device.softwareVersion = 12;
        device.deviceConfig = "fov=90";
        device.vS = "2.1";
        device.pID = "P-100";
        device.sig = "sig-abc";
        // Kept as strings in the data map; the USB mode is the text "2", not a number.
        device.data.put(DataKey.CALIBRATION_KEY, "CAL-5");
        device.data.put(DataKey.USB_CONNECT_MODE, "2");
        return device;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both helpers return the service they are given, so device is the very object the binder
        // maps to. Later field reads on it show what the SDK sent.
        StandInService device = playDevice(installStandIn(app, new StandInService()));

        Events events = new Events();
        DataInstance sdk = DataInstance.getInstance(app);
        sdk.setEventCallback(events);
        sdk.start();
        // Drains the main looper so that work queued by start runs before the wait begins.
        idle();
        events.await("permission false");
        // Prints the digest the service received next to the MD5 of the manifest bytes, so the two
        // can be compared by eye.
        System.out.println("digest received: " + device.permissionDigest
                + ", MD5 of the manifest: " + MD5File.getMD5String(MANIFEST));
        System.out.println("hasPermission: " + sdk.hasPermission());
        System.out.println("rotation: " + Arrays.toString(sdk.getQuaternion()));
        System.out.println("IC number: " + sdk.getIcNumber() + ", serial: " + sdk.getPlatformSerial()
                + ", batch: " + sdk.getPlatformBatch() + ", software: " + sdk.getSoftwareVersion());
        System.out.println("config: " + sdk.getDeviceConfig() + ", calibration: " + sdk.getCalibrationNumber()
                + ", USB mode: " + sdk.getUsbConnectMode());

        sdk.setaID("app-1");
        System.out.println("aID: " + sdk.getaID() + ", vS: " + sdk.getvS() + ", pID: " + sdk.getpID()
                + ", sig: " + sdk.getSig());
        System.out.println("updateKey: " + sdk.updateKey("3", "key-3") + ", vA: " + sdk.getvA());
        System.out.println("saveCfgFile: " + sdk.saveCfgFile("app-1", "d41d8c") + ", aIDs: "
                + Arrays.toString(sdk.getAllAIDs()));
        // The service's authInfo field is printed next to show what came through the binder.
        sdk.setAuthInfo(new byte[]{1, 2, 3});
        System.out.println("auth info kept: " + Arrays.toString(device.authInfo));

        // Called directly on the device object from the test thread; none of them is awaited, so
        // Events prints them only as they are delivered.
        device.pushKeyEvent(DvrEventTag.VOLUME_UP_KEY_DOWN, DvrEventTag.VOLUME_UP_KEY);
        device.pushTouchEvent(DvrEventTag.TOUCH_KEY_DOWN, 10, 20, 0);
        device.pushLogicSwitchEvent(1);
        device.pushProblem(DloErrorCode.ERROR_GRAVITY);
        device.pushString("hello");

        System.out.println("USB connected before attach: " + sdk.isUsbConnected());
        // sendBroadcast only queues delivery, and idle runs the receivers, so the second
        // isUsbConnected sees the attach.
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        idle();
        System.out.println("USB connected after attach: " + sdk.isUsbConnected());

        // idle after stop lets queued teardown finish before the getters are read again.
        sdk.stop();
        idle();
        System.out.println("after stop: rotation " + Arrays.toString(sdk.getQuaternion()) + ", IC number "
                + sdk.getIcNumber() + ", serial " + sdk.getPlatformSerial() + ", config '"
                + sdk.getDeviceConfig() + "', USB mode " + sdk.getUsbConnectMode() + ", aID "
                + sdk.getaID() + ", USB connected " + sdk.isUsbConnected());
    }
}
