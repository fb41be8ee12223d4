/*
 * Exposes two methods that a uni-app page can call from script: one adds two integers taken from
 * the options, and the other launches the bank's mobile app through BankABCCaller with a pay
 * action and the page's payNo. Each method reports back through its callback with a JSONObject
 * holding a code (1 for success, 0 for failure) and a result.
 */
package com.ixvanex.uniplugin_abcbank;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

/**
 * 页面调用农行APP
 */

public class abcModule extends UniModule {

    @UniJSMethod
    public void add(JSONObject options, UniJSCallback callback) {
        // A missing key reads as 0.
        int a = options.getIntValue("a");
        int b = options.getIntValue("b");
        JSONObject data = new JSONObject();
        data.put("code", 1);
        data.put("result", a + b);
        // For example, options {a:2, b:3} give {code:1, result:5}.
        callback.invoke(data);
    }

    @UniJSMethod
    public void starabcbank(JSONObject options, UniJSCallback callback) {
        // The launch call takes an Activity, so the instance context must be one for this cast to
        // succeed.
        Activity activity = (Activity) mUniSDKInstance.getContext();

        JSONObject data = new JSONObject();
        // fastjson returns null here when the payNo key is absent.
        String payNo = options.getString("payNo");
        data.put("code", 0);
        data.put("result", "调用农行掌银 APP错误");
        if (com.example.caller.BankABCCaller.isBankABCAvaiable(activity)){
            //农行渠道的标识符
            String channelSrc = "com.ixvanex.mm";
            //农行客户端触发后跳转的Activity包名.类名
            String backUrl = "com.ixvanex.mm.MainActivity";
            com.example.caller.BankABCCaller.startBankABC(
                    activity
                    , channelSrc
                    , backUrl
                    , "pay"
                    , payNo
            );
            // Success only means the app was launched, not that the payment went through.
            data.put("code", 1);
            data.put("result", "调用农行掌银 APP成功");
        }else{
            data.put("code", 0);
            data.put("result", "手机未安装农行掌银 APP");
        }
        callback.invoke(data);
    }

}
