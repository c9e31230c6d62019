package com.smart.app.jijia.xin.todayVideo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.entity.TabItem;

/**
 * One bottom tab: its icon above its name; the selected state reaches both children.
 */
public class TabItemView extends LinearLayout {
    public final TabItem tabItem;
    public final ImageView iconView;
    private final TextView nameView;
    /**
     * The tab's position in the pager, -1 for a tab that opens another screen.
     */
    public int paperIndex = -1;

    public TabItemView(Context context, TabItem tabItem) {
        super(context);
        this.tabItem = tabItem;
        LayoutInflater.from(context).inflate(R.layout.tv_tab_item_view, this, true);
        setOrientation(VERTICAL);
        iconView = findViewById(R.id.tab_icon);
        nameView = findViewById(R.id.tab_name);
    }

    public void setPaperIndex(int paperIndex) {
        this.paperIndex = paperIndex;
    }

    public void setName(String name) {
        nameView.setText(name);
    }
}
