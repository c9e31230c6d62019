/*
 * Plays one video given by the launching intent's data URI in a non-fullscreen player with a back
 * button. It closes on back press, and also when playback completes unless the intent says
 * otherwise. Startup runs as a chain: onCreate hands a PermissionCallback to the privacy dialog,
 * and its onAccepted asks for storage permission. It then either plays at once or parks a
 * PermissionRetryAction in pendingPermissionAction until onRequestPermissionsResult runs it. Both
 * paths end in playVideo followed by reportLocalVideoPlay. The play position is saved in
 * onSaveInstanceState and read back in onCreate, so a recreated activity resumes where it stopped.
 */
package com.smart.app.jijia.xin.todayVideo.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.analysis.DataMap;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.PrivacyPolicyDialog;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;
import com.smart.system.commonlib.analysis.AnalysisReporter;
import com.smart.system.videoplayer.AbsSmartVideoEventListener;
import com.smart.system.videoplayer.OnSmartVideoEventListener;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.ArrayList;

public class VideoPlayerActivity extends BaseActivity
{
    private static String TAG = "VideoPlayerActivity";
    private SmartVideoView videoView;

    /**
     * Read from the intent extra in onCreate; it is true when the extra is missing, so by default
     * the activity finishes after playback.
     */
    private boolean finishOnCompletion = true;


    /**
     * Set only when a permission request was issued, and run and cleared by the matching result;
     * it holds the deferred play-and-report step.
     */
    @Nullable
    Runnable pendingPermissionAction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setBarColors(this, Color.BLACK, Color.BLACK, false);
        setContentView(R.layout.activity_video_player);
        videoView = (SmartVideoView) findViewById(R.id.video);
        videoView.setOnSmartVideoEventListener(videoEventListener);
        videoView.setSaveProgress(false);
        videoView.setSupportFullscreen(false);
        videoView.setShowBack(true);
        // Only a recreated activity has a saved state, so a fresh launch starts at 0 and a
        // recreation resumes at the position stored in onSaveInstanceState.
        long playProgress = savedInstanceState != null ? savedInstanceState.getLong("play_position", 0) : 0; //新页面进来，进度默认为0
        Intent intent = getIntent();

