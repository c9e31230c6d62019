/*
 * Renders a news card's bottom bar with a label, the author name, an optional avatar with a
 * provider logo, and a favorite toggle. inflate must run first, because it creates the binding and
 * stores the context that every later call uses. onBindViewHolder then fills the views and
 * remembers the bean. onClick flips that bean's favorite state, and onViewRecycled drops the
 * avatar image.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoComboxFavoriteBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;

public class ComBoxViewFavoriteImpl extends ComBoxBaseView {
    private SmartInfoComboxFavoriteBinding mBinding;
    private Context mContext;
    private InfoStreamNewsBean mNewsBean;
    /**
     * This is the nested OnClickListener declared below, not View.OnClickListener. It may be null,
     * and then a click only updates the bean and the toggle's look.
     */
    private final  OnClickListener mOnFavoriteListener;

    public ComBoxViewFavoriteImpl(Context context, OnClickListener onFavoriteListener) {
        super(context);
        mOnFavoriteListener = onFavoriteListener;
    }

    /**
     * Sets the label text and the icon from one flag, so bind and click always show the same state
     * in both.
     */
    private void updateFavStatus(boolean isFavorite) {
        if (isFavorite) {
            mBinding.tvFavorite.setText("已收藏");
            mBinding.ivFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collected);
        } else {
            mBinding.tvFavorite.setText("收藏");
            mBinding.ivFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collect);
        }
    }

    @Override
    public void inflate(Context context, ComBoxViewStub inflate, NewsCardParams params) {
        mContext = context;
        mBinding = SmartInfoComboxFavoriteBinding.inflate(LayoutInflater.from(context), inflate);
        mBinding.btnFavorite.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsBean, int position) {
        mNewsBean = newsBean;

        CommonUtils.setTextVisibility(mBinding.comBoxLabel, newsBean.getLabel());
        mBinding.comBoxTvAuthor.setText(newsBean.getAuthor());
        String authorIconUrl = newsBean.getAuthorIconUrl();
        // With no avatar URL the whole container is hidden, logo included, so the provider logo is
        // only considered when an avatar is shown.
        if (!TextUtils.isEmpty(authorIconUrl)) {
            mBinding.comBoxAvatarContainer.setVisibility(View.VISIBLE);
			mBinding.comBoxAvatar.setVisibility(View.VISIBLE);
            GlideUtils.with(mContext).load(authorIconUrl).into(mBinding.comBoxAvatar);
            if (InfoNewsUtils.isYilan(newsBean)) {
                mBinding.comBoxCpLogo.setBackgroundResource(R.drawable.smart_info_ic_yilan_logo);
                mBinding.comBoxCpLogo.setVisibility(View.VISIBLE);
            } else {
                mBinding.comBoxCpLogo.setVisibility(View.GONE);
            }
        } else {
            mBinding.comBoxAvatarContainer.setVisibility(View.GONE);
        }
        // The status is read from the bean on every bind, so a reused view never keeps the
        // previous item's favorite look.
        updateFavStatus(newsBean.isFavStatus());
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.btnFavorite) {
            if (mNewsBean != null) {
                // The UI flips before the update finishes, and the button stays unclickable until
                // handleNewsUpdateFavStatus runs the callback, so quick repeated taps cannot queue
                // opposite updates. Example: a bean whose isFavStatus is false shows the favorited
                // text and icon at once, and true is passed on.
                view.setClickable(false);
                boolean favStatus = !mNewsBean.isFavStatus();
                updateFavStatus(favStatus);
                //更新收藏/取消收藏
                mNewsBean.handleNewsUpdateFavStatus(mContext, favStatus, new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                });
                // The listener hears the new status right away, without waiting for the update
                // callback.
                if (mOnFavoriteListener != null) {
                    mOnFavoriteListener.onComBoxFavoriteClick(view, mNewsBean, favStatus);
                }
            }
        }
    }

    @Override
    public void onViewRecycled() {
        // Cancels any pending load into the avatar and clears its drawable, so a reused view does
        // not briefly show the previous author's picture.
        GlideUtils.with(mContext).clear(mBinding.comBoxAvatar);
        mBinding.comBoxAvatar.setImageDrawable(null);
    }

    public interface OnClickListener {
        void onComBoxFavoriteClick(View view, InfoStreamNewsBean bean, boolean isFavorite);
    }
}
