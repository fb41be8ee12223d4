/*
 * Tests the abc plugin module through PluginExample.call on a MainActivity. add is checked for its
 * sum and for reading a missing key as 0. starabcbank is checked without the bank package, where
 * it reports code 0 and starts nothing. It is also checked with the package installed, where it
 * reports code 1 and starts an intent to that package with channelSrc, method, payNo and backUrl
 * extras.
 */
package com.ixvanex.uniplugin_abcbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.ixvanex.mm.MainActivity;
import com.ixvanex.mm.PluginExample;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class abcModuleTest {
    private Activity page;

    @Before
    public void setUp() {
        // A fresh page for each test keeps one test's started intents out of the next test's
        // getNextStartedActivity.
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void addSumsAndReadsMissingKeyAsZero() throws Exception {
        // With a=2 and b=3 the callback gives code 1 and result 5.
        JSONObject data = (JSONObject) PluginExample.call(page, "add", "{\"a\":2,\"b\":3}");
        assertEquals(1, data.getIntValue("code"));
        assertEquals(5, data.getIntValue("result"));
        // With only a=3, the result is 3, so the missing b counts as 0.
        assertEquals(3, ((JSONObject) PluginExample.call(page, "add", "{\"a\":3}")).getIntValue("result"));
    }

    @Test
    public void starabcbankWithoutBankAppStartsNothing() throws Exception {
        JSONObject data = (JSONObject) PluginExample.call(page, "starabcbank", "{\"payNo\":\"P1\"}");
        assertEquals(0, data.getIntValue("code"));
        assertEquals("手机未安装农行掌银 APP", data.getString("result"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void starabcbankStartsBankAppThatComesBackToMainActivity() throws Exception {
        // The package must be registered before the call, because the module's check happens
        // inside the call.
        PluginExample.installBankApp(page);
        JSONObject data = (JSONObject) PluginExample.call(page, "starabcbank", "{\"payNo\":\"P1\"}");
        assertEquals(1, data.getIntValue("code"));
        assertEquals("调用农行掌银 APP成功", data.getString("result"));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("com.android.bankabc", started.getPackage());
        assertEquals("com.ixvanex.mm", started.getStringExtra("channelSrc"));
        assertEquals("pay", started.getStringExtra("method"));
        assertEquals("P1", started.getStringExtra("payNo"));
        String backUrl = started.getStringExtra("backUrl");
        PackageManager pm = page.getPackageManager();
        // backUrl must name a class in this app that resolves to a declared activity.
        assertNotNull(pm.resolveActivity(new Intent().setClassName("com.ixvanex.mm", backUrl), 0));
        // backUrl must also equal the app's launcher activity, so the bank app returns to the
        // entry screen; a missing launcher intent ends in a NullPointerException here.
        assertEquals(backUrl, pm.getLaunchIntentForPackage("com.ixvanex.mm").getComponent().getClassName());
    }
}