        Uri videoUri = getIntent().getData();
        finishOnCompletion = intent.getBooleanExtra("android.intent.extra.finishOnCompletion", true);
        String title = intent.getStringExtra("android.intent.extra.title");
        String caller = intent.getStringExtra("caller");
        // Playback is not started here; the URI, title, position and caller are captured in the
        // privacy callback and used only once privacy is accepted.
        DebugLogUtil.log(TAG, "onCreate intent:" + intent.toUri(0));
        //如果有隐私协议的同意的弹框需要，先弹框，同意了，再获取权限
        PrivacyPolicyDialog.checkPrivacyAuth(this, new PermissionCallback(this, videoUri, title, playProgress, caller));

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        DebugLogUtil.log(TAG, "onDestroy");
        // Releases the player whenever the activity is destroyed, including on recreation; the
        // position saved beforehand is what lets the new instance resume.
        SmartAbsVideoView.releaseVideo(videoView);
    }

    /**
     * 检查权限
     *
     * @return true 没有权限，会弹框；false: 有权限，不会弹框
     */
    final boolean checkPermission()
    {
        DebugLogUtil.log(TAG, "checkPermission start VERSION.SDK_INT:" + Build.VERSION.SDK_INT);

        // Read and write storage are requested together, but only the write grant is checked. With
        // write already granted, the list stays empty and the method returns false without any
        // dialog.
        final ArrayList<String> permissionList = new ArrayList<>();

        boolean writeExternalStorageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        DebugLogUtil.log(TAG, "checkPermission WRITE_EXTERNAL_STORAGE granted:" + writeExternalStorageGranted);

        if (!writeExternalStorageGranted) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            final long reqTime = System.currentTimeMillis();
            final String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            DebugLogUtil.log(TAG, "checkPermission requestPermissions permissions:" + permissions);
            try {
                // requestPermissions returns before the user answers, so the true result reaches
                // onAccepted, which stores the retry action before any result arrives. Code 1001
                // must match the one tested in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, 1001);
            } catch (ActivityNotFoundException e) {
                //do nothing
            }

            // The request time is recorded even when the request call threw
            // ActivityNotFoundException.
            PreferenceUtils.putLong2("last_req_permissions_time", reqTime);

            DebugLogUtil.log(TAG, "checkPermission end");
            return true;
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugLogUtil.log(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        // The stored action runs for code 1001 whatever grantResults hold, so playback starts once
        // the dialog closes, granted or not. Clearing it afterwards keeps a later result from
        // running it twice.
        if (requestCode == 1001) {
            if (pendingPermissionAction != null) {
                pendingPermissionAction.run();
                pendingPermissionAction = null;
            }
        }
    }

    final void playVideo(String path, String title, long playProgress)
    {
        // path is the string form of the intent URI, and playProgress is the start position,
        // either from saved state or 0.
        SmartDataSource dataSource = new SmartDataSource(path, title).setPlayPosition(playProgress);

        videoView.setUp(dataSource);
        videoView.startVideo();
    }

    final void reportLocalVideoPlay(String caller)
    {
        Configuration configuration = getResources().getConfiguration();
        Context context = MyApplication.getInstance();

        final DataMap map = DataMap.create();
        // An empty or null caller is sent as "unknown". Any orientation other than portrait,
        // including undefined, is reported as "landscape".
        map.putString("caller", TextUtils.isEmpty(caller) ? "unknown" : caller);
        map.putString("orientation", configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape");
        AnalysisReporter.onEvent(context, "play_local_video", map);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        DebugLogUtil.log(TAG, "onSaveInstanceState");

        // Stored under the same "play_position" key that onCreate reads back.
        outState.putLong("play_position", videoView.getCurrentPositionWhenPlaying());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        DebugLogUtil.log(TAG, "onConfigurationChanged newConfig:" + newConfig);
    }

    private OnSmartVideoEventListener videoEventListener = new AbsSmartVideoEventListener()
    {

        @Override
        public void onVideoPlayerReset(Object o, int generalState, boolean success, long playedDuration, long currentTimeOnVideo, long totalAbandonDuration, long duration) {


        }

        @Override
        public void onVideoPlayerPaused(Object o) {

        }

        // Returning true tells the player the back press is handled; the activity just finishes.
        @Override
        public boolean backPress(Object o) {
            VideoPlayerActivity.this.finish();
            return true;
        }

        @Override
        public boolean onClickRelation(Object o) {
            return false;
        }

        @Override
        public void onVideoPlayerRealStart(Object o) {
        }

        @Override
        public boolean onClickStart(Object o, boolean fullScreen) {
            return super.onClickStart(o, fullScreen);
        }

        // Finishes only when the intent allowed it; with the extra set to false, the player stays
        // on screen after the video ends.
        @Override
        public void onVideoPlayerAutoComplete(Object o, boolean auto, long time, long available) {
            if (finishOnCompletion) {
                VideoPlayerActivity.this.finish();
            }

        }

    };

    /**
     * Keeps the play parameters from onCreate alive until the privacy decision and, if needed, the
     * permission result, together with a strong reference to the activity that runs them.
     */
    private static class PermissionCallback implements PrivacyPolicyDialog.PrivacyAuthCallback
    {
        final VideoPlayerActivity activity;

        final Uri uri;
        final String title;
        final long position;
        final String caller;

        private PermissionCallback(VideoPlayerActivity activity, Uri uri, String title, long position, String caller)
        {
            this.activity = activity;
            this.uri = uri;
            this.title = title;
            this.position = position;
            this.caller = caller;
        }

        @Override
        public void onAccepted(boolean first)
        {
            // true means a permission dialog is now showing, so playback is deferred. false means
            // write access is already granted, so the video starts and is reported immediately.
            if (activity.checkPermission()) {
                //需要权限，请求权限
                // 存储播放参数，等权限就绪后处理
                activity.pendingPermissionAction = new PermissionRetryAction(this);
            } else {
                activity.playVideo(uri.toString(), title, position);
                activity.reportLocalVideoPlay(caller);
            }
        }

        /**
         * Neither an error nor pure mode starts playback or sends the report.
         */
        @Override
        public void onError(String errorCode)
        {
        }

        @Override
        public void onPureMode(boolean onpureMode)
        {
        }
    }

    /**
     * Repeats the direct branch of onAccepted, using the values stored in the callback, once the
     * permission result arrives.
     */
    private static class PermissionRetryAction implements Runnable
    {

        final PermissionCallback callback;

        private PermissionRetryAction(PermissionCallback callback)
        {
            this.callback = callback;
        }

        @Override
        public void run()
        {
            final PermissionCallback cb = this.callback;
            cb.activity.playVideo(cb.uri.toString(), cb.title, cb.position);
            cb.activity.reportLocalVideoPlay(cb.caller);
        }
    }
}
