package com.tellalin.sugar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.ConfigSystem;
import com.tellalin.sugar.utlis.LogInUtils;
import com.tellalin.sugar.utlis.SharedPreferencesHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Runs the app under Robolectric against the API server stand-in, started once on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String ADMIN = "13800000000", ADMIN_PW = "admin123";
    public static final String MEMBER = "13800000002", MEMBER_PW = "member123";
    public static final String COMPANY = "13800000001", COMPANY_PW = "sugar123";

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0, "stubs/server/seed.json");
            System.setProperty("sugar.api", server.baseUrl());
        }
    }

    @Before
    public void resetSession() throws Exception {
        // A new bus for each test, as in a new process: screens of earlier tests stay registered.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The debounce keeps its last tap time across tests, whose clocks start again.
        Field lastTap = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, Long.MIN_VALUE / 2);
        // ButterKnife's click debounce re-enables itself by a message that the looper reset of a test's end drops.
        Field taps = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.setBoolean(null, true);
        JGApplication.setAccess_token("");
        JGApplication.setUserDetailsBean(null);
        SharedPreferencesHelper.saveProtocolConsent(true);
        // What WelcomeActivity loads at launch, for tests that start past it.
        JGApplication.setConfigSystem(JSON.parseObject(call("/config/system/get", null), ConfigSystem.class));
    }

    @After
    public void settleRequests() {
        settle();
    }

    /** Lets the requests still on their way answer, so none lands later (in the next test). */
    public static void settle() {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 3; i++) {
            waitFor(() -> requests.runningCallsCount() == 0, 5000);
            idle();
        }
    }

    /** Lets the main looper run until the condition holds, while replies arrive from the server. */
    public static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", waitFor(condition, 10000));
    }

    /** As waitFor, but answers whether the condition came true within the given milliseconds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static int users;

    /** Registers a fresh account at the server (SMS code, then /user/reg) and answers its phone. */
    public static String newUser(String password) {
        String phone = String.format("139%08d", System.nanoTime() % 100000000L / 100 * 100 + users++ % 100);
        assertTrue(call("/user/sms/getVerify", "phone=" + phone + "&type=1").contains("\"000\""));
        assertTrue(call("/user/reg", "phone=" + phone + "&password=" + password + "&code=" + server.lastSmsCode(phone)).contains("\"000\""));
        return phone;
    }

    /** An error reply: code 999 and no data. */
    public static final String SERVER_ERROR = "{\"code\":\"999\",\"message\":\"服务器错误\"}";

    /**
     * Makes the server stand-in answer a path with the reply, or with a 404 (a failed request) for null,
     * until the returned Runnable puts the path's own route back.
     */
    @SuppressWarnings("unchecked")
    public static Runnable serverAnswers(String path, String reply) {
        try {
            Field field = ApiServer.class.getDeclaredField("routes");
            field.setAccessible(true);
            Map<String, Object> routes = (Map<String, Object>) field.get(server);
            Class<?> route = Class.forName("stubserver.ApiServer$Route", true, ApiServer.class.getClassLoader());
            Object answer = reply == null ? null
                    : Proxy.newProxyInstance(route.getClassLoader(), new Class<?>[]{route}, (proxy, method, args) -> JSON.parseObject(reply));
            Object own;
            synchronized (server) {
                own = answer == null ? routes.remove(path) : routes.put(path, answer);
            }
            return () -> {
                synchronized (server) {
                    routes.put(path, own);
                }
            };
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A GET (form null) or form POST straight to the server, for setting up what a test needs. */
    public static String call(String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            if (form != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in as the app's auto-login does, from the stored phone and password, with MainActivity
     * (which loads the signed-in user) below the given screen, as in the app.
     */
    public static void signIn(Activity activity, String phone, String password) {
        if (!(activity instanceof MainActivity)) {
            open(MainActivity.class);
        }
        SPUtils.put(activity, "username", phone);
        SPUtils.put(activity, "password", password);
        LogInUtils.login(activity, phone, password, LogInUtils.FROM_AUTO);
        waitFor(() -> !JGApplication.getAccess_token().isEmpty() && JGApplication.getUserDetailsBean() != null);
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", next != null);
        assertTrue("started " + next.getComponent(), type.getName().equals(next.getComponent().getClassName()));
        return open(type, next);
    }

    /** A user's tap: after the replies on their way, and past the app's double-tap guard. */
    public static void tap(View view) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        tap(view);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        idle();
    }

    /**
     * Runs the steps while the server answers the path with the reply (null: as a path it doesn't have, which the app
     * takes as a failed request), and lets their requests land.
     */
    public static void answering(String path, JSONObject reply, Runnable steps) {
        Runnable restore = serverAnswers(path, reply == null ? null : reply.toJSONString());
        try {
            steps.run();
            settle();
        } finally {
            restore.run();
        }
    }

    /** As answering, with the code and no data, as on a failure on the server's side (code null: a failed request). */
    public static void whileServerAnswers(String path, String code, Runnable steps) {
        answering(path, code == null ? null : JSON.parseObject("{\"code\":\"" + code + "\",\"message\":\"服务器错误\",\"data\":\"\"}"), steps);
    }

    /** A user's pull down on a refresh layout, which refreshes it unless a refresh is still under way. */
    public static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float to = 10 + 200 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
