/*
 * Runs as a bound service. A client binds, receives DownloadBinder and calls startDownload, which
 * shows a toast and then fetches the URL with OkHttp on a new thread. The body is written to the
 * app's Downloads folder. The result is posted back to the main thread, which shows an error toast
 * on failure or opens the package installer through a FileProvider URI. One OkHttpClient is
 * created on first use and reused for later calls.
 */
package com.garberex.dida.base;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.garberex.dida.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Bound service that downloads an install package into the app's external Downloads folder and
 * then offers it to the system installer.
 */
public class DownloadService extends Service {
    private static final String TAG = DownloadService.class.getSimpleName();
    private final DownloadBinder binder = new DownloadBinder();
    /**
     * Toasts and startActivity run on the main looper, so the worker thread hands its result over
     * through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    public class DownloadBinder extends Binder {
        /**
         * Downloads url on a worker thread; title is shown while it runs. When the file is
         * complete the installer is opened on it.
         */
        public void startDownload(final String url, String title) {
            ToastUtils.showInfoSingleMsg(getApplicationContext(), title);
            // Each call starts its own thread, so two calls download in parallel.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final File file = download(url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // download returns null for every failure: no folder, an HTTP error,
                            // an empty body or an I/O error.
                            if (file == null) {
                                ToastUtils.showErrorSingleMsg(getApplicationContext(), "下载失败，请稍后再试");
                            } else {
                                install(file);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The downloaded file, or null when the request or the write failed. */
    private File download(String url) {
        // getExternalFilesDir returns null when external storage is unavailable. In that case a
        // Downloads folder under internal storage is used.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // This returns null only when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, fileName(url));
        if (client == null) {
            client = new OkHttpClient();
        }
        // execute() blocks, which is why this runs off the main thread. try-with-resources closes
        // the response, and a malformed URL makes Request.Builder.url throw
        // IllegalArgumentException, which the catch below handles.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body returns null before the target file is opened.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            // The body is copied in 8 KB chunks, and a file already holding the same name is
            // overwritten.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return target;
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "download failed: " + url, e);
            // The partly written file is removed so a failed download leaves no truncated package
            // behind.
            target.delete();
            return null;
        }
    }

    /** The last path segment of url without its query, or "download.apk" when there is none. */
    private static String fileName(String url) {
        String path = url;
        // The query is cut off first so a '/' inside it cannot pick the name. For example,
        // "/files/app.apk?t=1/x" becomes "/files/app.apk" and then "app.apk".
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        // A URL ending in '/' leaves an empty name, which falls back to "download.apk".
        return name.isEmpty() ? "download.apk" : name;
    }

    private void install(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // getUriForFile throws IllegalArgumentException when no provider with this authority
            // covers the file; the catch below handles that.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed to start an activity from a service context. The read grant lets
            // the installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            // Some systems have no installer for it.
            Log.e(TAG, "cannot open installer for " + file, e);
            // When the installer cannot be opened, the saved path is shown so the file can still
            // be found.
            ToastUtils.showInfoSingleMsg(getApplicationContext(), "下载完成：" + file.getAbsolutePath());
        }
    }
}
