package com.aldero.otgdatainterface;

import static com.aldero.example.DataInstanceExample.MANIFEST;
import static com.aldero.example.DataInstanceExample.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.aldero.dataprovider.StandInService;
import com.aldero.example.DataInstanceExample;
import com.aldero.utils.DataKey;
import com.aldero.utils.MD5File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataInstanceTest {
    private Application app;
    private StandInService device;
    /**
     * Assigned at declaration, so JUnit's new instance per test gives each test an empty list.
     */
    private DataInstanceExample.Events events = new DataInstanceExample.Events();
    private DataInstance sdk;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // installStandIn returns the service the SDK binds to, which the tests then read and drive
        // as the device.
        device = DataInstanceExample.installStandIn(app, new StandInService());
        sdk = DataInstance.getInstance(app);
        sdk.setEventCallback(events);
        sdk.start();
        idle();
        // Authorization runs on its own thread; waiting for it keeps its event in this test.
        events.await("permission false");
    }

    @After
    public void stop() {
        sdk.stop();
    }

    @Test
    public void startConnectsAndRegistersTheCallback() throws Exception {
        assertTrue(events.list.contains("connected true"));
        // Exactly one callback, because the SDK registered itself once on connecting.
        assertEquals(1, device.callbacks.size());
        // A new context, as after rotation, replaces the connection rather than adding a second.
        events.list.clear();
        sdk = DataInstance.getInstance(new ContextWrapper(app));
        sdk.start();
        idle();
        events.await("permission false");
        // Still one, so starting from the new context dropped the old registration instead of
        // adding another.
        assertEquals(1, device.callbacks.size());
    }

    @Test
    public void authorizationSendsTheManifestDigestAndIsRefused() {
        assertTrue(events.list.contains("permission false"));
        // The digest sent is the MD5 of the example's MANIFEST bytes, as MD5File computes it.
        assertEquals(MD5File.getMD5String(MANIFEST), device.permissionDigest);
        assertFalse(sdk.hasPermission());
    }

    @Test
    public void rotationIsTheDevicesOrZeros() {
        assertArrayEquals(new float[]{0, 0, 0, 0}, sdk.getQuaternion(), 0);
        DataInstanceExample.playDevice(device);
        assertArrayEquals(new float[]{0.5f, 0.5f, -0.5f, 0.5f}, sdk.getQuaternion(), 0);
    }

    @Test
    public void deviceInformation() {
        DataInstanceExample.playDevice(device).usbConnected = true;
        // The 2 is the usb connect mode, read through the device's data map as the next lines
        // show. The true is the usbConnected set above.
        assertEquals("IC-0042 7 3 12 fov=90 CAL-5 2 true", sdk.getIcNumber() + " " + sdk.getPlatformSerial() + " "
                + sdk.getPlatformBatch() + " " + sdk.getSoftwareVersion() + " " + sdk.getDeviceConfig() + " "
                + sdk.getCalibrationNumber() + " " + sdk.getUsbConnectMode() + " " + sdk.isUsbConnected());
        device.data.put(DataKey.USB_CONNECT_MODE, "hid");
        // A value that is not a number, such as hid, gives 0.
        assertEquals(0, sdk.getUsbConnectMode());
    }

    @Test
    public void identityAndKeys() {
        DataInstanceExample.playDevice(device);
        sdk.setaID("app-1");
        assertTrue(sdk.updateKey("3", "key-3"));
        assertTrue(sdk.saveCfgFile("app-1", "digest"));
        sdk.setAuthInfo(new byte[]{1, 2});
        assertEquals("app-1 2.1 3 P-100 sig-abc [app-1]", sdk.getaID() + " " + sdk.getvS() + " " + sdk.getvA() + " "
                + sdk.getpID() + " " + sdk.getSig() + " " + Arrays.toString(sdk.getAllAIDs()));
        // kA and the saved digest have no getter on the SDK, so they are read on the device.
        assertEquals("key-3 digest", device.kA + " " + device.cfgFiles.get("app-1"));
        assertArrayEquals(new byte[]{1, 2}, device.authInfo);
    }

    @Test
    public void deviceEventsReachTheApp() throws Exception {
        device.pushKeyEvent(1, 24);
        device.pushTouchEvent(4, 10, 20, 30);
        device.pushLogicSwitchEvent(1);
        device.pushProblem(2);
        device.pushString("hello");
        // This uses containsAll rather than equals because the list already holds the connection
        // and permission events from setup.
        assertTrue(events.list.containsAll(Arrays.asList(
                "key 1 24", "touch 4 10 20 30", "switch 1", "problem 2", "string hello")));
    }

    @Test
    public void onlyUsbAttachResetsTheService() {
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        idle();
        // A detach does not call attachedReset.
        assertEquals(0, device.resets);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED));
        idle();
        // Each attach broadcast, for a device or an accessory, calls attachedReset once, and
        // attachedReset also sets usbConnected.
        assertEquals(2, device.resets);
        assertTrue(sdk.isUsbConnected());
    }

    @Test
    public void stopDisconnectsAndGettersFallBack() {
        DataInstanceExample.playDevice(device);
        sdk.stop();
        idle();
        assertEquals("connected false", events.list.get(events.list.size() - 1));
        // stop also unregistered the SDK's callback from the service.
        assertTrue(device.callbacks.isEmpty());
        // Although the device was played, every getter now gives the same fallback values as an
        // unbound DataApi.
        assertEquals("unknown -1 -1 -1  0 false false", sdk.getIcNumber() + " " + sdk.getPlatformSerial() + " "
                + sdk.getPlatformBatch() + " " + sdk.getSoftwareVersion() + " " + sdk.getDeviceConfig()
                + sdk.getCalibrationNumber() + " " + sdk.getUsbConnectMode() + " " + sdk.isUsbConnected()
                + " " + sdk.hasPermission());
        assertNull(sdk.getaID());
        assertNull(sdk.getAllAIDs());
        assertArrayEquals(new float[]{0, 0, 0, 0}, sdk.getQuaternion(), 0);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        idle();
        // No reset after stop, so USB broadcasts no longer reach the service.
        assertEquals(0, device.resets);
    }
}
