/* Stand-in for Tencent X5's WebView (outside library not served here): there is no X5 core, so this is a
 * FrameLayout holding exactly one system android.webkit.WebView (its only child, returned by getView()) and
 * handing every call on to it. setWebViewClient / setWebChromeClient / setDownloadListener install system
 * clients that pass each system callback on to the app's X5-typed client, with this view as the view and the
 * system's handlers and callbacks behind the X5 interfaces. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;

public class WebView extends FrameLayout {
    private final android.webkit.WebView webView;
    private WebSettings settings;

    public WebView(Context context) {
        super(context);
        webView = new android.webkit.WebView(context);
        addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The system web view that shows the pages. */
    public android.webkit.WebView getView() {
        return webView;
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(webView.getSettings());
        }
        return settings;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void pauseTimers() {
        webView.pauseTimers();
    }

    public void resumeTimers() {
        webView.resumeTimers();
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        webView.clearCache(includeDiskFiles);
    }

    public void destroy() {
        webView.destroy();
    }

    /** Removes the views inside the web view (the system web view itself stays this view's only child). */
    @Override
    public void removeAllViews() {
        webView.removeAllViews();
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void setDownloadListener(final DownloadListener listener) {
        webView.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
            }
        });
    }

    public void setWebViewClient(final WebViewClient client) {
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request,
                                        android.webkit.WebResourceError error) {
                // The request and error handed to the app are empty objects, carrying none of the
                // system's details, whereas X5 hands on the failed request's URL and the error's
                // code and description.
                client.onReceivedError(WebView.this, new com.tencent.smtt.export.external.interfaces.WebResourceRequest() {
                }, new WebResourceError() {
                });
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                           SslError error) {
                client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                    private boolean answered;

                    @Override
                    public void cancel() {
                        // The error is answered once; a second answer (after the default's) has no effect.
                        if (!answered) {
                            answered = true;
                            handler.cancel();
                        }
                    }
                }, new com.tencent.smtt.export.external.interfaces.SslError() {
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message,
                                     android.webkit.JsResult result) {
                return client.onJsAlert(WebView.this, url, message, jsResult(result));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message,
                                       android.webkit.JsResult result) {
                return client.onJsConfirm(WebView.this, url, message, jsResult(result));
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           final GeolocationPermissions.Callback callback) {
                client.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissionsCallback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        callback.invoke(origin, allow, retain);
                    }
                });
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                client.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                });
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public void onCloseWindow(android.webkit.WebView window) {
                client.onCloseWindow(WebView.this);
            }

            @Override
            public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture,
                                          Message resultMsg) {
                return client.onCreateWindow(WebView.this, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView,
                                             final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                             final FileChooserParams fileChooserParams) {
                return client.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        filePathCallback.onReceiveValue(value);
                    }
                }, new WebChromeClient.FileChooserParams() {
                    @Override
                    public android.content.Intent createIntent() {
                        return fileChooserParams.createIntent();
                    }
                });
            }
        });
    }

    private static JsResult jsResult(final android.webkit.JsResult result) {
        return new JsResult() {
            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }
}
