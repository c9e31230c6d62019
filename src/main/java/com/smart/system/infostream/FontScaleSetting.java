/*
 * Holds the app-wide font scale level, from 0 to 3, in an eager singleton. The level is read once
 * from FontScaleParams, cached, and turned into a scale factor, a WebView text zoom or a Baidu
 * landing-page font size. showDialog lets the user pick a level and reports each pick to a
 * listener as a preview. Closing it with a new pick opens a confirmation dialog: confirming saves
 * the level and kills the process so the level takes effect at the next start, while cancelling
 * reports the old factor back. Each path records a stats event. Static helpers apply a factor to a
 * Configuration.
 */
package com.smart.system.infostream;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.commonlib.AppUtils;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.Function;
import com.smart.system.commonlib.TaskExecutor;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.widget.DraggableRadioGroup;
import com.smart.app.jijia.xin.todayVideo.RestartService;
import com.smart.app.jijia.xin.todayVideo.ui.CustomDialog;

/**
 * 动态字号设置
 */
public class FontScaleSetting {
    
    private static final String TAG = "FontScaleSetting";
    /**
     * Scene names passed in as fromScene and forwarded unchanged to the stats event.
     */
    public static final String SCENE_BROWSER_SUSPENDED = "browser_suspended";
    public static final String SCENE_BROWSER = "browser";
    public static final String SCENE_SETTING = "setting";
    
    /**
     * Indexed by font scale level, so level 0 gives REGULAR and level 3 gives XX_LARGE.
     */
    public static final CpuLpFontSize[] CPU_LP_FONT_SIZE = {
            CpuLpFontSize.REGULAR,
            CpuLpFontSize.LARGE,
            CpuLpFontSize.EXTRA_LARGE,
            CpuLpFontSize.XX_LARGE,
    };
    
    private static FontScaleSetting INSTANCE = new FontScaleSetting();
    
    @NonNull
    private FontScaleParams mFontScaleParams = FontScaleParams.obtain();
    
    @IntRange(from = 0L, to = 3L)
    //null:未初始化，0~3
    private Integer mFontScaleLevel;
    
    /**
     * When the setting is unsupported, returns the neutral factor 1 and does not touch the cached
     * level.
     */
    public float getFontScale(Context ctx) {
        if (mFontScaleParams.isSupportFontScaleSetting()) {
            int fontScaleLevel = getFontScaleLevel(ctx);
            final float fontScale = mFontScaleParams.getFontScaleValues()[fontScaleLevel];
            return fontScale;
        }
        return 1;
    }
    
    /**
     * Bounds-checked form: a level outside the description array gives "" instead of an exception.
     */
    public String getFontScaleDes(float fontScale) {
        int fontScaleLevel = getFontScaleLevel(fontScale);
        String[] fontScaleDescArray = mFontScaleParams.getFontScaleDesc();
        if (fontScaleLevel >= 0 && fontScaleLevel < fontScaleDescArray.length) {
            String tip = fontScaleDescArray[fontScaleLevel];
            return tip;
        } else {
            return "";
        }
    }
    
    public String getFontScaleDesc(float fontScale) {
        int fontScaleLevel = getFontScaleLevel(fontScale);
        String[] fontScaleDescArray = mFontScaleParams.getFontScaleDesc();
        String tip = fontScaleDescArray[fontScaleLevel];
        return tip;
    }
    
    /**
     * On first call, clamps the stored level into the range of the values array; with 4 values, a
     * stored 7 gives min(7, 3) = 3 and a stored -1 gives max(0, -1) = 0. The default level used
     * when the setting is unsupported is not clamped.
     */
    @IntRange(from = 0L, to = 3L)
    public int getFontScaleLevel(Context ctx) {
        if (mFontScaleLevel == null) {
            if (mFontScaleParams.isSupportFontScaleSetting()) {
                mFontScaleLevel = Math.max(0, Math.min(mFontScaleParams.readFontScaleLevel(ctx), mFontScaleParams.getFontScaleValues().length - 1));
            } else {
                mFontScaleLevel = mFontScaleParams.getDefaultFontScaleLevel();
            }
        }
        return mFontScaleLevel;
    }
    
