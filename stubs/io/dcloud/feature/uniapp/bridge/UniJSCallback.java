// Stand-in for the uni-app runtime's callback to a page's JS (DCloud's SDK, served by no registry).
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
