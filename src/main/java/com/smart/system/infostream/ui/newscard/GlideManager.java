/*
 * Loads images into ImageViews through Glide with automatic retries, and preloads news cover
 * images. A display load for a URL that is still preloading waits for that preload to end. Two
 * HashMaps hold the shared state: retry counts keyed by the view's hex hash code, and in-flight
 * preload URLs mapped to the callbacks waiting on them. load checks the preload map first and
 * either queues a callback or calls loadImpl at once. When a preload ends, handlePreloadDone runs
 * the queued callbacks, which start loadImpl, and then drops the URL.
 */
package com.smart.system.infostream.ui.newscard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils;
import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlideManager {
    static final String TAG = "GlideManager";
    /**
     * Created lazily by double-checked locking; volatile makes other threads see a fully
     * constructed instance.
     */
    private static volatile GlideManager sInstance;
    /**
     * 自动重试次数，key为imageview的hashcode
     */
    private Map<String, Integer> mUrlToRetryCount = new HashMap<>();
    /**
     * 预加载图片
     */
    private Map<String, List<Callback2<Boolean>>> mPreloadUrls = new HashMap<>();

    public static GlideManager getInstance() {
        if (sInstance == null) {
            synchronized (GlideManager.class) {
                if (sInstance == null) {
                    sInstance = new GlideManager();
                }
            }
        }
        return sInstance;
    }

    private GlideManager() {
    }

    /**
     * The callback is queued only while url is still an in-flight preload key, and a null list
     * under that key is replaced by a new one. If the key is absent the callback is dropped, which
     * is why load checks containsKey right before calling this.
     */
    private void addPreloadListener(String url, Callback2<Boolean> callback) {
        if (mPreloadUrls.containsKey(url)) {
            List<Callback2<Boolean>> callbacks = mPreloadUrls.get(url);
            if (callbacks == null) {
                callbacks = new ArrayList<>();
                mPreloadUrls.put(url, callbacks);
            }
            callbacks.add(callback);
        }
    }

    @MainThread
    private void loadImpl(Context context, String url, ImageView iv, Integer retryCount) {
        // Keyed by the view rather than the URL, so a new load into the same view overwrites its
        // pending retry budget.
        String imageHashCode = Integer.toHexString(iv.hashCode());
        mUrlToRetryCount.put(imageHashCode, retryCount);
        DebugLogUtil.d(TAG, "loadImpl 开始加载图片 %s, retryCount[%s] --> %s", imageHashCode, retryCount, url);
        GlideUtils.with(context).load(url)
                .apply(new RequestOptions()
                        .priority(Priority.IMMEDIATE)
                        // 图片的解码格式，RGB565对应的是Bitmap.Config.RGB_565，表示降低图片质量增加加载速度、降低内存消耗
                        // 否则是 Bitmap.Config.ARGB_8888
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The retry is posted rather than run inside this callback, so the new
                        // request starts only after the callback returns. Returning false keeps
                        // Glide's normal failure handling for the target.
                        ThreadUtils.getMainHandler().post(() -> retryLoad(imageHashCode, url, context, iv));
                        return false;
                    }

                    // Reads the count from the map at retry time, not the captured value. A
                    // clear() or a successful load in between removes the entry and stops
                    // retrying. For example, a start of 2 retries with 1 and then 0, giving three
                    // attempts before it stops. Each retry goes through load, so it again waits on
                    // an in-flight preload.
                    private void retryLoad(String imageHashCode, String url, Context context, ImageView iv) {
                        Integer retryCount = mUrlToRetryCount.get(imageHashCode);
                        DebugLogUtil
                                .d(TAG, "loadImpl.onLoadFailed %s, 重试次数:%s --> %s", imageHashCode, retryCount, url);
                        if (retryCount != null && retryCount > 0) {
                            load(context, url, iv, retryCount - 1);
                        }
                    }


                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Success ends retries for this view.
                        mUrlToRetryCount.remove(imageHashCode);
                        DebugLogUtil
                                .d(TAG, "loadImpl.onResourceReady %s, dataSource[%s], isFirstResource[%s] --> %s", imageHashCode, dataSource,
                                        isFirstResource, url);
                        return false;
                    }
                })
                .into(iv);
    }

    @MainThread
    public void clear(Context context, ImageView iv) {
        // The count is removed before clearing, so any failure callback that still fires finds no
        // entry and does not retry.
        String imageHashCode = Integer.toHexString(iv.hashCode());
        mUrlToRetryCount.remove(imageHashCode);
        GlideUtils.with(context).clear(iv);
    }

    @MainThread
    public void load(Context context, String url, ImageView iv, Integer retryCount) {
        // Both branches reach loadImpl. Queued callbacks ignore the success flag, so a failed
        // preload still triggers a normal load with its own retries.
        if (mPreloadUrls.containsKey(url)) {
            DebugLogUtil.d(TAG, "load 正在预加载 -->%s", url);
            addPreloadListener(url, new Callback2<Boolean>() {
                @Override
                public void call(Boolean arg) {
                    loadImpl(context, url, iv, retryCount);
                }
            });
        } else {
            DebugLogUtil.d(TAG, "load 不在预加载任务中 -->%s", url);
            loadImpl(context, url, iv, retryCount);
        }
    }

    /**
     * 预加载新闻封面图
     */
    public void preload(List<InfoStreamNewsBean> newsBeans) {
        // The loop is posted to the main thread, where preload(InfoStreamNewsBean) and the maps
        // are also touched by other main-thread code.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < newsBeans.size(); i++) {
                    InfoStreamNewsBean newsBean = newsBeans.get(i);
                    preload(newsBean);
                }
            }
        });
    }

    @MainThread
    private void preload(InfoStreamNewsBean newsBean) {
        // Only the first image URL is preloaded; empty URLs and URLs already in flight are
        // skipped.
        String url = CommonUtils2.getOrNull(newsBean.getImageUrls(), 0);
        if (!TextUtils.isEmpty(url) && !mPreloadUrls.containsKey(url)) {
            // The key is registered before the request starts, so load calls arriving meanwhile
            // queue behind it.
            mPreloadUrls.put(url, new ArrayList<>());
            //计算图片大小
            Context context = SmartInfoStream.getAppCtx();
            int screenWidth = DataCache.getScreenWidth(context);
            // The target size is the card width, which is the screen width minus start and end
            // padding, with height at 0.5625 of that width. For example, a 1080 px screen with 40
            // px padding gives 1000 x 562 after truncation.
            int imageWidth = screenWidth - 2 * context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
            int imageHeight = (int) (imageWidth * 0.5625f);
            DebugLogUtil.d(TAG, "preload 预加载<start> [%dx%d] -->%s, -->%s", imageWidth, imageHeight, newsBean.getTitle(), url);
            Glide
                    .with(SmartInfoStream.getAppCtx())
                    .load(url)
                    .apply(new RequestOptions()
                            .priority(Priority.IMMEDIATE)
                            .override(imageWidth, imageHeight)
                            // 图片的解码格式，RGB565对应的是Bitmap.Config.RGB_565，表示降低图片质量增加加载速度、降低内存消耗
                            // 否则是 Bitmap.Config.ARGB_8888
                            .format(DecodeFormat.PREFER_RGB_565)
                    )
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            DebugLogUtil.d(TAG, "preload 预加载<end>「失败」 -->%s, -->%s", newsBean.getTitle(), url);
                            handlePreloadDone(url, false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            DebugLogUtil.d(TAG, "preload 预加载<end>「成功」 -->%s, dataSource[%s], isFirstResource[%s] -->%s", newsBean.getTitle(),
                                    dataSource, isFirstResource, url);
                            handlePreloadDone(url, true);
                            return false;
                        }
                    })
                    .preload();
        }
    }

    private void handlePreloadDone(String url, boolean success) {
        List<Callback2<Boolean>> callbacks = mPreloadUrls.get(url);
        // Callbacks run in list order with the outcome. The URL then leaves the map, so later load
        // calls go straight to loadImpl.
        if (!CommonUtils2.isCollectionEmpty(callbacks)) {
            for (int i = 0; i < callbacks.size(); i++) {
                Callback2<Boolean> callback = callbacks.get(i);
                Callback2.call(callback, success);
            }
        }
        mPreloadUrls.remove(url);
    }

}
