// Stand-in for the uni-app runtime's WeChat Pay callback screen (DCloud's SDK, served by no registry).
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int errCode = getIntent().getIntExtra("_wxapi_baseresp_errcode", 0);
        Log.i("WXPayCallback", "pay result errCode=" + errCode);
        finish();
    }
}
