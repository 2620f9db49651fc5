// Stand-in for OkGo's FileCallback: streams the response body to a file in <external storage>/download/.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only the default destination is offered here: unlike OkGo's FileCallback, whose constructors can
 * also take a folder and a file name, this stub always writes to the download folder on external
 * storage. The file name comes from the Content-Disposition header or the last URL segment.
 */
public abstract class FileCallback implements Callback<File> {

    @Override
    public File convertResponse(okhttp3.Response response, Handler main) throws Throwable {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        dir.mkdirs();
        File file = new File(dir, fileName(response));
        long total = response.body().contentLength(), done = 0, last = 0;
        byte[] buf = new byte[8192];
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                long now = SystemClock.uptimeMillis();
                if (now - last >= 300 && total > 0) {
                    last = now;
                    progress(main, (float) done / total);
                }
            }
        } finally {
            out.close();
        }
        progress(main, 1f);
        return file;
    }

    private void progress(Handler main, float fraction) {
        final Progress p = new Progress();
        p.fraction = fraction;
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(p);
            }
        });
    }

    private static String fileName(okhttp3.Response response) {
        Matcher m = Pattern.compile("filename=\"?([^\";]+)").matcher(String.valueOf(response.header("Content-Disposition")));
        if (m.find()) return m.group(1);
        List<String> segments = response.request().url().pathSegments();
        String last = segments.get(segments.size() - 1);
        return last.isEmpty() ? "download" : last;
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public void onError(Response<File> response) {
    }
}
