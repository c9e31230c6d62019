/*
 * Gives typed access to the views of the smart_info_activity_custom_detail_content layout plus one
 * bindable click listener, built on the data binding library's ViewDataBinding. A caller gets an
 * instance from the inflate overloads, which inflate the layout, or from bind, which wraps a view
 * tree inflated earlier. Every overload resolves through ViewDataBinding using this layout's id,
 * and that id picks the concrete subclass. The subclass looks up the views and passes them to the
 * protected constructor, so each view field is set once and never changes. The listener goes in
 * through the abstract setClickListener and is read back through getClickListener.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.SmartInfoRecyclerView;
import com.smart.system.infostream.ui.videoDetail.PortraitPlayerView;
import com.smart.system.infostream.ui.videoDetail.PullDownEnterFullscreenView;
import com.smart.system.infostream.ui.widget.DetailPageButtonGroup;
import com.smart.system.infostream.widget.SwipeBackLayout;
import com.smart.system.uikit.widget.CommonErrorView;
import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * Abstract so that the subclass tied to this layout supplies setClickListener and the logic that
 * puts the listener onto views.
 */
public abstract class SmartInfoActivityCustomDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final FrameLayout bottomAdContainer;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final DetailPageButtonGroup buttonGroup;

  @NonNull
  public final PullDownEnterFullscreenView contentView;

  @NonNull
  public final CommonErrorView errorPage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final PortraitPlayerView portraitPlayerView;

  @NonNull
  public final SmartInfoRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  @NonNull
  public final CustomFrameLayout videoPlayerContainer;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Stores views the subclass has already found; _localFieldCount goes to ViewDataBinding as the
   * number of observable fields to track.
   */
  protected SmartInfoActivityCustomDetailContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actionBar, FrameLayout bottomAdContainer,
      ImageButton btnBack, DetailPageButtonGroup buttonGroup,
      PullDownEnterFullscreenView contentView, CommonErrorView errorPage, LinearLayout llContent,
      PortraitPlayerView portraitPlayerView, SmartInfoRecyclerView recyclerView,
      FrameLayout rootView, SwipeBackLayout swipeBackLayout,
      CustomFrameLayout videoPlayerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.bottomAdContainer = bottomAdContainer;
    this.btnBack = btnBack;
    this.buttonGroup = buttonGroup;
    this.contentView = contentView;
    this.errorPage = errorPage;
    this.llContent = llContent;
    this.portraitPlayerView = portraitPlayerView;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static SmartInfoActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and the default binding component.
   */
  @NonNull
  public static SmartInfoActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null; the result is the binding that ViewDataBinding builds for this layout
   * id.
   */
  @NonNull
  @Deprecated
  public static SmartInfoActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SmartInfoActivityCustomDetailContentBinding>inflateInternal(inflater, R.layout.smart_info_activity_custom_detail_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SmartInfoActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SmartInfoActivityCustomDetailContentBinding>inflateInternal(inflater, R.layout.smart_info_activity_custom_detail_content, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default binding component.
   */
  public static SmartInfoActivityCustomDetailContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartInfoActivityCustomDetailContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SmartInfoActivityCustomDetailContentBinding)bind(component, view, R.layout.smart_info_activity_custom_detail_content);
  }
}
