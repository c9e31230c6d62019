/*
 * Fills the feed card's bar. inflate must run before onBindViewHolder or any click, because it
 * looks up the label, author, close and voice views inside the ComBoxViewStub. Binding sets the
 * label, hidden when empty, and the author. Clicks first pass through the base class, which
 * handles the voice button, and then the close button sends EVENT_CLICK_BTN_CLOSE to the event
 * listener.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * Bar under a news card of the feed: the label, the author, the voice button and a close button
 * that tells the list the user does not like the item.
 */
public class ComBoxNewsImpl2 extends ComBoxBaseView {
    private TextView mTvLabel;
    private TextView mTvAuthor;
    private View mBtnClose;

    public ComBoxNewsImpl2(Context context) {
        super(context);
    }

    @Override
    public void inflate(Context context, ComBoxViewStub inflate, NewsCardParams params) {
        View root = LayoutInflater.from(context).inflate(R.layout.smart_info_combox_news, inflate, true);
        mTvLabel = root.findViewById(R.id.comBoxLabel);
        mTvAuthor = root.findViewById(R.id.comBoxTvAuthor);
        mBtnClose = root.findViewById(R.id.comBoxBtnClose);
        mBtnClose.setOnClickListener(this);
        // This sets the base class's mBtnVoice, which makes setSupportVoice, updateVoiceState and
        // the voice click work for this bar.
        mBtnVoice = root.findViewById(R.id.comBoxBtnVoice);
        mBtnVoice.setOnClickListener(this);
        // Card parameters with a property colour recolour the label and the author; otherwise the
        // layout colours stay.
        if (params != null && params.getPropertyTextColor() != null) {
            mTvLabel.setTextColor(params.getPropertyTextColor());
            mTvAuthor.setTextColor(params.getPropertyTextColor());
        }
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsBean, int position) {
        String label = newsBean.getLabel();
        mTvLabel.setText(label);
        // An empty or null label hides the view, so no gap is left for it.
        mTvLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        mTvAuthor.setText(newsBean.getAuthor());
    }

    @Override
    public void onClick(View v) {
        // super handles the voice button first, so both buttons share one listener.
        super.onClick(v);
        if (v == mBtnClose) {
            notifyEvent(EVENT_CLICK_BTN_CLOSE, null);
        }
    }
}