    /***
     * 百度固有：{@link CpuLpFontSize}
     */
    public CpuLpFontSize getWebDetailBaiduFontScale() {
        // If supported, the current level selects an entry of CPU_LP_FONT_SIZE by position;
        // otherwise the fixed size from the params is returned.
        if (mFontScaleParams.isSupportFontScaleSetting()) {
            int fontScaleLevel = getFontScaleLevel(SmartInfoStream.getAppCtx());
            return CPU_LP_FONT_SIZE[fontScaleLevel];
        } else {
            return mFontScaleParams.getWebDetailBaiduFontScale();
        }
    }
    
    /***
     * 适合于网页详情：{@link android.webkit.WebSettings#setTextZoom(int)}
     */
    public int getWebDetailHtmlTextZoom() {
        // Starts from the base zoom and adds the level's percentage offset; for example, with a
        // base of 100 and a factor of 1.25, the zoom is 100 + (125 - 100) = 125.
        int fontScale = mFontScaleParams.getWebViewBaseTextZoom();
        if (mFontScaleParams.isSupportFontScaleSetting()) {
            final float fontScaleCurrent = getFontScale(SmartInfoStream.getAppCtx());
            fontScale += ((int) (fontScaleCurrent * 100) - 100);
        }
        return fontScale;
    }
    
    public boolean isSupportFontScaleSetting() {
        return mFontScaleParams.isSupportFontScaleSetting();
    }
    
    public void setFontScaleParams(FontScaleParams fontScaleParams) {
        if (fontScaleParams != null) {
            mFontScaleParams = fontScaleParams;
        }
    }
    
