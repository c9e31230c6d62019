/*
 * Builds a vertical download-ad bar from one layout and routes its links and close button to the
 * OnComboxDownClickListener kept by the base class. The bar can be filled from a feed item through
 * onBindViewHolder, or from a native ad through fillNativeAdData. setDownStatus turns a download
 * state into the button's text. The download button gets no listener here; the owner reaches it
 * and the other views through the getters.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

/**
 * App information bar of a download ad: the app's name, publisher and version, the links to its
 * permissions, privacy policy and functions, the download button with its state, and a close
 * button.
 */
public class ComBoxDownload extends AbsComBoxDownload implements View.OnClickListener {
    private final TextView mTvAppName;
    private final TextView mTvAppPublisher;
    private final TextView mTvAppVersion;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppFunction;
    private final TextView mBtnDownload;
    private final View mBtnMisLike;

    public ComBoxDownload(Context context) {
        this(context, null);
    }

    public ComBoxDownload(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating into this view with attach true lets the findViewById calls below find the
        // children.
        LayoutInflater.from(context).inflate(R.layout.smart_info_combox_download, this, true);
        mTvAppName = findViewById(R.id.comBoxAppName);
        mTvAppPublisher = findViewById(R.id.tvAppPublisher);
        mTvAppVersion = findViewById(R.id.tvAppVersion);
        mBtnAppPermission = findViewById(R.id.tvAppPermission);
        mBtnAppPrivacy = findViewById(R.id.tvAppPrivacy);
        mBtnAppFunction = findViewById(R.id.tvAppFunction);
        mBtnDownload = findViewById(R.id.comBoxBtnDownload);
        mBtnMisLike = findViewById(R.id.comBoxBtnClose);
        // The three links and the close button go through onClick; the download button does not.
        mBtnAppPermission.setOnClickListener(this);
        mBtnAppPrivacy.setOnClickListener(this);
        mBtnAppFunction.setOnClickListener(this);
        mBtnMisLike.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click is ignored.
        OnComboxDownClickListener l = mOnComBoxDownloadClickListener;
        if (l == null) {
            return;
        }
        // Each view maps to exactly one callback. AbsNativeAdView implements this listener and
        // turns the dislike call into removal of the ad.
        if (v == mBtnAppPermission) {
            l.onClickDownloadAppPermissions();
        } else if (v == mBtnAppPrivacy) {
            l.onClickDownloadAppPrivacy();
        } else if (v == mBtnAppFunction) {
            l.onClickDownloadAppFunction();
        } else if (v == mBtnMisLike) {
            l.onClickDownloadAppMisLike();
        }
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsBean, int position) {
        mTvAppName.setText(newsBean.getAppName());
        mTvAppPublisher.setText(newsBean.getAppPublisher());
        mTvAppVersion.setText(newsBean.getAppVersion());
        // Binding passes progress 0, so a Running item shows 0 until a later setDownStatus call
        // brings the real progress.
        setDownStatus(newsBean.getAppDownStatus(), 0);
    }

    @Override
    public void fillNativeAdData(AdSdkNativeAd adNative) {
        // A native ad has no separate app name, so its title is used as the name and its source as
        // the publisher.
        mTvAppName.setText(adNative.getTitle());
        mTvAppPublisher.setText(adNative.getSource());
    }

    @Override
    public void setDownStatus(AppDownStatus status, int progress) {
        int text;
        // Running is the only state that uses progress: the string resource is formatted with it,
        // for example 42. It returns early because the other branches pick a resource id instead.
        if (status == AppDownStatus.Running) {
            mBtnDownload.setText(getResources().getString(R.string.smart_info_download_progress, progress));
            return;
        } else if (status == AppDownStatus.DownPaused) {
            text = R.string.smart_info_download_resume;
        } else if (status == AppDownStatus.DownSuccessful) {
            text = R.string.smart_info_download_install;
        } else if (status == AppDownStatus.InstallSuccessful) {
            text = R.string.smart_info_download_open;
        } else if (status == AppDownStatus.DownFailed) {
            text = R.string.smart_info_download_retry;
        } else {
            // Any other state, including null, shows the plain download text.
            text = R.string.smart_info_download;
        }
        mBtnDownload.setText(text);
    }

    public View getBtnDownload() {
        return mBtnDownload;
    }

    public View getBtnAppPermission() {
        return mBtnAppPermission;
    }

    public View getBtnAppPrivacy() {
        return mBtnAppPrivacy;
    }

    public View getAppFunction() {
        return mBtnAppFunction;
    }

    public View getAppVersion() {
        return mTvAppVersion;
    }

    public View getTvAppPublisher() {
        return mTvAppPublisher;
    }

    public View getBtnMisLike() {
        return mBtnMisLike;
    }
}
