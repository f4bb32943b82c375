/*
 * Starts the stub server and marks external storage as mounted under Robolectric. It then checks
 * that the stored key appears as a system property, and that once the property is cleared the key
 * still reads back the same value.
 */
package com.alipay.security.mobile.module.c;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {

    @Test
    public void storedValueIsReadBackFromTheFileOnceThePropertyIsGone() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        a_2.a("a2test.key", "v-123");
        assertEquals("v-123", System.getProperty("a2test.key"));
        System.clearProperty("a2test.key");
        assertEquals("v-123", a_2.a("a2test.key"));
    }
}
