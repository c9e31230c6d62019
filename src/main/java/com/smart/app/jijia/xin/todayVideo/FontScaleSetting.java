/*
 * Manages the app's font-size level, an index 0 to 3 into parallel tables of scale factors, labels
 * and ad-content font sizes. getLevel reads the level from preferences once and caches it in a
 * static field, migrating an older float preference when no level is stored. showDialog previews
 * levels through a listener; confirming a change in the follow-up restart dialog saves the level
 * and restarts the process, while cancelling restores the earlier preview scale. Each outcome is
 * reported as a toggle_font_scale event.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Process;
import android.support.annotation.IntRange;
import android.util.Log;
import android.view.View;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.app.jijia.xin.todayVideo.ui.CustomDialog;
import com.smart.app.jijia.xin.todayVideo.utils.AppUtils;
import com.smart.system.infostream.ui.widget.DraggableRadioGroup;
import com.smart.system.commonlib.analysis.AnalysisReporter;

/**
 *
 * 字体大小调整
 */
public class FontScaleSetting {
    /**
     * scales, labels and cpuSizes share one index: level 1 is 1.0F, label 标准 and
     * CpuLpFontSize.LARGE.
     */
    private static final float[] scales;
    /**
     * Entry i of these old scales maps to level i+1: old 1.2F (i=1) becomes level 2, still 1.2F,
     * while old 1.6F clamps to level 3, which is 1.4F.
     */
    @Deprecated
    private static final float[] legacyScales = {1.0F, 1.2F, 1.4F, 1.6F};
    private static final String[] labels;
    public static final String[] cpuSizes;
    /**
     * Cached level; null means not yet loaded, and saveLevel overwrites it just before the
     * restart.
     */
    @IntRange(from = 0, to = 3)
    private static Integer level = null;
    private static final int defaultLevel;

    static {
        scales = new float[]{0.8F, 1.0F, 1.2F, 1.4F};
        // Level 1, the 1.0F scale, is used when neither preference key holds a usable value.
        defaultLevel = Integer.parseInt("1");
        labels = new String[]{"小", "标准", "大", "超大"};
        cpuSizes = new String[]{CpuLpFontSize.REGULAR.getValue(), CpuLpFontSize.LARGE.getValue(), CpuLpFontSize.EXTRA_LARGE.getValue(), CpuLpFontSize.XX_LARGE.getValue()};
    }


