package com.galdelix.yipinread;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdelix.yipinread.utils.local.ReadSettingManager;
import com.galdelix.yipinread.utils.local.update.DbController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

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
