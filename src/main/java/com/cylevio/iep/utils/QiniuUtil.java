/*
 * Uploads a list of local image files to Qiniu storage one at a time and reports either one
 * comma-joined string of their URLs or a single failure. upload chooses the UploadManager setup,
 * clears earlier results and starts the chain. Each completion handler appends the finished file's
 * URL to urls and calls uploadNext again, so the size of urls is both the result list and the
 * index of the next file. The upload token is signed once per upload call and reused for every
 * file. The first failed file stops the chain, and later files are not sent.
 */
package com.cylevio.iep.utils;

import android.content.Context;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 七牛图片上传：依次上传本地图片，全部成功后回调以逗号拼接的图片地址
 */
public class QiniuUtil {

    /**
     * Credentials and bucket are read only by getToken; BUCKET becomes the token's scope.
     */
    private static final String ACCESS_KEY = "YOUR_QINIU_ACCESS_KEY";
    private static final String SECRET_KEY = "YOUR_QINIU_SECRET_KEY";
    private static final String BUCKET = "YOUR_QINIU_BUCKET";
    /**
     * Each returned URL is this prefix with the object key appended directly, so it must end with
     * a slash.
     */
    private static final String DOMAIN = "http://qiniu.example/";// 空间绑定的域名

    private List<String> mPaths;
    private OnQiniuUploadListener mListener;
    private UploadManager uploadManager;
    private List<String> urls = new ArrayList<>();

    public interface OnQiniuUploadListener {
        void success(String urls);

        void failure();
    }

    public QiniuUtil(Context context, List<String> paths, OnQiniuUploadListener listener) {
        this.mPaths = paths;
        this.mListener = listener;
    }

    /**
     * @param userId 图片 key 为 userId/时间_序号.jpg
     */
    public void upload(String userId) {
        // When the iep.server system property is set, files go to that host instead of the SDK's
        // default zone.
        String server = System.getProperty("iep.server");
        if (server == null || server.isEmpty()) {
            uploadManager = new UploadManager();
        } else {
            // 上传到 iep.server，不上报七牛日志
            Config.isRecord = false;
            Config.isUpload = false;
            String host = server.substring(server.indexOf("://") + 3);
            if (host.endsWith("/")) {
                host = host.substring(0, host.length() - 1);
            }
            uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host}))
                    .useHttps(server.startsWith("https"))
                    .build());
        }
        // Clearing urls resets the index, so a second upload call starts again from the first
        // path.
        urls.clear();
        // All keys of one call share userId/millis. User 7 at time 1000 with two files gets keys
        // 7/1000_0.jpg and 7/1000_1.jpg.
        uploadNext(userId + "/" + System.currentTimeMillis(), getToken());
    }

    private void uploadNext(final String keyPrefix, final String token) {
        final int i = urls.size();
        // All paths are done here; an empty path list reaches this at once and reports
        // success("").
        if (i == mPaths.size()) {
            StringBuilder sb = new StringBuilder();
            for (String url : urls) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(url);
            }
            mListener.success(sb.toString());
            return;
        }
        uploadManager.put(mPaths.get(i), keyPrefix + "_" + i + ".jpg", token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The URL is the domain plus the key the server confirmed, passed through
                    // Utils.serverUrl so it points at iep.server when that is set.
                    urls.add(Utils.serverUrl(DOMAIN + key));
                    uploadNext(keyPrefix, token);
                } else {
                    Utils.V(Utils.sLogTagDebug, new Exception(info.toString()));
                    mListener.failure();
                }
            }
        }, null);
    }

    /**
     * 上传凭证：AccessKey:urlsafe_base64(hmac_sha1(SecretKey, 编码后的上传策略)):编码后的上传策略
     */
    private static String getToken() {
        // The token is valid for one hour from now, counted in seconds since the epoch.
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"" + BUCKET + "\",\"deadline\":" + deadline + "}";
        String encodedPolicy = UrlSafeBase64.encodeToString(policy);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes("UTF-8"), "HmacSHA1"));
            String sign = UrlSafeBase64.encodeToString(mac.doFinal(encodedPolicy.getBytes("UTF-8")));
            return ACCESS_KEY + ":" + sign + ":" + encodedPolicy;
        } catch (Exception e) {
            Utils.V(Utils.sLogTagDebug, e);
            // On a signing error the upload chain still starts, using the empty token.
            return "";
        }
    }
}
