package com.smart.system.infostream.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The short-drama watch history opened from the drama channel. The history is kept by the content
 * partner's SDK (Pangle DP), which this build does not carry, so the screen tells that there is
 * none.
 */
public class DramaHistoryActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DramaHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("追剧历史");
        TextView empty = new TextView(this);
        empty.setText("暂无追剧记录");
        empty.setTextColor(Color.DKGRAY);
        empty.setTextSize(16);
        empty.setGravity(Gravity.CENTER);
        setContentView(empty);
    }
}
