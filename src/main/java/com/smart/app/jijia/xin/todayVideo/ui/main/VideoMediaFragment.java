/*
 * Lists the device's local videos in a two-column grid and opens a tapped video in
 * VideoPlayerActivity. Loading runs on a background thread and the result is posted back to the
 * main thread, with the refreshing flag blocking overlapping loads. Storage access is checked
 * differently by platform: all-files access on Android R and later, the write-storage permission
 * below that. Without access, a tip explains the permission use and the empty view asks the user
 * to tap to request it. Both the settings-screen result and the runtime-permission result use
 * request code 2001, and either one hides the tip and reloads the list once access is granted.
 */
package com.smart.app.jijia.xin.todayVideo.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.activity.VideoPlayerActivity;
import com.smart.app.jijia.xin.todayVideo.ui.adapter.VideoMediaRvAdapter;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;
import com.smart.app.jijia.xin.todayVideo.widget.SpacesItemDecoration;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.base.BaseFragment;
import com.smart.system.commonlib.media.MediaStoreHelper;
import com.smart.system.commonlib.media.VideoMedia;
import com.smart.system.infostream.R;

import java.util.List;

public class VideoMediaFragment extends BaseFragment {
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private View rootView;
    private FrameLayout tipsContainer;
    private View permissionTipsView;
    private VideoMediaRvAdapter adapter;
    private RecyclerView videoList;
    private ViewGroup emptyView;
    private TextView messageView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true so the first onResume checks; onPause sets it again, so each return to the
     * foreground re-checks access once.
     */
    private boolean needsPermissionCheck = true;
    /**
     * True from the start of a load until its callback runs on the main thread; blocks a second
     * load while the first is still running.
     */
    private boolean refreshing = false;

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on the empty view only requests access when it is missing; once access is
            // granted, the tap does nothing.
            if (v == emptyView) {
                boolean granted = hasStoragePermission();
                DebugLogUtil.logFormat(tag, "click granted[%s]", granted);

                if (!granted) {
                    requestPermissions();
                }
            }
        }
    };

    /**
     * MediaStoreHelper is queried off the main thread with 0 and 1000; setArg binds the list to
     * the callback, and the Runnable it returns is posted to the main thread.
     */
    private void loadVideos(@NonNull final Callback2<List<VideoMedia>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<VideoMedia> list = MediaStoreHelper.queryVideos(MyApplication.getInstance(), 0, 1000);
                mainHandler.post(callback.setArg(list));
            }
        }).start();
    }

    private boolean hasStoragePermission() {
        boolean granted;
        // From Android R on, the all-files-access state decides; below that, only
        // WRITE_EXTERNAL_STORAGE is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            granted = Environment.isExternalStorageManager();
        } else {
            granted = ContextCompat.checkSelfPermission(MyApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return granted;
    }

    private void hidePermissionTips() {
        if (permissionTipsView != null) {
            DebugLogUtil.log(tag, "hideReqPermissionTips");
            tipsContainer.removeView(permissionTipsView);
            permissionTipsView = null;
        }
    }

    /**
     * Called from each onViewCreated; a new adapter is set every time, and the check on the
     * decoration count keeps the 8dp spacing from being added twice to a reused list.
     */
    private void setupVideoList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        videoList.setLayoutManager(gridLayoutManager);
        videoList.setItemAnimator(new DefaultItemAnimator());
        if (videoList.getItemDecorationCount() == 0) {
            videoList.addItemDecoration(new SpacesItemDecoration(StatusBarUtils.dp2px(getContext(), 8), 2));
        }
        adapter = new VideoMediaRvAdapter(getContext());
        videoList.setAdapter(adapter);
        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
        adapter.setItemClickListener(new VideoMediaRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, VideoMedia videoMedia) {
                DebugLogUtil.log(tag, "onItemClick position:" + position + ", videoMedia:" + videoMedia);

                // 启动播放界面
                playVideo(videoMedia);
            }
        });
    }

    public static VideoMediaFragment newInstance() {
        VideoMediaFragment fragment = new VideoMediaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onViewCreated, onResume and both permission results, so one path may run while
     * another load is still in flight. For example, if onViewCreated starts a load and onResume
     * follows before it ends, the second call returns early.
     */
    private void refreshVideos() {
        if (refreshing) {
            DebugLogUtil.log(tag, "refreshVideos mIsRefreshing return");
            return;
        }

        DebugLogUtil.log(tag, "refreshVideos ==start==");
        refreshing = true;
        loadVideos(new Callback2<List<VideoMedia>>() {
            @Override
            public void call(@Nullable List<VideoMedia> videoMediaList) {
                DebugLogUtil.log(tag, "onViewCreated video list:" + videoMediaList);
                // A non-empty list shows the grid with the data; an empty or null list shows the
                // empty view with a no-videos message.
                if (!ChannelUtils2.isEmpty(videoMediaList)) {
                    setEmptyState(true, null);
                    adapter.setData(videoMediaList);
                } else {
                    setEmptyState(false, "没有视频文件哦");
                }
                refreshing = false;
                DebugLogUtil.log(tag, "refreshVideos ==end==");
            }
        });
    }


    /**
     * On R and later, a tip is shown and the all-files-access settings screen is opened; below R,
     * a tip is shown and the storage permissions are requested at runtime. A missing settings
     * screen is silently ignored.
     */
    private void requestPermissions() {
        Activity activity = getActivity();
        if (activity == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean granted = Environment.isExternalStorageManager();
            DebugLogUtil.logFormat(tag, "requestPermissions %s", granted);

            if (!granted) {
                showPermissionTips();

                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                try {
                    startActivityForResult(intent, 2001);
                } catch (ActivityNotFoundException e) {
                }
            }

        } else {
            showPermissionTips();

            try {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 2001);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * When the first argument is true, the list is shown and the empty view hidden; when it is
     * false, the list is hidden and the message is set in the empty view.
     */
    private void setEmptyState(boolean empty, String message) {
        if (empty) {
            videoList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

        } else {
            videoList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    /**
     * Does nothing while a tip is already shown, so repeated calls never stack copies of it.
     */
    private void showPermissionTips() {
        if (permissionTipsView == null) {
            DebugLogUtil.log(tag, "showReqPermissionTips");

            // With attachToRoot true, inflate returns tipsContainer itself, so the lookups below
            // search the whole container.
            View tips = LayoutInflater.from(getContext()).inflate(R.layout.media_req_permission_fragment, tipsContainer, true);
            permissionTipsView = tips.findViewById(R.id.reqPer);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) permissionTipsView.getLayoutParams();
            layoutParams.topMargin = ViewUtils.dp2px(getContext(), 20);
            permissionTipsView.setLayoutParams(layoutParams);

            TextView titleView = tips.findViewById(R.id.title);
            TextView infoView = tips.findViewById(R.id.info);
            titleView.setText("手机存储权限使用说明");
            infoView.setText("当您需要使用播放本地视频时，我们读取您设备上的本地视频媒体文件");
        }
    }

    /**
     * Below R this shows the tip without checking access, because the caller in onResume has
     * already found access missing.
     */
    private void showPermissionTipsIfNeeded() {
        Activity activity = getActivity();
        if (activity == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean granted = Environment.isExternalStorageManager();
            DebugLogUtil.logFormat(tag, "requestPermissions %s", granted);

            if (!granted) {
                showPermissionTips();
            }

        } else {
            showPermissionTips();
        }
    }

    private void playVideo(VideoMedia videoMedia) {
        // Plays the file by path as a file URI with a generic video MIME type, passing the title
        // and asking the player to finish when playback completes.
        Uri uri = Uri.parse("file://" + videoMedia.getPath());

        Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
        intent.setDataAndType(uri, "video/*");
        intent.putExtra("android.intent.extra.title", videoMedia.getTitle());
        intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
        intent.putExtra("caller", "com.smart.app.jijia.xin.todayVideo");

        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLogUtil.logFormat(tag, "onActivityResult requestCode[%d], resultCode[%d], %s", requestCode, resultCode, data);

        // Reached when returning from the all-files-access settings screen. Access is re-read here
        // because the result code alone does not show whether it was granted.
        if (requestCode == 2001) {
            boolean granted = hasStoragePermission();
            DebugLogUtil.log(tag, "onActivityResult granted:" + granted);
            if (granted) {
                hidePermissionTips();
                refreshVideos();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // The view is inflated once and cached without a parent; later calls return the same
            // view.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_fragment_video, null, false);
            tipsContainer = rootView.findViewById(R.id.container);
            videoList = rootView.findViewById(com.smart.system.webview.R.id.recyclerView);
            emptyView = rootView.findViewById(R.id.empty);
            messageView = rootView.findViewById(com.smart.system.webview.R.id.tvMsg);
            emptyView.setOnClickListener(emptyClickListener);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        needsPermissionCheck = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugLogUtil.logFormat(tag, "onRequestPermissionsResult requestCode[%d], permissions:%s, grantResults:%s", requestCode, permissions, grantResults);

        if (requestCode == 2001) {
            // Only the first result is checked, which matches WRITE_EXTERNAL_STORAGE, the first
            // entry in PERMISSIONS.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hidePermissionTips();
                refreshVideos();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsPermissionCheck) {
            needsPermissionCheck = false;
            boolean granted = hasStoragePermission();
            DebugLogUtil.log(tag, "setUserVisibleHint granted:" + granted);
            if (granted) {
                refreshVideos();
            } else if (isAdded() && !isDetached()) {
                showPermissionTipsIfNeeded();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupVideoList();

        // Without access, the empty view shows a prompt to tap for the storage permission rather
        // than a tip being shown immediately.
        boolean granted = hasStoragePermission();
        DebugLogUtil.log(tag, "onViewCreated granted:" + granted);
        if (granted) {
            refreshVideos();
        } else {
            setEmptyState(false, "点击获取读取存储器权限");
        }
    }
}
