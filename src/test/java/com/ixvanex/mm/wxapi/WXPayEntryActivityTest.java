/*
 * Checks that the WeChat Pay result screen is declared exported in the app's manifest. It also
 * checks that, when started with errcode -2, the screen logs that code under the WXPayCallback tag
 * and then finishes itself.
 */
package com.ixvanex.mm.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void handsOnPayResultAndCloses() throws Exception {
        ComponentName screen = new ComponentName("com.ixvanex.mm", "com.ixvanex.mm.wxapi.WXPayEntryActivity");
        // getActivityInfo throws NameNotFoundException if the manifest declares no such activity.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(screen, 0).exported);

        Intent intent = new Intent().setComponent(screen).putExtra("_wxapi_baseresp_errcode", -2);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // If nothing was logged under the tag, get(0) throws IndexOutOfBoundsException instead of
        // failing the assertion.
        assertTrue(ShadowLog.getLogsForTag("WXPayCallback").get(0).msg.contains("-2"));
        assertTrue(activity.isFinishing());
    }
}
