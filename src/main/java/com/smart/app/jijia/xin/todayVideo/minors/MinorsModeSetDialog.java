/*
 * Shows a minors-mode chooser as an overlay view added to a caller-supplied parent rather than as
 * a window, and reports the user's choice to a Callback as an integer code. The minors-mode
 * button, the flow view, the none-mode button and the close icon each remove the overlay through
 * dismissView before reporting, but only when a callback is set. A touch that reaches the outer
 * layout also removes the overlay. When showTipBtn is true, the parent's ol_tip_view is hidden
 * while the overlay is up and shown again on dismissal, so both calls must get the same flag.
 */
package com.smart.app.jijia.xin.todayVideo.minors;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.ui.OnCustomClickListener;
import com.smart.app.jijia.xin.todayVideo.widget.DialogRelativeLayout;
import com.smart.system.commonlib.ViewUtils;

public class MinorsModeSetDialog {
	/**
	 * Not assigned; the tip view is looked up in the parent each time it is hidden or restored.
	 */
	private static View tipView;
	public static void showMinorsModeDialog(@NonNull final Activity activity, final boolean showNoMode,
											@Nullable final Callback callback,final  ViewGroup parent,final boolean showTipBtn) {
		final ViewGroup dialogView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_switch_minors_mode, null);
		final DialogRelativeLayout dialogLayout = dialogView.findViewById(R.id.mDialogRelativeLayout);
		View mViewFlow = dialogView.findViewById(R.id.mViewFlow);
		TextView mBtnMinorsMode = dialogView.findViewById(R.id.mBtnMinorsMode);
		ViewUtils.setGradientDrawable(mBtnMinorsMode, 25,
				0xFFFFFFFF,
				1,
				0xFF000000);
		TextView mBtnNoneMode = dialogView.findViewById(R.id.mBtnNoneMode);
		ImageView close_iv = dialogView.findViewById(R.id.close_iv);
		final LinearLayout tipLayoutMain = dialogView.findViewById(R.id.tip_layout_main);

		// The none-mode button gets the same white, black-bordered style only when it is shown;
		// GONE also removes the space it would take.
		if (showNoMode) {
			ViewUtils.setGradientDrawable(mBtnNoneMode, 25,
					0xFFFFFFFF,
					1,
					0xFF000000);
            mBtnNoneMode.setVisibility(View.VISIBLE);
        } else {
            mBtnNoneMode.setVisibility(View.GONE);
        }
		// Replaces whatever layout params the XML gave the tip panel, pinning it to the bottom of
		// its RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		tipLayoutMain.setLayoutParams(layoutParams);
		// With showTipBtn, the parent's tip view hides at once, but the panel appears and the
		// animation starts only 3000 ms later; the overlay itself is still added right away below.
		if (showTipBtn){
			parent.findViewById(R.id.ol_tip_view).setVisibility(View.GONE);
			parent.postDelayed(new Runnable() {
				@Override
				public void run() {
					tipLayoutMain.setVisibility(View.VISIBLE);
					Animation anim = AnimationUtils.loadAnimation(activity,R.anim.anim_dialog_switch_minors_mode);
					dialogLayout.setAnimation(anim);
				}
			},3000L);
		}else {
			tipLayoutMain.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(activity,R.anim.anim_dialog_switch_minors_mode);
			dialogLayout.setAnimation(anim);
		}
		 parent.addView(dialogLayout);
		// Returns false and has no callback check, so a touch that reaches the outer layout
		// dismisses the overlay even without a callback and then reports 4.
		dialogLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismissView(parent,showTipBtn,dialogLayout);
				if (callback != null) {
					callback.onResult(4);
				}
				return false;
			}
		});
		// The empty listener makes the panel clickable, so touches inside it are consumed there
		// and never reach the outer layout's dismiss-on-touch listener.
		tipLayoutMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		mBtnMinorsMode.setOnClickListener(new OnCustomClickListener() {
			@Override
			public void onCustomClick(View v) {
				if (callback != null) {
					dismissView(parent,showTipBtn,dialogLayout);
					callback.onResult(2);
				}
			}
		});
		mViewFlow.setOnClickListener(new OnCustomClickListener() {
			@Override
			public void onCustomClick(View v) {
				if (callback != null) {
					dismissView(parent,showTipBtn,dialogLayout);
					callback.onResult(1);
				}
			}
		});
		mBtnNoneMode.setOnClickListener(new OnCustomClickListener() {
			@Override
			public void onCustomClick(View v) {
				if (callback != null) {
					dismissView(parent,showTipBtn,dialogLayout);
					callback.onResult(3);
				}
			}
		});
		close_iv.setOnClickListener(new OnCustomClickListener() {
			@Override
			public void onCustomClick(View v) {
				if(callback!=null){
					dismissView(parent,showTipBtn,dialogLayout);
					callback.onResult(5);
				}
			}
		});
	}

	/**
	 * Restores the tip view found in the parent only when showTipBtn matches the value used to
	 * show the overlay.
	 */
	public static void dismissView(ViewGroup parent,boolean showTipBtn,ViewGroup container){
		parent.removeView(container);
		if (showTipBtn){
			parent.findViewById(R.id.ol_tip_view).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Codes sent by showMinorsModeDialog: 1 flow view, 2 minors-mode button, 3 none-mode button, 4
	 * touch on the outer layout, 5 close icon.
	 */
	public interface Callback {
		//模式切换
		void onResult(int type);
	}
}
