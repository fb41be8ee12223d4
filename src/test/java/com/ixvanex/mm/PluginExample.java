/*
 * Runs one JS method of the plugin module on a Robolectric-simulated activity and prints what the
 * module reports. call reads the first plugin entry from dcloud_uniplugins.json in the app's
 * assets and creates that class by reflection. It attaches a UniSDKInstance for the page, then
 * invokes the public @UniJSMethod with the given name, passing the parsed options and a callback
 * that captures the data. run builds MainActivity and, if asked, registers the bank package before
 * the call. It then prints the callback data and any activity the call started, with its extras.
 */
package com.ixvanex.mm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

/**
 * Does the uni-app runtime's part for one call from a page, on a simulated phone:
 * mvn -q test -Dtest=PluginExample -Dmethod=add -Doptions='{"a":3,"b":4}'
 * -Dbankabc=true first installs the bank's mobile app.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    /** Creates the module that the app's assets register, on the given page, calls its JS method and gives back what the callback got. */
    public static Object call(Activity page, String method, String options) throws Exception {
        // Only the first plugin of the first nativePlugins entry is used; a missing asset, array
        // or entry ends in an exception rather than a fallback.
        JSONObject plugin;
        try (InputStream in = page.getAssets().open("dcloud_uniplugins.json")) {
            plugin = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("nativePlugins").getJSONObject(0).getJSONArray("plugins").getJSONObject(0);
        }
        // The named class needs a no-argument constructor and must extend UniModule, or the cast
        // throws ClassCastException.
        UniModule module = (UniModule) Class.forName(plugin.getString("class")).getDeclaredConstructor().newInstance();
        // Does the runtime's job of setting this field, so a module method that uses
        // mUniSDKInstance sees this page as its context.
        module.mUniSDKInstance = new UniSDKInstance(page);
        // A one-slot array lets the lambda store the data, since a lambda captures only
        // effectively final locals; it stays null if the method never calls back.
        Object[] result = new Object[1];
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(UniJSMethod.class)) {
                // The method must take a JSONObject and a UniJSCallback in that order, or invoke
                // throws IllegalArgumentException. The result is read as soon as invoke returns,
                // so only a callback made during the call is seen.
                m.invoke(module, JSON.parseObject(options), (UniJSCallback) data -> result[0] = data);
                return result[0];
            }
        }
        // Also reached when -Dmethod is unset, because equals(null) is false for every name.
        throw new IllegalArgumentException("no @UniJSMethod named " + method);
    }

    /**
     * A bare PackageInfo is enough for package lookups by this name to succeed on the simulated
     * device.
     */
    public static void installBankApp(Activity page) {
        PackageInfo bank = new PackageInfo();
        bank.packageName = "com.android.bankabc";
        shadowOf(page.getPackageManager()).installPackage(bank);
    }

    @Test
    public void run() throws Exception {
        Activity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case.
        if (Boolean.getBoolean("bankabc")) {
            installBankApp(page);
        }
        System.out.println("callback: " + call(page, System.getProperty("method"), System.getProperty("options", "{}")));
        // getNextStartedActivity removes the intent it returns from the shadow's queue and gives
        // null when the call started nothing.
        Intent started = shadowOf(page).getNextStartedActivity();
        System.out.println("started: " + (started == null ? "nothing" : started));
        if (started != null && started.getExtras() != null) {
            for (String key : started.getExtras().keySet()) {
                System.out.println("  " + key + " = " + started.getExtras().get(key));
            }
        }
    }
}
