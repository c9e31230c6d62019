/*
 * Gives typed access to the views of the smart_info_activity_web_native_detail layout, which has
 * the same set of views as the image-text detail binding, plus one bindable click listener. The
 * inflate overloads inflate the layout, and bind wraps a view tree inflated earlier. Both go
 * through ViewDataBinding with this layout's id, which chooses the concrete subclass. That
 * subclass finds the views, hands them to the protected constructor and supplies setClickListener.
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
 * Each view field is final and set only in the constructor, so the references never change over
 * the binding's life.
 */
public abstract class SmartInfoActivityWebNativeDetailBinding extends ViewDataBinding {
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
   * Holds the listener last given to setClickListener; starts as null.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable fields ViewDataBinding tracks for this binding.
   */
  protected SmartInfoActivityWebNativeDetailBinding(Object _bindingComponent, View _root,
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
   * Left abstract so the concrete subclass decides which views receive the listener and when.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default component from DataBindingUtil; attachToRoot decides whether the new tree
   * joins root.
   */
  @NonNull
  public static SmartInfoActivityWebNativeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the returned root has no layout parameters from a container yet.
   */
  @NonNull
  public static SmartInfoActivityWebNativeDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null; the call names this layout so that the matching binding is built.
   */
  @NonNull
  @Deprecated
  public static SmartInfoActivityWebNativeDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SmartInfoActivityWebNativeDetailBinding>inflateInternal(inflater, R.layout.smart_info_activity_web_native_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SmartInfoActivityWebNativeDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SmartInfoActivityWebNativeDetailBinding>inflateInternal(inflater, R.layout.smart_info_activity_web_native_detail, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static SmartInfoActivityWebNativeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartInfoActivityWebNativeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SmartInfoActivityWebNativeDetailBinding)bind(component, view, R.layout.smart_info_activity_web_native_detail);
  }
}
