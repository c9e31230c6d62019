package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.infostream.R;

/**
 * Button over a news list that shows once the list is scrolled past its first screen and scrolls
 * it back to the top when tapped.
 */
public class ReturnTopView extends TextView {
    private static final int SHOW_AFTER_POSITION = 8;

    public ReturnTopView(Context context) {
        this(context, null);
    }

    public ReturnTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.smart_info_return_top);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setVisibility(View.GONE);
    }

    public void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            setVisibility(View.GONE);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                    setVisibility(first >= SHOW_AFTER_POSITION ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
