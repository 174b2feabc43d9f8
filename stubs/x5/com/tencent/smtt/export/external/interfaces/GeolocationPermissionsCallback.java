/* Stand-in for Tencent X5's GeolocationPermissionsCallback (outside library not served here): the answer to a
 * page's request for the device location; WebView hands the system callback on behind it. */
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
