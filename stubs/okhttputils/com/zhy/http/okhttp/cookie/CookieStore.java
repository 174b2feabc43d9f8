/* Stand-in for okhttputils' cookie store interface (outside library not served here): what CookieJarImpl
 * keeps cookies in. */
package com.zhy.http.okhttp.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void add(HttpUrl url, List<Cookie> cookies);

    List<Cookie> get(HttpUrl url);
}
