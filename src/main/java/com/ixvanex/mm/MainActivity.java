package com.ixvanex.mm;

import android.app.Activity;

/**
 * 应用入口，也是农行掌银 APP 返回的页面
 */

public class MainActivity extends Activity { }
