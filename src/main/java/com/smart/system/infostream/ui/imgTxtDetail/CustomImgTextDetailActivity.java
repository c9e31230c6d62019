package com.smart.system.infostream.ui.imgTxtDetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoActivityCustomDetailImgTextBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.webDetail.DetailActivityHelper;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;
import com.smart.system.infostream.ui.webNativeDetail.view.SmartInfoCustomWebView;

/**
 * Image-text detail page of the module's own news (custom intent smartapp://smartinfo/imgtxtdetail):
 * the article in the page's web view under the action bar with the back and favourite buttons.
 */
public class CustomImgTextDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CustomImgTextDetailActivity";
    public static final String CUSTOM_INTENT_PREFIX = "smartapp://smartinfo/imgtxtdetail";

    private SmartInfoActivityCustomDetailImgTextBinding mBinding;
    private DetailActivityIntentParams mIntentParams;
    private SmartInfoCustomWebView mWebView;
    private DetailActivityHelper mDetailActivityHelper;

    /**
     * Opens the page when the news' custom intent is an image-text detail uri.
     *
     * @return whether the page was started
     */
    public static boolean start(Context context, String intentPosId, String from, InfoStreamNewsBean newsBean,
                                @Nullable Bundle intentExtras, @Nullable NewsJumpParams newsJumpParams) {
        String customIntent = InfoNewsUtils.getNewsApiCustomIntent(newsBean);
        if (TextUtils.isEmpty(customIntent) || !customIntent.startsWith(CUSTOM_INTENT_PREFIX)) {
            return false;
        }
        Intent intent = new Intent(context, CustomImgTextDetailActivity.class);
        intent.setData(Uri.parse(customIntent));
        intent.putExtra("intent_pos_id", intentPosId);
        if (newsJumpParams != null) {
            intent.putExtra("intent_channel_id", newsJumpParams.getInfoChannelId());
            intent.putExtra("pageDepth", newsJumpParams.getPageDepth());
            intent.putExtra("firstCpSrc", newsJumpParams.getFirstCpSrc());
            intent.putExtra("from", newsJumpParams.getFrom());
        }
        DetailActivityIntentParams.putExtra(intent, newsBean);
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }
        return CommonUtils2.startActivityForResult(context, intent, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntentParams = new DetailActivityIntentParams(getIntent());
        mBinding = SmartInfoActivityCustomDetailImgTextBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        UiUtils.settingSwipeBackLayout(mBinding.swipeBackLayout);
        mBinding.setClickListener(this);

        mWebView = new SmartInfoCustomWebView(this);
        mBinding.contentView.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mBinding.recyclerView.setVisibility(View.GONE);
        InfoStreamNewsBean news = mIntentParams.getBaseNews();
        String url = news.getClickUrl();
        DebugLogUtil.d(TAG, "onCreate %s, url:%s", news.getTitle(), url);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }

        mDetailActivityHelper = new DetailActivityHelper(TAG);
        mDetailActivityHelper.onCreate(this, mBinding.rootView, mBinding.buttonGroup, mIntentParams, false, false);
        SmartInfoStatsUtils.info_enter_detail(mIntentParams.getFrom(), "imgtxt_detail", mIntentParams.getCp(), mIntentParams.getCpKey(), mIntentParams.getCpSrc());
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        mDetailActivityHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mDetailActivityHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.onDestroy();
        mDetailActivityHelper.onDestroy();
    }
}