    public static void applyScale(Resources resources, float scale) {
        Configuration newConfig = resources.getConfiguration();
        // Skips updateConfiguration when the scale already matches, so an unchanged scale causes
        // no resource update.
        if (newConfig.fontScale != scale) {
            newConfig.fontScale = scale;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
    }

    private static void saveLevel(Activity activity, int level) {
        FontScaleSetting.level = level;
        // commit writes synchronously, so the level is stored before restartProcess is called.
        PreferenceUtils.getEditor().putInt("font_scale_level", level).commit();
        AppUtils.restartProcess(activity, Process.myPid());
    }

    public static Context createScaledContext(String tag, Context baseCtx, float fontScale) {
        Configuration newConfig = baseCtx.getResources().getConfiguration();
        Log.d("FontScaleSetting", tag + ", createConfigurationContext config.fontScale=" + newConfig.fontScale + ", fontScale:" + fontScale);
        // The returned context, not baseCtx, is the one built with the requested fontScale.
        newConfig.fontScale = fontScale;
        Context newCtx = baseCtx.createConfigurationContext(newConfig);
        Log.d("FontScaleSetting", tag + ", createConfigurationContext baseCtx:" + baseCtx + ", newCtx:" + newCtx);
        return newCtx;
    }

    public static String cpuSizeOf(float scale) {
        int index = indexOf(scale);
        return cpuSizes[index];
    }

    @IntRange(from = 0, to = 3)
    public static int getLevel(Context context) {
        if (level == null) {
            level = defaultLevel;
            SharedPreferences sp = PreferenceUtils.getPreferences(context);
            // -1 marks no saved level; a saved value above 3 is clamped to 3.
            int savedLevel = sp.getInt("font_scale_level", -1);
            if (savedLevel >= 0) {
                level = Math.min(savedLevel, scales.length - 1);
            } else {
                // Falls back to the old float key; a value not exactly equal to a legacyScales
                // entry keeps default level 1.
                float lastScale = sp.getFloat("font_scale", -1.0f);
                if (lastScale != -1.0F) {

                    for (int i = 0; i < legacyScales.length; i++) {
                        if (legacyScales[i] == lastScale) {
                            level = Math.min(i + 1, scales.length - 1);
                            break;
                        }
                    }
                }
            }
        }

        return level;
    }

    public static float getScale(Context context) {
        int level = getLevel(context);
        return scales[level];
    }

    public static String labelOf(float scale) {
        int index = indexOf(scale);
        return labels[index];
    }

    private static int indexOf(float scale) {
        // Exact float comparison: any scale not in scales, such as 1.1F, falls back to index 1, so
        // labelOf gives 标准 and toCpuLevel gives 3.
        int index = 1;
        for (int i = 0; i < scales.length; i++) {
            if (scale == scales[i]) {
                index = i;
                break;
            }
        }
        return index;
    }


    public static int toCpuLevel(float scale) {
        int index = indexOf(scale);

        // Maps index 0..3 to 2..5; default shares case 1, though indexOf only returns 0..3.
        switch (index) {
            case 0:
                return 2;
            case 1:
            default:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
        }

    }

    public static void showDialog(final Activity activity, final String scene, final OnFontScaleChangedListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        final View view = View.inflate(activity, 2131427937, null);
        final DraggableRadioGroup draggableRadioGroup = (DraggableRadioGroup) view.findViewById(2131297006);
        // level is fixed at open time; selected is a one-element array so the lambdas can update
        // the current choice.
        final int level = getLevel(activity);
        final int[] selected = new int[]{level};
        draggableRadioGroup.setSelectIndex(level);
        draggableRadioGroup.setOnSelectChangedListener(index -> {
            selected[0] = index;
            if (listener != null) {
                // Each selection previews its scale through the listener without saving it.
                listener.onScaleChanged(scales[index]);
            }

        });
        builder.setNegativeButton("确定", (dialogInterface, which) -> {
            dialogInterface.dismiss();
        });
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setOnDismissListener(di -> {
            // Both the button and an outside touch end here; a changed level opens the restart
            // dialog, an unchanged one is reported with changed 0.
            boolean changed = selected[0] != level;
            String last = labels[level];
            String current = labels[selected[0]];
            if (changed) {
                showRestartDialog(activity, scene, level, selected[0], listener);
            } else {
                reportToggle(activity, scene, last, current, false);
            }

        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private static void showRestartDialog(Activity activity, String scene, int lastLevel, int level, OnFontScaleChangedListener listener) {
        float fontScale = scales[level];
        float lastFontScale = scales[lastLevel];
        String last = labels[lastLevel];
        String current = labels[level];
        DebugLogUtil.d("FontScaleSetting", "showDialog2 fontScale:" + fontScale + ", lastFontScale:" + lastFontScale);
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("字号调整后需要重启" + activity.getString(2131624031) + "才能生效");
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                // Cancel restores the preview to the scale from before the dialog and reports the
                // rejected label as cur with changed 0.
                listener.onScaleChanged(lastFontScale);
            }
            reportToggle(activity, scene, last, current, false);
        });
        builder.setPositiveButton("确定", (d, v) -> {
            // Reported before saveLevel because saveLevel restarts the process.
            reportToggle(activity, scene, last, current, true);
            d.dismiss();
            saveLevel(activity, level);
        });
        // The confirm dialog itself is built with the newly chosen scale.
        builder.setFontScale(fontScale);
        Dialog alertDialog = builder.create();
        alertDialog.show();
    }

    private static void reportToggle(Activity activity, String scene, String last, String current, boolean changed) {
        AnalysisReporter.onEvent(activity, "toggle_font_scale", DataMap.get().append("scene", scene).append("last", last).append("cur", current).append("changed", changed ? 1 : 0));
    }

    public interface OnFontScaleChangedListener {
        void onScaleChanged(float fontScale);
    }
}
