/*
 * Gives typed access to the views of the smart_info_activity_custom_detail_img_text layout, among
 * them a back button and a debug button, plus one bindable click listener. Instances come from the
 * inflate overloads, which inflate the layout, or from bind, which wraps an existing view tree.
 * Each call goes to ViewDataBinding with this layout's id, and that id selects the concrete
 * subclass that finds the views and fills the final fields. How the listener reaches the views is
 * left to that subclass through the abstract setClickListener.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.smart.system.infostream.ui.widget.DetailPageButtonGroup;
import com.smart.system.infostream.widget.SwipeBackLayout;
import com.smart.system.uikit.widget.CommonErrorView;

/**
 * Unlike the content variant, this layout has no video player views, and its contentView is a
 * plain FrameLayout.
 */
public abstract class SmartInfoActivityCustomDetailImgTextBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final DetailPageButtonGroup buttonGroup;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final CommonErrorView errorPage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SmartInfoRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  /**
   * Null until setClickListener is first called; getClickListener returns it as stored.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount sizes ViewDataBinding's tracking of observable fields; the views arrive
   * already found and cast.
   */
  protected SmartInfoActivityCustomDetailImgTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actionBar, ImageButton btnBack, Button btnDebug,
      DetailPageButtonGroup buttonGroup, FrameLayout contentView, CommonErrorView errorPage,
      LinearLayout llContent, SmartInfoRecyclerView recyclerView, FrameLayout rootView,
      SwipeBackLayout swipeBackLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnDebug = btnDebug;
    this.buttonGroup = buttonGroup;
    this.contentView = contentView;
    this.errorPage = errorPage;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
  }

  /**
   * Subclasses store the listener and schedule a rebind rather than updating views at once.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * With attachToRoot false the result's root is not added to root, which then only provides
   * layout parameters.
   */
  @NonNull
  public static SmartInfoActivityCustomDetailImgTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartInfoActivityCustomDetailImgTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so ViewDataBinding can create the matching binding; component may be
   * null.
   */
  @NonNull
  @Deprecated
  public static SmartInfoActivityCustomDetailImgTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SmartInfoActivityCustomDetailImgTextBinding>inflateInternal(inflater, R.layout.smart_info_activity_custom_detail_img_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SmartInfoActivityCustomDetailImgTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SmartInfoActivityCustomDetailImgTextBinding>inflateInternal(inflater, R.layout.smart_info_activity_custom_detail_img_text, null, false, component);
  }

  /**
   * Binds a view tree that was inflated from this layout without going through inflate.
   */
  public static SmartInfoActivityCustomDetailImgTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartInfoActivityCustomDetailImgTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SmartInfoActivityCustomDetailImgTextBinding)bind(component, view, R.layout.smart_info_activity_custom_detail_img_text);
  }
}
