/*
 * Binds one hot-list entry. It shows a 1-based rank and the title, and colors the first three
 * positions from rankColors. The rest get fixed gray rank text and black title text.
 */
package com.smart.app.jijia.xin.todayVideo.search.vh;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.smart.app.jijia.xin.todayVideo.search.HotInfo;
import com.smart.system.webview.R;

import java.util.HashMap;

public class HotWordViewHolder extends BaseViewHolder<HotInfo> {
    /**
     * Opaque ARGB colors for positions 0, 1 and 2, applied to both rank and title.
     */
    private static final int[] rankColors = new int[]{0xffff0000, 0xffff7700, 0xffffbb00};
    private TextView rankView;
    private TextView titleView;
    /**
     * Static map from three label keys to one-character badge strings, shared by all holders.
     */
    private static HashMap<String, String> badgeTexts = new HashMap<>();

    static {
        badgeTexts.put("new", "新");
        badgeTexts.put("hot", "热");
        badgeTexts.put("explode", "爆");
    }

    public HotWordViewHolder(@NonNull View itemView) {
        super(itemView);
        rankView = itemView.findViewById(R.id.tvRankNumber);
        titleView = itemView.findViewById(R.id.tvTitle);
    }

    @Override
    public void onBindViewHolder(HotInfo data, int position) {
        super.onBindViewHolder(data, position);
        // Positions are zero-based; position 0 shows "1".
        rankView.setText(String.valueOf(position + 1));
        titleView.setText(data.getTitle());
        // Every branch sets both colors, because recycled views keep whatever color an earlier
        // bind gave them.
        if (position == 0) {
            rankView.setTextColor(rankColors[0]);
            titleView.setTextColor(rankColors[0]);
        } else if (position == 1) {
            rankView.setTextColor(rankColors[1]);
            titleView.setTextColor(rankColors[1]);
        } else if (position == 2) {
            rankView.setTextColor(rankColors[2]);
            titleView.setTextColor(rankColors[2]);
        } else {
            rankView.setTextColor(0xFF656565);
            titleView.setTextColor(0xFF000000);
        }
    }
}
