/*
 * Robolectric tests of the login screen, run against the class-wide Host.Backend rule. They cover
 * the form's checks and their order, and a backend login that stores the session in the "config"
 * preferences and starts HyHomeActivity. They also cover refilling and automatic login from
 * remembered credentials, and the links that open WebActivity. Every submit goes through submit(),
 * which fills both fields and resets ClickThrottle's static click time before clicking, because
 * the throttle state outlives each click. open() builds the screen with the logout extra set or
 * cleared, and that flag decides whether remembered credentials start a login at launch.
 */
package com.fenmenia.hypm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.fenmenia.hypm.activity.HyHomeActivity;
import com.fenmenia.hypm.activity.LoginActivity;
import com.fenmenia.hypm.activity.WebActivity;
import com.fenmenia.hypm.support.ClickThrottle;
import com.fenmenia.hypm.support.PrefsUtil;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @ClassRule
    public static final Host.Backend backend = new Host.Backend();

    // ClickThrottle keeps the real time of the last accepted click; each submit here is a deliberate new click.
    private static void clearThrottle() throws ReflectiveOperationException {
        // getDeclaredField throws NoSuchFieldException if this field is renamed, so the throttle's
        // field name is part of what these tests depend on.
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so null is the receiver; setting it to 0 makes any current time
        // look far past the last click.
        last.setLong(null, 0L);
    }

    private static LoginActivity open(boolean loggedOut) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // With the extra true, the screen only refills remembered credentials. The second test
        // shows that a screen built without the extra logs in by itself.
        intent.putExtra(AppConfig.LOGOUT_KEY, loggedOut);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Lets main-looper work posted during setup with a delay of up to 300 ms run before the
        // test touches the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return login;
    }

    private static void submit(LoginActivity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.account)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        clearThrottle();
        login.findViewById(R.id.btn_login).performClick();
    }

    private static String text(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }

    /** utilcode's SPUtils keeps its preferences object across tests: the consent given here must not leak. */
    @After
    public void withdrawConsent() {
        SPUtils.getInstance().put(AppConfig.AGREE_PRIVACY_KEY, false);
    }

    @Test
    public void loginChecksTheFormThenStoresTheSessionAndOpensHome() throws Exception {
        LoginActivity login = open(false);
        CheckBox consent = login.findViewById(R.id.cb_privacy);
        // Consent starts off so the three submits below show the check order: account first, then
        // password, then consent.
        consent.setChecked(false);

        // A single space is rejected as an empty account, so the account is trimmed or
        // blank-checked before the empty test.
        submit(login, " ", "x");
        assertEquals("用户名不能为空!", ShadowToast.getTextOfLatestToast());
        submit(login, "zhangwei", "");
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        submit(login, "zhangwei", "Zw@2024pm");
        assertEquals("请查看并同意用户隐私和隐私政策", ShadowToast.getTextOfLatestToast());

        consent.setChecked(true);
        submit(login, "zhangwei", "wrong");
        // The wrong password goes to the backend, whose reply comes later, so the test waits for
        // the error toast instead of reading it at once.
        Host.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login keeps the screen open for another try.
        assertFalse(login.isFinishing());

        ((CheckBox) login.findViewById(R.id.cb_remember)).setChecked(true);
        submit(login, "zhangwei", "Zw@2024pm");
        // The screen finishing is the sign that login succeeded; only then is the started home
        // intent read.
        Host.waitUntil(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HyHomeActivity.class.getName(), home.getComponent().getClassName());

        // Mode 0 is MODE_PRIVATE; the session is read straight from the "config" file the activity
        // writes.
        SharedPreferences config = login.getSharedPreferences("config", 0);
        // The token is checked by its length of 32 characters only, not by its value.
        assertEquals(32, config.getString("access_token", "").length());
        assertEquals("zhangwei", config.getString("user_code", null));
        assertEquals("1587201", config.getString("user_id", null));
        // userInfo is stored as JSON text; the "{}" default would make getString throw if the
        // entry were missing.
        JSONObject userInfo = new JSONObject(config.getString("userInfo", "{}"));
        assertEquals("张伟", userInfo.getString("realname"));

        // Reopening with the logout flag shows the remembered account and password back in the
        // form, with remember still ticked and no new login.
        LoginActivity again = open(true);
        assertEquals("zhangwei", text(again, R.id.account));
        assertEquals("Zw@2024pm", text(again, R.id.password));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_remember)).isChecked());
    }

    @Test
    public void rememberedPasswordWithConsentLogsInAtStartUnlessLoggedOut() throws Exception {
        // Opened with the logout flag so nothing remembered earlier can log in before the form is
        // filled.
        LoginActivity first = open(true);
        ((CheckBox) first.findViewById(R.id.cb_privacy)).setChecked(true);
        ((CheckBox) first.findViewById(R.id.cb_remember)).setChecked(true);
        submit(first, "liuyang", "Ly#8826");
        Host.waitUntil(first::isFinishing);

        // Cleared again so the previous login's click time cannot hold back a login the new screen
        // starts.
        clearThrottle();
        LoginActivity loggedOut = open(true);
        assertFalse(loggedOut.isFinishing());
        // With the logout flag, the screen stays open and no dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        clearThrottle();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // Without the logout extra, the remembered liuyang credentials and the consent given above
        // make the screen log in on its own and finish into home.
        LoginActivity auto = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        Host.waitUntil(auto::isFinishing);
        assertEquals(HyHomeActivity.class.getName(),
                shadowOf(auto).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordIsKeptAndRefilledOnlyWhenRemembered() throws Exception {
        LoginActivity login = open(true);
        submit(login, "zhangwei", "Zw@2024pm");
        // Consent is not given in this test, so the attempt stops at the consent toast.
        assertEquals("请查看并同意用户隐私和隐私政策", ShadowToast.getTextOfLatestToast());
        // Even so, the account is already saved under v_user_code, so it is stored before the
        // consent check ends the attempt.
        assertEquals("zhangwei", PrefsUtil.getStringPref(login, "v_user_code", null));
        assertEquals("", PrefsUtil.getStringPref(login, "", null));

        PrefsUtil.putStringPref(login, "", "Zw@2024pm"); // kept by an earlier login, remembered then
        assertEquals("", text(open(true), R.id.password));
    }

    @Test
    public void linksOpenTheirPagesInTheWebScreen() {
        LoginActivity login = open(true);
        // links and urls are paired by index; each click must open WebActivity with the matching
        // url extra.
        int[] links = {R.id.privacy_text, R.id.service_text, R.id.forgot_password_text};
        String[] urls = {"https://pm.property.example/dl/privacy.html", "https://app.property.example/serve.html",
                "https://app.property.example/#/forgotPassword"};
        for (int i = 0; i < links.length; i++) {
            login.findViewById(links[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only its
            // own link's intent.
            Intent intent = shadowOf(login).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra("url"));

            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            // The SDK WebView is the content view's first child; getView() gives the platform
            // WebView whose shadow records the last loaded URL.
            WebView page = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(urls[i], shadowOf(page.getView()).getLastLoadedUrl());
        }
    }
}
