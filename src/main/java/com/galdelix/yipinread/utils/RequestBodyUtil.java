package com.galdelix.yipinread.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.galdelix.yipinread.base.Constant;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON request bodies: one flat object of the caller's parameters plus token, path,
 * app_version and app_channel.
 */
public class RequestBodyUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public static RequestBody getRequestBody(HashMap<String, String> params, String path) {
        Map<String, String> body = new LinkedHashMap<>(params);
        body.put("token", Hawk.get("token", ""));
        body.put("path", path);
        body.put("app_version", Constant.VERSION);
        body.put("app_channel", Constant.CHANNEL);
        return RequestBody.create(JSON, GSON.toJson(body));
    }

    /**
     * Ad requests have the same shape.
     */
    public static RequestBody getADRequestBody(HashMap<String, String> params, String path) {
        return getRequestBody(params, path);
    }

    /**
     * The value sent as "u": a JSON object string of the four values, in this order.
     */
    public static String UJson(String packageId, String appName, String ua, String siteCategory) {
        Map<String, String> u = new LinkedHashMap<>();
        u.put("package_id", packageId);
        u.put("app_name", appName);
        u.put("ua", ua);
        u.put("site_category", siteCategory);
        return GSON.toJson(u);
    }

    /**
     * True while a service of this class name is running.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
