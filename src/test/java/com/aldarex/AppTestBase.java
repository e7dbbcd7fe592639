package com.aldarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aldarex.activity.login.LoginActivity;
import com.aldarex.R;
import com.aldarex.util.CommonUtils;
import com.aldarex.util.UserSession;
import com.beltara.mdp.scheduler.AppStatusScheduler;
import com.beltara.mdp.scheduler.LocationUploadScheduler;
import com.beltara.mdp.scheduler.LogUploadScheduler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;

/** Runs the app against the stand-in backend on 127.0.0.1, as the README's start does. */
public abstract class AppTestBase {
    protected BackendServer server;

    /** Screens a test opened: they and the timers they started end with the test. */
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) { opened.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            public void onActivityDestroyed(Activity a) { }
        });
        // each test starts as the app does: no tap in the last second (the static debounce outlives a test)
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTime", 0L);
        server = new BackendServer().start();
        System.setProperty("aldarex.api.host", server.url());
        System.setProperty("aldarex.sms.host", server.url());
        System.setProperty("aldarex.mdp.host", server.url() + "/mdp");
    }

    @After
    public void stopBackend() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LoadingDialogUtils.getInstance().dismissProgressDialog();
        for (Activity a : opened) {
            if (!a.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            }
        }
        LocationUploadScheduler.getInstance().stopUploadTimer();
        AppStatusScheduler.getInstance().stopUploadTimer();
        LogUploadScheduler.getInstance().stopUploadTimer();
        EventBus.getDefault().removeAllStickyEvents();
        // the location SDK's tasks run one after another: let those queued end before the server does
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                return null;
            }
        }.execute().get(10, TimeUnit.SECONDS);
        server.stop();
    }

    /** Lets the main looper run (replies are delivered there) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the next screen the app started, as the app asked; it must be this one. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /** The first view under the root, depth first, of the type that passes the test, or null. */
    public static <T extends View> T find(View root, Class<T> type, Predicate<? super T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the screen shows a load view's loading text: a list's request is in flight. */
    public static boolean loading(Activity screen) {
        String text = screen.getString(R.string.zenvirix_load_state_loading);
        return find(screen.getWindow().getDecorView(), TextView.class, t -> t.isShown() && text.equals(t.getText().toString())) != null;
    }

    /** The list's item rows, headers and footers aside; -1 while it has no adapter. */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The server's live item of the collection whose key has this value, or null. */
    protected JsonObject row(String collection, String key, String value) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray(collection)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(key) && o.get(key).getAsString().equals(value)) {
                    return o;
                }
            }
            return null;
        }
    }

    /** Logs in through the login screen, as a driver does. */
    public static void login(String phone, String password) {
        UserSession.clearUserInfo(RuntimeEnvironment.getApplication()); // a user changing accounts logs out first
        LoginActivity screen = launch(LoginActivity.class);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
        screen.findViewById(R.id.tv_login).performClick();
        idleUntil(() -> UserSession.hasRefreshToken(RuntimeEnvironment.getApplication()));
    }
}
