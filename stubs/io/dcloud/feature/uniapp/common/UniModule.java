// Stand-in for the uni-app runtime's module base class (DCloud's SDK, served by no registry).
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