    public void showDialog(Activity activity, String fromScene, OnFontScaleChangedListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        View contentView = View.inflate(activity, R.layout.smart_info_dialog_font_size, null);
        DraggableRadioGroup radioGroup = contentView.findViewById(R.id.radioGroup);
        
        // The starting level is kept so the dismiss handler can tell whether the pick changed and
        // which description came before.
        final int lastFontScaleIndex = getFontScaleLevel(activity);
        // A one-element array, because anonymous classes can capture only effectively final
        // locals, yet the picked index must change on each selection.
        final int[] selectIndex = {lastFontScaleIndex};
        radioGroup.setSelectIndex(lastFontScaleIndex);
        radioGroup.setOnSelectChangedListener(new DraggableRadioGroup.OnSelectChangedListener() {
            @Override
            public void onChanged(int selectIndexNew) {
                selectIndex[0] = selectIndexNew;
                if (listener != null) {
                    // Each drag or tap reports the new factor at once so the caller can preview
                    // it; nothing is saved yet.
                    listener.onFontScaleChanged(mFontScaleParams.getFontScaleValues()[selectIndexNew]);
                }
            }
        });
        
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setView(contentView);
        Dialog dialog = builder.create();
        // The choice is resolved on dismiss, not in the button handler, so a touch outside the
        // dialog is treated the same as pressing the button.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                boolean statusChanged = (selectIndex[0] != lastFontScaleIndex);
                String beforeDes = mFontScaleParams.getFontScaleDesc()[lastFontScaleIndex];
                String changedDes = mFontScaleParams.getFontScaleDesc()[selectIndex[0]];
                // Only a changed pick needs the restart confirmation; an unchanged pick records a
                // stats event with changed=false and ends there.
                if (statusChanged) { //状态有变化再弹窗
                    showDialog2(activity, fromScene, lastFontScaleIndex, selectIndex[0], listener);
                } else {
                    statsToggleFontScale(activity, fromScene, beforeDes, changedDes, false);
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    
    /**
     * Confirmation step. The dialog is drawn at the newly picked scale so the user sees the size
     * before agreeing to a restart.
     */
    private void showDialog2(Activity activity, String fromScene, int lastFontScaleIndex, int selectIndex, OnFontScaleChangedListener listener) {
        final float fontScale = mFontScaleParams.getFontScaleValues()[selectIndex];
        final float lastFontScale = mFontScaleParams.getFontScaleValues()[lastFontScaleIndex];
        final String beforeDes = mFontScaleParams.getFontScaleDesc()[lastFontScaleIndex];
        final String changedDes = mFontScaleParams.getFontScaleDesc()[selectIndex];
        
        DebugLogUtil.d(TAG, "showDialog2 fontScale:" + fontScale + ", lastFontScale:" + lastFontScale);
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("字号调整后需要重启" + AppUtils.getAppName(activity) + "才能生效");
        builder.setNegativeButton("取消", (di, which) -> onCancelFontScale(listener, lastFontScale, activity, fromScene, beforeDes, changedDes, di, which));
        builder.setPositiveButton("确定", (di, which) -> onConfirmFontScale(activity, fromScene, beforeDes, changedDes, selectIndex, di, which));
        builder.setFontScale(fontScale);
        builder.create().show();
    }
    
    /**
     * Cancelling sends the old factor to the listener to undo the preview shown while picking.
     */
    private void onCancelFontScale(OnFontScaleChangedListener listener, float lastFontScale, Activity activity, String fromScene, String beforeDes, String changedDes, DialogInterface di, int which) {
        di.dismiss();
        if (listener != null) {
            listener.onFontScaleChanged(lastFontScale);
        }
        statsToggleFontScale(activity, fromScene, beforeDes, changedDes, false);
    }
    
    /**
     * Stats are recorded before changeFontScale, because that call ends the process.
     */
    private void onConfirmFontScale(Activity activity, String fromScene, String beforeDes, String changedDes, int selectIndex, DialogInterface di, int which) {
        statsToggleFontScale(activity, fromScene, beforeDes, changedDes, true);
        di.dismiss();
        changeFontScale(activity, selectIndex);
    }
    
    private void statsToggleFontScale(Activity activity, String fromScene, String beforeDes, String changedDes, boolean changed) {
        SmartInfoStatsUtils.toggle_font_scale(fromScene, beforeDes, changedDes, changed);
    }
    
    /**
     * The cache is updated first so that reads made before the process ends already see the new
     * level. The level is then written through TaskExecutor, and the callback kills the current
     * process.
     */
    private void changeFontScale(final Activity curActivity, final int fontScaleLevel) {
        mFontScaleLevel = fontScaleLevel;
        // 保存字号后重启进程使其生效
        TaskExecutor.execute(fontScaleLevel,
                new Function<Integer, Object>() {
                    @Override
                    public Object apply(Integer integer) {
                        mFontScaleParams.writeFontScaleLevel(curActivity, fontScaleLevel);
                        return null;
                    }
                },
                new Callback2<Object>() {
                    @Override
                    public void call(Object o) {
                        RestartService.killPid(curActivity, android.os.Process.myPid());
                    }
                });
    }
    
    /**
     * Exact float comparison against the values array; a factor that matches no entry falls back
     * to level 1, not 0.
     */
    private int getFontScaleLevel(float fontScaleFactor) {
        float[] fontScaleArray = mFontScaleParams.getFontScaleValues();
        for (int i = 0; i < fontScaleArray.length; i++) {
            if (fontScaleFactor == fontScaleArray[i]) {
                return i;
            }
        }
        return 1;
    }
    
    /**
     * Works on a copy of baseCtx's configuration, so baseCtx keeps its own font scale and only the
     * returned context uses newFontScale.
     */
    public static Context createConfigurationContext(String flag, Context baseCtx, float newFontScale) {
        Configuration configuration = new Configuration(baseCtx.getResources().getConfiguration());
        Log.d(TAG, flag + ", createConfigurationContext config.fontScale=" + configuration.fontScale + ", fontScale:" + newFontScale);
        // This changes a copy of the Configuration from baseCtx's resources before building
        // the new context from it.
        configuration.fontScale = newFontScale;
        Context newCtx = baseCtx.createConfigurationContext(configuration);
        Log.d(TAG, flag + ", createConfigurationContext baseCtx:" + baseCtx + ", newCtx:" + newCtx);
        return newCtx;
    }
    
    /**
     * Unlike createConfigurationContext, this changes the Resources' own configuration in place;
     * when the factor already matches, updateConfiguration is skipped.
     */
    public static void updateConfigFontScale(Resources resources, float fontScale) {
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
    
    public static FontScaleSetting getInstance() {
        return INSTANCE;
    }
    
    public interface OnFontScaleChangedListener {
        void onFontScaleChanged(float fontScale);
    }
}
