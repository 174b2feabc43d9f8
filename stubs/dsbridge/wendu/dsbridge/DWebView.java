/* Stand-in for DSBridge's DWebView (outside library not served here): the X5 WebView stand-in with a bridge that
 * lets the page call the public @JavascriptInterface methods of Java objects registered per namespace.
 *
 * The page's way in (one JavaScript interface on the system web view, added on construction):
 *   interface name  "_dsbridge"  (object: DWebView.JsInterface)
 *   method          String call(String method, String args)
 *     method        the method name, qualified by its namespace: "echo.asyn" is asyn in namespace "echo";
 *                   an unqualified name ("getVersion") is in the default namespace "".
 *     args          JSON text {"data": <argument>, "_dscbstub": "<callback function name>"}; both keys optional.
 *                   <argument> reaches the Java method as org.json.JSONObject / JSONArray / String / Integer /
 *                   Long / Double / Boolean (null when absent or null); a String parameter gets the argument's
 *                   JSON text when the argument is not a string.
 *     returns       JSON text {"code":0,"data":<return value>} (a void method gives "data":null), or
 *                   {"code":-1,"data":"<why>"} for an unknown namespace or method, bad args, or a method that
 *                   threw.
 *   Methods taking (argument, CompletionHandler) are asynchronous (chosen when "_dscbstub" is given and the name
 *   has both forms). Each handler value goes to the page's callback through evaluateJavascript of the system web
 *   view, on the main thread:
 *     setProgressData(value)  window["<stub>"]({"data":<value>,"complete":false});
 *     complete(value)         window["<stub>"]({"data":<value>,"complete":true});delete window["<stub>"];
 *   After complete the call is over: later values of that handler are dropped. Without a "_dscbstub" there is no page
 *   callback, so the handler's values go nowhere. JSONObject / JSONArray values are sent as JSON, strings quoted.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DWebView extends WebView {
    public static final String BRIDGE_NAME = "_dsbridge";
    private static final String TAG = "DWebView";

    private final Map<String, Object> javascriptObjects = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        getView().addJavascriptInterface(new JsInterface(), BRIDGE_NAME);
    }

    /** Registers the object whose @JavascriptInterface methods the page calls in this namespace ("" = default). */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /** The object the page calls through; see the top of this file. */
    public class JsInterface {

        @JavascriptInterface
        public String call(String method, String args) {
            String namespace = "";
            String name = method == null ? "" : method;
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = javascriptObjects.get(namespace);
            if (target == null) {
                return error("no javascript object in namespace \"" + namespace + "\"");
            }

            Object data = null;
            String stub = null;
            if (args != null && !args.isEmpty()) {
                try {
                    JSONObject envelope = new JSONObject(args);
                    data = envelope.opt("data");
                    if (data == JSONObject.NULL) {
                        data = null;
                    }
                    stub = envelope.optString("_dscbstub", null);
                } catch (JSONException e) {
                    return error("args is not a JSON object: " + e.getMessage());
                }
            }

            Method found = findMethod(target, name, data, stub != null);
            if (found == null) {
                return error("no method \"" + method + "\" taking this argument");
            }
            try {
                Object argument = convert(data, found.getParameterTypes()[0]);
                Object result;
                if (found.getParameterTypes().length == 2) {
                    result = found.invoke(target, argument, new PageCallback(stub));
                } else {
                    result = found.invoke(target, argument);
                }
                JSONObject reply = new JSONObject();
                reply.put("code", 0);
                reply.put("data", toJson(result));
                return reply.toString();
            } catch (InvocationTargetException e) {
                Log.e(TAG, "bridge method " + method + " threw", e.getCause());
                return error(method + " threw " + e.getCause());
            } catch (IllegalAccessException | IllegalArgumentException | JSONException e) {
                return error(method + " could not be called: " + e);
            }
        }
    }

    /** The handler of one asynchronous call: hands each value to the page's callback function. */
    private class PageCallback implements CompletionHandler<Object> {
        private final String stub;
        private boolean completed;

        PageCallback(String stub) {
            this.stub = stub;
        }

        @Override
        public synchronized void complete(Object value) {
            if (completed) {
                return;
            }
            completed = true;
            send(value, true);
        }

        @Override
        public synchronized void setProgressData(Object value) {
            if (completed) {
                return;
            }
            send(value, false);
        }

        private void send(Object value, boolean complete) {
            if (stub == null) {
                return;
            }
            String function = "window[" + JSONObject.quote(stub) + "]";
            String payload;
            try {
                JSONObject message = new JSONObject();
                message.put("data", toJson(value));
                message.put("complete", complete);
                payload = message.toString();
            } catch (JSONException e) {
                payload = "{\"data\":" + JSONObject.quote(String.valueOf(value)) + ",\"complete\":" + complete + "}";
            }
            final String script = function + "(" + payload + ");" + (complete ? "delete " + function + ";" : "");
            if (Looper.myLooper() == Looper.getMainLooper()) {
                getView().evaluateJavascript(script, null);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().evaluateJavascript(script, null);
                    }
                });
            }
        }
    }

    /**
     * The public @JavascriptInterface method of that name taking (argument) or (argument, CompletionHandler) whose
     * first parameter accepts the argument; the asynchronous form first when the page gave a callback.
     */
    private static Method findMethod(Object target, String name, Object data, boolean async) {
        // DSBridge itself looks up only (Object) and (Object, CompletionHandler) signatures and
        // tries the handler form first, with or without a page callback. This stub matches by
        // argument type and prefers the one-argument form when no callback is given.
        Method sync = null;
        Method withHandler = null;
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            if (types.length == 1 && sync == null && accepts(types[0], data)) {
                sync = m;
            } else if (types.length == 2 && types[1] == CompletionHandler.class && withHandler == null
                    && accepts(types[0], data)) {
                withHandler = m;
            }
        }
        if (async) {
            return withHandler != null ? withHandler : sync;
        }
        return sync != null ? sync : withHandler;
    }

    private static boolean accepts(Class<?> type, Object data) {
        return data == null ? !type.isPrimitive() : type == String.class || type.isInstance(data);
    }

    private static Object convert(Object data, Class<?> type) {
        if (data != null && type == String.class && !(data instanceof String)) {
            return data.toString();
        }
        return data;
    }

    /** The value as JSON: JSONObject / JSONArray, strings, numbers, booleans as they are; null as JSON null. */
    private static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        Object wrapped = JSONObject.wrap(value);
        return wrapped != null ? wrapped : value.toString();
    }

    private static String error(String why) {
        // For an unknown object or method, DSBridge replies with just code -1 and prints the
        // reason. Here the reason is sent as data.
        try {
            JSONObject reply = new JSONObject();
            reply.put("code", -1);
            reply.put("data", why);
            return reply.toString();
        } catch (JSONException e) {
            return "{\"code\":-1}";
        }
    }
}
