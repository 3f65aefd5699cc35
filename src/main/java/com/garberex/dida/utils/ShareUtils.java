package com.garberex.dida.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.garberex.dida.R;
import com.garberex.dida.base.MyApp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Web-page shares to WeChat through the app's own WeChat registration.
 */
public class ShareUtils {
    private static final String TAG = ShareUtils.class.getSimpleName();
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /** Side of the share thumbnail; WeChat refuses large thumbnails. */
    private static final int THUMB_SIZE = 120;
    private static OkHttpClient client;

    /**
     * What a share goes out under: {WeChat app id, package name, icon url}. The app shares as
     * itself, so this is never null.
     */
    public static String[] shareWXReadyRx(String iconUrl) {
        return new String[]{WECHAT_APP_ID, MyApp.getApp().getPackageName(), iconUrl};
    }

    /**
     * Downloads url and decodes it; blocks, so call it off the main thread. When it can't be had,
     * the bundled wx picture (the share streams refuse a null).
     */
    public static Bitmap getHttpBitmap(String url) {
        if (client == null) {
            client = new OkHttpClient();
        }
        Bitmap bitmap = null;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null) {
                try (InputStream in = body.byteStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "cannot load " + url, e);
        }
        return bitmap != null ? bitmap : BitmapFactory.decodeResource(MyApp.getApp().getResources(), R.drawable.wx);
    }

    /**
     * Sends a web page (title, description, url, thumbnail) to WeChat. scene 0 is a chat, 1 the
     * moments timeline. Does nothing once the context is gone.
     */
    public static void shareWXRX(WeakReference<Context> contextRef, String appId, String packageName, String title,
                                 String description, String url, int scene, Bitmap bitmap) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (bitmap != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
