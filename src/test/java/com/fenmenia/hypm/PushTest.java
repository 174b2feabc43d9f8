/*
 * Checks that ticking the privacy checkbox on the login screen starts the push SDK, and that a
 * notification message with builder id 1 is then posted using the app's custom layout, showing the
 * message's title and text. The push agent is only used after the test has seen the status-update
 * broadcast, so the message is handled by the initialised agent.
 */
package com.fenmenia.hypm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenmenia.hypm.activity.LoginActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** utilcode's SPUtils keeps its preferences object across tests: the consent given here must not leak. */
    @After
    public void withdrawConsent() {
        SPUtils.getInstance().put(AppConfig.AGREE_PRIVACY_KEY, false);
    }

    @Test
    public void consentStartsPushWhoseBuilderOneMessagesGetTheCustomLayout() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the flag first means the later assertion can only pass if this consent set it,
        // not an earlier test.
        AppConfig.umengInitialized = false;
        Intent intent = new Intent(app, LoginActivity.class).putExtra(AppConfig.LOGOUT_KEY, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        // Polls the broadcasts Robolectric recorded for the application until one carries this
        // action, which the test treats as the point where initialisation has run.
        Host.waitUntil(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.umeng.message.example.action.UPDATE_STATUS".equals(i.getAction())));
        assertTrue(AppConfig.umengInitialized);

        // Handing the message straight to the agent's handler skips the network; builder id 1 is
        // the case expected to get the custom view.
        PushAgent.getInstance(app).getMessageHandler().dealWithNotificationMessage(app, message(1, "停水通知", "明日9点至12点停水"));
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Other notifications may have been posted without a RemoteViews content view, so the
        // first one that has one is taken; get() throws when none has, failing the test.
        Notification custom = posted.stream().filter(n -> n.contentView != null).findFirst().get();
        assertEquals(R.layout.umeng_notification_view, custom.contentView.getLayoutId());
        // Applying the RemoteViews inflates real views, so the bound title and text can be read
        // back.
        View shown = custom.contentView.apply(app, null);
        assertEquals("停水通知", ((TextView) shown.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("明日9点至12点停水", ((TextView) shown.findViewById(R.id.notification_text)).getText().toString());
    }

    /**
     * Only the three fields the handler is tested on are set; every other field keeps its default.
     */
    private static UMessage message(int builderId, String title, String text) {
        UMessage msg = new UMessage();
        msg.builder_id = builderId;
        msg.title = title;
        msg.text = text;
        return msg;
    }
}
