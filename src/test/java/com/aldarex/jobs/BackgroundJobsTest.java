/*
 * Drives the app's background work under Robolectric against the test server from AppTestBase.
 * Each test logs in, then launches MainActivity, fires a push broadcast or calls the location SDK,
 * and polls with idleUntil until the effect shows. The effect is read from the server's JSON data
 * or from the intents the shadows recorded. The nested Result collects the location SDK's
 * callbacks so a test can wait on its done flag, and invoices() reuses it to count unconfirmed
 * invoices.
 */
package com.aldarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;

import com.aldarex.AppTestBase;
import com.aldarex.MainActivity;
import com.aldarex.R;
import com.aldarex.activity.login.LoginActivity;
import com.beltara.mdp.MDPLocationCollectionManager;
import com.beltara.mdp.callback.OnDownloadResultListener;
import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.model.Identity;
import com.beltara.mdp.model.Location;
import com.beltara.mdp.response.GetInvoicesResponse;
import com.google.gson.JsonObject;

import app.util.PreferenceStore;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background jobs MainActivity and the push receiver run: push, token refresh, location uploads, platforms. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushRegistrationReachesTheServerAndAnOpenedNotificationOpensTheMainScreen() {
        login("13800138000", "Abc12345");
        // After login, the server's user row must carry the push SDK's registration ID as its
        // device token.
        assertEquals(JPushInterface.getRegistrationID(app), user("U1001").get("deviceToken").getAsString());
        // Draining the intents recorded so far means the next one read is the one started by
        // opening the notification.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the login opened
        }

        // An "opened" delivery with a title and an alert must start MainActivity with new-task and
        // clear-top flags, passing the alert on under the push SDK's extra key.
        JPushMessageReceiver.deliver(app, "opened", JPushMessageReceiver.EXTRA_TITLE, "新货源", JPushMessageReceiver.EXTRA_ALERT, "济南到郑州");
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        assertEquals("济南到郑州", opened.getStringExtra("cn.jpush.android.ALERT"));
        // Launching the main screen with that intent must select the goods-sources-list tab.
        RadioGroup tabs = main(opened).findViewById(R.id.rg_tabs);
        assertEquals(R.id.rb_goods_sources_list, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void startRefreshesTheTokenAndARefusedRefreshLogsOut() {
        login("13800138000", "Abc12345");
        // The token left by login; starting MainActivity must replace it with a refreshed one.
        String before = PreferenceStore.getString(app, "access_token");
        main(new Intent(app, MainActivity.class));
        idleUntil(() -> !before.equals(PreferenceStore.getString(app, "access_token")));

        // A refresh token the server refuses must make the next refresh clear the access token and
        // start LoginActivity as a fresh task.
        PreferenceStore.putString(app, "refresh_token", "rt-revoked");
        MainActivity main = main(new Intent(app, MainActivity.class));
        Intent[] next = new Intent[1]; // the login's own start of the main screen and a permission request are passed over
        idleUntil(() -> {
            // Each poll drains the intents started so far and keeps the LoginActivity one; the
            // null-component check passes over implicit intents.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next[0].getFlags());
        assertEquals("", PreferenceStore.getString(app, "access_token"));
    }

    @Test
    public void theTimerUploadsTheLastFixWhileLoggedIn() {
        login("13800138000", "Abc12345");
        // The last fix is seeded under the "la" and "lo" keys, and the timer must copy both values
        // to the user row as lat and lon.
        PreferenceStore.putString(app, "la", "36.65");
        PreferenceStore.putString(app, "lo", "117.12");
        main(new Intent(app, MainActivity.class));
        idleUntil(() -> user("U1001").has("lat"));
        assertEquals("36.65", user("U1001").get("lat").getAsString());
        assertEquals("117.12", user("U1001").get("lon").getAsString());
    }

    @Test
    public void startAuthorisesTheProvincialPlatformAndSendsTheWaybillsInTransit() {
        login("13800138000", "Abc12345");
        main(new Intent(app, MainActivity.class));
        // nothing started the note at the platform, so the send 1 s after auth is refused and reported
        idleUntil(() -> server.data().has("provinceErrors"));
        // The first reported error must name waybill WB1003 and carry error "-6".
        JsonObject error = server.data().getAsJsonArray("provinceErrors").get(0).getAsJsonObject();
        assertEquals("WB1003", error.get("orderCode").getAsString());
        assertEquals("-6", error.get("error").getAsString());
    }

    @Test
    public void startRegistersTheDriverWithTheLocationSdkWhichConfirmsTheInvoices() {
        login("13800138000", "Abc12345");
        // a shipment of this driver, delivered, leaves an invoice to confirm
        MDPLocationCollectionManager.initialize(app, server.url() + "/mdp");
        Identity id = new Identity();
        id.setAppKey("al-key-jn");
        id.setAppIdentity("al-identity-jn");
        id.setEnterpriseCode("AL370100001");
        id.setDriverIdentity("370102198501011234");
        // One Result serves every call here; reset() clears done before each call so the next
        // idleUntil waits for that call's own callback.
        Result r;
        MDPLocationCollectionManager.register(app, id, r = new Result());
        idleUntil(() -> r.done);
        Location at = new Location();
        at.setBaiduLatitude(36.65);
        at.setBaiduLongitude(117.12);
        MDPLocationCollectionManager.pickup(app, "WB1003", at, r.reset());
        idleUntil(() -> r.done);
        MDPLocationCollectionManager.unload(app, "WB1003", at, r.reset());
        idleUntil(() -> r.done);
        // Pickup and unload of WB1003 must leave exactly one invoice before MainActivity starts.
        assertEquals(1, invoices());

        main(new Intent(app, MainActivity.class));
        // After MainActivity starts, the count is polled until the SDK lists no unconfirmed
        // invoice.
        idleUntil(() -> invoices() == 0);
    }

    private MainActivity main(Intent intent) {
        return launch(MainActivity.class, intent);
    }

    private JsonObject user(String code) {
        return row("users", "code", code);
    }

    /** The driver's invoices not yet confirmed, as the location SDK lists them. */
    private int invoices() {
        Result r = new Result();
        MDPLocationCollectionManager.getInvoices(app, "AL370100001", 100, 1, r);
        idleUntil(() -> r.done);
        // On failure value stays null, and the SDK's code and message become the assertion
        // message.
        assertTrue(r.code, r.value != null);
        return ((GetInvoicesResponse) r.value).getDriverInvoices().size();
    }

    /**
     * Records one SDK callback: plain onSuccess only sets done, onSuccess(Object) also keeps the
     * response, and onFailure keeps code and message joined by a space.
     */
    private static class Result implements OnResultListener, OnDownloadResultListener {
        /**
         * volatile, so a flag set in a callback is seen by the polling lambda even when the
         * callback runs on another thread.
         */
        volatile boolean done;
        String code;
        Object value;

        Result reset() {
            done = false;
            return this;
        }

        @Override
        public void onSuccess() {
            done = true;
        }

        @Override
        public void onSuccess(Object o) {
            value = o;
            done = true;
        }

        @Override
        public void onFailure(String code, String message) {
            this.code = code + " " + message;
            done = true;
        }
    }
}
