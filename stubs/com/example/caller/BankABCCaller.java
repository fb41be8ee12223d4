// Replacement for the Agricultural Bank of China's caller SDK (served by no registry): finds and starts its mobile-bank app.
package com.example.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class BankABCCaller {
    static final String BANK_PACKAGE = "com.android.bankabc";

    public static boolean isBankABCAvaiable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(BANK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startBankABC(Activity activity, String channelSrc, String backUrl, String method, String payNo) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(BANK_PACKAGE);
        intent.putExtra("channelSrc", channelSrc);
        intent.putExtra("backUrl", backUrl);
        intent.putExtra("method", method);
        intent.putExtra("payNo", payNo);
        activity.startActivity(intent);
    }
}
