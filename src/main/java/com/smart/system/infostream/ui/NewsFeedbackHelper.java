package com.smart.system.infostream.ui;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.Callback2;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.FeedbackOptionBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;

import java.util.List;

/**
 * "Not interested" on a list item: a news with feedback options first asks the user why, other
 * items are removed at once.
 */
public class NewsFeedbackHelper {
    private static final String TAG = "NewsFeedbackHelper";

    /**
     * @param onRemove runs when the item is to be removed from the list
     */
    public static void showDialogIfNeed(Activity activity, NewsCardItem item, @Nullable Callback2<Void> onRemove) {
        List<FeedbackOptionBean> options = null;
        if (item instanceof InfoStreamNewsBean && !((InfoStreamNewsBean) item).isAd()) {
            options = InfoNewsUtils.getFeedbackOptions((InfoStreamNewsBean) item);
        }
        if (options == null || options.isEmpty() || activity == null || activity.isFinishing()) {
            Callback2.call(onRemove, null);
            return;
        }
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.smart_info_feedback_title)
                .setItems(names, (dialog, which) -> {
                    DebugLogUtil.d(TAG, "feedback option[%s]", names[which]);
                    Callback2.call(onRemove, null);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
