package com.galdelix.yipinread;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdelix.yipinread.presenters.BasePresenter;
import com.galdelix.yipinread.utils.local.ReadSettingManager;
import com.galdelix.yipinread.utils.local.update.DbController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests and the start command: the stand-in server, the host setting and the main looper. */
public final class Harness {
    private static StubServer server;

    private Harness() {
    }

    /**
     * Starts the stand-in server once and points both host settings at it. Also forgets what outlives one test's
     * application in this JVM: ButterKnife's static click debounce (re-set by a posted task that a test's end drops),
     * FileProvider's cached roots and the app's database and reader-settings singletons.
     */
    public static StubServer server() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(DbController.class, "sInstance", null);
        ReflectionHelpers.setStaticField(ReadSettingManager.class, "sInstance", null);
        return started();
    }

    private static StubServer started() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("yipinread.host", server.url());
        System.setProperty("yipinread.adhost", server.url());
        return server;
    }

    /** A port of this machine that nothing listens on. */
    public static String deadHost() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Points a screen's presenter at a dead port (its requests then fail as with no network), or back at the server. */
    public static void offline(Object screen, boolean off) {
        ReflectionHelpers.setField(ReflectionHelpers.getField(screen, "mPresenter"), "apiService",
                ReflectionHelpers.callStaticMethod(BasePresenter.class, "create",
                        ReflectionHelpers.ClassParameter.from(String.class, off ? deadHost() : started().url())));
    }

    /**
     * Has a screen download its update from a port of this machine that breaks off after 10000 of 100000 bytes, and
     * returns the last dialog once the failure has been shown. The clock moves on first, so that progress is shown.
     */
    public static Dialog brokenDownload(Activity screen) {
        try (ServerSocket half = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = half.accept()) {
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes(UTF_8));
                    s.getOutputStream().write(new byte[10000]);
                } catch (IOException ignored) {
                    // the test fails on its own wait
                }
            }).start();
            idleFor(1000);
            ReflectionHelpers.callInstanceMethod(screen, "downloadApp", ReflectionHelpers.ClassParameter.from(String.class,
                    "http://127.0.0.1:" + half.getLocalPort() + "/update.apk"));
            waitFor("the failed download", () -> "下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            return ShadowDialog.getLatestDialog();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in through the server's SMS login and keeps the user as LoginActivity does. */
    public static void login(String phone) {
        post("/api/v2/tools/sendSms", "{\"phone\":\"" + phone + "\"}");
        JsonObject user = post("/api/v2/user/login", "{\"phone\":\"" + phone + "\",\"code\":\""
                + started().lastSmsCode(phone) + "\"}").getAsJsonObject("data");
        for (String key : new String[]{"id", "phone", "token"}) {
            Hawk.put(key, user.get(key).getAsString());
        }
    }

    /** One request in the app's format, straight to the server. */
    public static JsonObject post(String path, String json) {
        Request request = new Request.Builder().url(started().url() + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, where the server's replies land, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity that {@code from} started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown text views under root, in layout order. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
