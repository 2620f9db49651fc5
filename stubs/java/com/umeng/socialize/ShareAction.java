// Stand-in for Umeng share's ShareAction: open() hands the web page to the system share chooser (no Umeng board).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private UMWeb mWeb;
    private SHARE_MEDIA[] mDisplayList;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /** Starts an ACTION_SEND chooser with the page's text and reports onStart, then onResult or onError. */
    public void open() {
        SHARE_MEDIA platform = mDisplayList[0];
        mListener.onStart(platform);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, mWeb.toText());
        try {
            mActivity.startActivity(Intent.createChooser(send, "分享到"));
            mListener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            mListener.onError(platform, new Throwable("没有可以分享的应用"));
        }
    }
}
