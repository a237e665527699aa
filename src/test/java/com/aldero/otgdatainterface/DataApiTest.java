/*
 * Checks that a DataApi that was never started, and so never bound, answers every getter with its
 * fallback and raises no events.
 */
package com.aldero.otgdatainterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.aldero.example.DataInstanceExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataApiTest {

    @Test
    public void unboundCallsFallBackAndSendNothing() {
        DataApi api = new DataApi(RuntimeEnvironment.getApplication());
        DataInstanceExample.Events events = new DataInstanceExample.Events();
        api.setEventCallback(events);
        api.setaID("app-1");
        api.setAuthInfo(new byte[]{1});
        // The double space is an empty device config joined directly to an empty calibration
        // number. The usb connect mode falls back to 0 and every boolean to false.
        assertEquals("unknown -1 -1 -1  0 false false false false", api.getIcNumber() + " "
                + api.getPlatformSerial() + " " + api.getPlatformBatch() + " " + api.getSoftwareVersion() + " "
                + api.getDeviceConfig() + api.getCalibrationNumber() + " " + api.getUsbConnectMode() + " "
                + api.isUsbConnected() + " " + api.hasPermission() + " " + api.updateKey("1", "k") + " "
                + api.saveCfgFile("app-1", "d"));
        // String getters fall back to null, which concatenation prints as null.
        assertEquals("null null null null null", api.getaID() + " " + api.getvS() + " " + api.getvA() + " "
                + api.getpID() + " " + api.getSig());
        assertNull(api.getAllAIDs());
        assertArrayEquals(new float[]{0, 0, 0, 0}, api.getQuaternion(), 0);
        api.stop();
        // Neither the setters nor stop produced an event.
        assertEquals(0, events.list.size());
    }
}
