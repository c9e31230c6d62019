/*
 * Detail page from the info-stream library, adapted to this app's layout and forwarding its
 * lifecycle to a `DetailActivityHelper`. The `setContentView()` override inflates the app's own
 * layout and runs `initView`, which finds the container views. `addCustomContentView` then puts
 * the library's swipe layout inside `fl_container`. Taps on the back button and the font-settings
 * button arrive through `onClick`.
 */
package com.smart.app.jijia.xin.todayVideo.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.FontScaleSetting;
import com.smart.app.jijia.xin.todayVideo.analysis.DetailActivityHelper;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.videoDetail.CustomDetailActivityIntentParams;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;
import com.smart.system.infostream.widget.SwipeBackLayout;

public class CustomDetailActivity extends com.smart.system.infostream.ui.videoDetail.CustomDetailActivity implements FontScaleSetting.OnFontScaleChangedListener {
    private FrameLayout container;
    private FrameLayout contentView;
    private DetailActivityHelper helper;
    private DetailActivityIntentParams intentParams;

    public CustomDetailActivity() {
        // Created in the constructor, so the helper exists before any lifecycle callback forwards
        // to it.
        helper = new DetailActivityHelper("CustomDetailActivity");
    }

    private void initView() {
        // Uses the `content` id from `com.bun.miitmdid.R`; `contentView` is then searched only
        // inside that container.
        container = FrameLayout.class.cast(findViewById(R.id.content));
        contentView = FrameLayout.class.cast(container.findViewById(com.smart.app.jijia.xin.todayVideo.R.id.fl_container));

        final int backViewId = com.smart.system.webview.R.id.btn_back;
        View backView = findViewById(backViewId);
        backView.setOnClickListener(this);


        View textFontSettings = findViewById(com.smart.app.jijia.xin.todayVideo.R.id.text_font_settings);
        textFontSettings.setOnClickListener(this);

    }

    @Override
    protected void addCustomContentView(View customSwipeLayout) {
        // `contentView` is assigned only in `initView`, so this call depends on the
        // `setContentView()` override having run first. The swipe layout fills the container in
        // both directions.
        contentView.addView(customSwipeLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    @Override
    public void finish() {
        // Every finish, including the back button, reports the page leave. System back also
        // reports `onActivityFinish` before finishing.
        helper.onPageLeave();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        helper.onActivityFinish();
        super.onBackPressed();
    }


    @Override
    public void onScaleChanged(float fontScale) {

    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own clicks first, then this activity handles the back and
        // font-settings ids.
        super.onClick(v);
        int id = v.getId();
        if (id == com.smart.system.webview.R.id.btn_back) {
            finish();

        } else if (id == com.smart.app.jijia.xin.todayVideo.R.id.text_font_settings) {
            FontScaleSetting.showDialog(this, "browser", this);

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentParams = new CustomDetailActivityIntentParams(getIntent());
        // The helper receives the container found by `initView` and the parameters parsed from the
        // launch intent.
        helper.initialize(this, container, "custom_detail", intentParams);

        helper.setFontScaleListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        helper.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        helper.onPause();
    }

    @Override
    protected void onPlayNextVideo(InfoStreamNewsBean infoStreamNewsBean) {
        super.onPlayNextVideo(infoStreamNewsBean);
        // Favorites are switched off once playback moves to the next video.
        helper.onFavoriteEnableChanged(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        helper.onStop();
    }

    @Override
    protected void setContentView() {
        ViewUtils.setStatusBarColor(this, -1, -1, true);
        setContentView(com.smart.app.jijia.xin.todayVideo.R.layout.activity_detail_custom_channel);
        SwipeBackLayout swipeBackLayout = SwipeBackLayout.class.cast(findViewById(com.smart.app.jijia.xin.todayVideo.R.id.swipeBackLayout));

        // Swipe-back is disabled only on API 26 exactly, not on newer releases.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            swipeBackLayout.setSwipeEnable(false);
        }

        initView();
    }



}
