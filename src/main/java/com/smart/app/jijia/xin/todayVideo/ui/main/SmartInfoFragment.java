/*
 * Hosts an info-stream widget from SmartInfoStream inside a data-bound layout, with an optional
 * floating search box over it. The widget is built once, when the binding is first inflated, and
 * the fragment's resume, pause, stop, destroy and back-press calls are forwarded to it. When the
 * search box is enabled by the factory arguments, a config listener shows or hides the search
 * frame from the global search config. A touch listener collapses an expanded search box on each
 * new touch. The config listener is registered in onViewCreated and removed in onDestroyView.
 */
package com.smart.app.jijia.xin.todayVideo.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.CrystalBallConfigManager;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.databinding.AppFragmentInfoBinding;
import com.smart.app.jijia.xin.todayVideo.network.resp.CfgGetResponse;
import com.smart.system.commonlib.analysis.AnalysisReporter;
import com.smart.system.commonlib.base.BaseFragment;
import com.smart.system.infostream.ISmartInfoWidget;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.SmartInfoTabStyle;
import com.smart.system.infostream.SmartInfoWidgetParams;

public class SmartInfoFragment extends BaseFragment {
    private AppFragmentInfoBinding binding;

    private ISmartInfoWidget infoWidget;
    private String posId;
    private CrystalBallConfigManager.ConfigListener searchConfigListener;

    /**
     * Runs the delayed reveal of the search frame; clearing its queue cancels a reveal that is
     * still pending.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean showSearchBox = false;

    /**
     * Last applied value of the search enable flag, so a config change that repeats the same value
     * does not re-trigger showing or hiding.
     */
    private boolean searchEnabled = false;
    /**
     * Static, so the search box exposure event is reported at most once per process across all
     * instances of this fragment.
     */
    private static boolean searchExposed=false;

    public static SmartInfoFragment newInstance(String posId,boolean showSearchBoxEnabled) {
        SmartInfoFragment fragment = new SmartInfoFragment();
        Bundle args = new Bundle();
        args.putString("pos_id", posId);
        args.putBoolean("showSearchBoxEnabled", showSearchBoxEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // The widget gets the first chance to consume back, for example to leave an inner page;
        // only if it returns false does the base class handle it.
        if (infoWidget != null && infoWidget.onBackPressed(false)) {
            return true;
        }

        return super.onBackPressed();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (getArguments() != null) {
            posId = getArguments().getString("pos_id");
            showSearchBox = getArguments().getBoolean("showSearchBoxEnabled", false);
        }

        // Per-instance log tag built from the identity hash in hex and the position id, for
        // example "SmartInfoFragment-1a2b3c-" followed by the posId.
        tag = "SmartInfoFragment-" + Integer.toHexString(hashCode()) + "-" + posId;

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLogUtil.log(tag, "onCreateView: ");

        // The binding outlives view recreation, so the widget is inflated and added only once per
        // fragment instance and later calls return the same root view.
        if (binding == null) {
            binding = AppFragmentInfoBinding.inflate(inflater, container, false);
            setupInfoStream(getActivity());
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (showSearchBox) {
            searchConfigListener = new CrystalBallConfigManager.ConfigListener() {
                @Override
                public void onChanged(CfgGetResponse response) {
                    applySearchConfig(response);
                }
            };
            // The listener calls applySearchConfig whenever the crystal-ball config changes.
            CrystalBallConfigManager.getInstance().addListener(true, searchConfigListener);

            binding.contentFrame.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    DebugLogUtil.log(tag, "onTouch");
                    // Only the start of a gesture matters: an expanded search box is collapsed and
                    // its draggable wrapper shrinks back to content width.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        if (searchEnabled) {
                            if (binding.search.isExpended()) {
                                binding.search.startCollapseAnimator();
                                ViewGroup.LayoutParams layoutParams = binding.layoutDraggable.getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                binding.layoutDraggable.setLayoutParams(layoutParams);
                            }
                        }

                    }
                    // Returning false leaves the touch unconsumed, so it still reaches the rest of
                    // the view hierarchy.
                    return false;
                }
            });
        }

    }


    /**
     * Reads the search settings from CrystalBallConfigManager's global config rather than from the
     * passed response, and acts only when the enable flag changes.
     */
    private void applySearchConfig(CfgGetResponse response) {
        CfgGetResponse.Cfg globalCfg = CrystalBallConfigManager.getGlobalCfg();
        CfgGetResponse.Cfg.SearchDTO  search = globalCfg.getSearch();

        boolean result = search.getEnable();
        if (searchEnabled != result) {
            searchEnabled = result;

            if (searchEnabled) {
                // The frame is shown after 4000 ms; if search is disabled before then, the pending
                // show is removed below and never runs.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.contentFrame.setVisibility(View.VISIBLE);
                        if(!searchExposed) {//显示成功后再上报exp，只上报1次
                            searchExposed=true;
                            AnalysisReporter.onEvent(MyApplication.getInstance(), "search_box_exp");
                        }
                    }
                }, 4 * 1000);
            } else {
                // Drops every pending message on this handler, including a reveal of the frame
                // that has not run yet.
                mainHandler.removeCallbacksAndMessages(null);
                binding.contentFrame.setVisibility(View.GONE);
            }
        }

        // Applied on every config callback while search is enabled, even when the enable flag
        // itself did not change.
        if (searchEnabled) {
            boolean hotListEnable = search.isHotListEnable();
            binding.search.setHotListEnabled(hotListEnable);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (infoWidget != null) {
            infoWidget.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.log(tag, "onPause:");
        if (infoWidget != null) {
            infoWidget.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (searchConfigListener != null) {
            CrystalBallConfigManager.getInstance().removeListener(searchConfigListener);
            searchConfigListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DebugLogUtil.log(tag, "onDestroy:");
        if (infoWidget != null) {
            infoWidget.destroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLogUtil.log(tag, "onStop:");
        if (infoWidget != null) {
            infoWidget.stop();
        }
    }

    /**
     * Builds the widget parameters (light style, this posId, a corner radius of 4 for images, a
     * tab style with a white background, grey text and red selected text) and inflates the widget
     * through SmartInfoStream.
     */
    private void setupInfoStream(Activity activity) {
        DebugLogUtil.log(tag, "onCreateView: SmartInfoMainFragment mPosId : " + posId);
        SmartInfoWidgetParams builder = SmartInfoWidgetParams.obtain();
        boolean isDarkMode = false;

        (infoWidget = SmartInfoStream.getInstance().inflateView(getActivity(), builder.setDarkStyle(isDarkMode).setPosId(posId).setSupportAdPadding(false).setImageCornerRadius(4)
                .setDividerStyle(1).setTabStyle(SmartInfoTabStyle.obtain()
                                .setTabBackgroundDrawable(new ColorDrawable(Color.WHITE))
                                .setTabTxtColor(0xff777777)
                                .setTabTxtSelectColor(0xffEF3737)
                                .setTabTxtBold(false).setTabTxtSelectBold(true).setTabGravity(Gravity.TOP).setTabFixed(false).setIndicatorEnable(true).setTabTxtSelectScale(1.0f)
                                .setTabTxtSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.smart_info_standard_textSize_19sp))
                                .setSupportBtnSetting(false)
                ))).create();
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inserted at index 0, so the widget is drawn beneath any other children of the root, such
        // as the search frame.
        binding.getRoot().addView(infoWidget.getView(), 0, frameLayoutParams);
    }
}
