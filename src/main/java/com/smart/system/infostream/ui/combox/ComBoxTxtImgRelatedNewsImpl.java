/*
 * Restyles the feed bar for related news. It runs the base inflate and then overwrites the label
 * and author colour and size from the related-news resources, replacing any colour set from the
 * card parameters.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * Bar under the related news of an article page, in the related list's property text style.
 */
public class ComBoxTxtImgRelatedNewsImpl extends ComBoxNewsImpl2 {

    public ComBoxTxtImgRelatedNewsImpl(Context context) {
        super(context);
    }

    @Override
    public void inflate(Context context, ComBoxViewStub inflate, NewsCardParams params) {
        super.inflate(context, inflate, params);
        int color = context.getResources().getColor(R.color.smart_info_detail_related_news_properties_textColor);
        float size = context.getResources().getDimension(R.dimen.smart_info_detail_related_news_properties_textSize);
        for (int id : new int[]{R.id.comBoxLabel, R.id.comBoxTvAuthor}) {
            // Finding the views through the stub works because the base inflate has already
            // attached the layout there.
            TextView tv = inflate.findViewById(id);
            tv.setTextColor(color);
            // getDimension already returns pixels, so the size is set in px; setting it in the
            // default sp unit would scale it a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
