/*
 * Checks that every IService and IServiceCallback method keeps its arguments and results when the
 * call goes through the generated Proxy. Each Stub here returns null from queryLocalInterface, so
 * asInterface wraps its binder in a Proxy that marshals the call into a transaction. The Stub then
 * unpacks that transaction on the other side.
 */
package com.aldero.dataprovider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.IInterface;

import com.aldero.example.DataInstanceExample;
import com.aldero.utils.DataKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Calls through each Proxy to a Stub whose binder is not local, as between two processes. */
@RunWith(RobolectricTestRunner.class)
public class ProxyTest {

    @Test
    public void serviceCallsCrossTheWireIntact() throws Exception {
        // The override is what makes this binder look remote. The expected values below that no
        // setter supplies come from playDevice.
        StandInService device = DataInstanceExample.playDevice(new StandInService() {
            @Override public IInterface queryLocalInterface(String descriptor) {
                return null;
            }
        });
        IService proxy = IService.Stub.asInterface(device);
        assertNotSame(device, proxy);

        proxy.setApplicationID("app-1");
        assertTrue(proxy.updateKey("3", "key-3"));
        assertTrue(proxy.saveCfgFile("app-1", "digest"));
        proxy.setAuthInfo(new byte[]{1, 2});
        proxy.attachedReset();
        // A delta of 0 demands exact floats, so the quaternion must cross the parcel unchanged.
        assertArrayEquals(new float[]{0.5f, 0.5f, -0.5f, 0.5f}, proxy.getQuaternion().getValue(), 0);
        // From the calls above come app-1 from setApplicationID, 3 from updateKey and [app-1] as
        // the only saveCfgFile key. The true comes from attachedReset, which sets usbConnected.
        assertEquals("app-1 2.1 3 P-100 sig-abc [app-1] IC-0042 7 3 12 fov=90 CAL-5 true", proxy.getaID() + " "
                + proxy.getvS() + " " + proxy.getvA() + " " + proxy.getpID() + " " + proxy.getSig() + " "
                + Arrays.toString(proxy.getAllAIDs()) + " " + proxy.getIcNumber() + " "
                + proxy.getPlatformSerial() + " " + proxy.getPlatformBatch() + " " + proxy.getSoftwareVersion()
                + " " + proxy.getDeviceConfig() + " " + proxy.getData(DataKey.CALIBRATION_KEY) + " "
                + proxy.isUsbConnected());
        assertEquals("key-3", device.kA);
        assertArrayEquals(new byte[]{1, 2}, device.authInfo);

        DataInstanceExample.Events events = new DataInstanceExample.Events();
        IServiceCallback callback = recorder(events);
        proxy.registerCallback(callback);
        // The callback crossed as a binder, so the service side holds a Proxy rather than the same
        // object, but its asBinder still gives the original binder.
        assertSame(callback.asBinder(), device.callbacks.get(0).asBinder());
        assertFalse(proxy.permissionObtain("0ab1"));
        assertFalse(proxy.hasPermission());
        assertEquals("0ab1", device.permissionDigest);
        assertEquals(Arrays.asList("permission false"), events.list);
        proxy.unregisterCallback(callback);
        assertTrue(device.callbacks.isEmpty());
    }

    @Test
    public void callbackCallsCrossTheWireIntact() throws Exception {
        DataInstanceExample.Events events = new DataInstanceExample.Events();
        IServiceCallback stub = recorder(events);
        // Wraps the stub's own binder, so each push below is marshaled, including a negative value
        // and a null string.
        IServiceCallback proxy = IServiceCallback.Stub.asInterface(stub.asBinder());
        assertNotSame(stub, proxy);
        proxy.pushKeyEvent(2, 25);
        proxy.pushTouchEvent(4, -1, 20, 30);
        proxy.pushLogicSwitchEvent(1);
        proxy.pushProblem(3);
        proxy.pushPermission(true);
        proxy.pushString(null);
        assertEquals(Arrays.asList("key 2 25", "touch 4 -1 20 30", "switch 1", "problem 3", "permission true",
                "string null"), events.list);
    }

    /** An app's callback whose binder is not local, so calls to it go through its Proxy. */
    private static IServiceCallback recorder(DataInstanceExample.Events events) {
        // Each method forwards to Events, which records one text line per call.
        return new IServiceCallback.Stub() {
            @Override public IInterface queryLocalInterface(String descriptor) {
                return null;
            }
            @Override public void pushKeyEvent(int keyState_, int keyCode_) { events.pushKeyEvent(keyState_, keyCode_); }
            @Override public void pushTouchEvent(int eventType_, int value1_, int value2_, int value3_) {
                events.pushTouchEvent(eventType_, value1_, value2_, value3_);
            }
            @Override public void pushLogicSwitchEvent(int switchValue_) { events.pushLogicSwitchEvent(switchValue_); }
            @Override public void pushProblem(int errorCode_) { events.pushProblem(errorCode_); }
            @Override public void pushPermission(boolean hasPermission) { events.pushPermission(hasPermission); }
            @Override public void pushString(String string) { events.pushString(string); }
        };
    }
}
