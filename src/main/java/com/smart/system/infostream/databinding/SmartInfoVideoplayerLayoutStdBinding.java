/*
 * Binds the standard video player layout, rooted at a RelativeLayout, to 26 typed fields covering
 * controls, progress bars, text labels, containers and a ViewStub. Both inflate overloads build
 * the tree from R.layout.smart_info_videoplayer_layout_std and hand it to bind. bind looks up
 * every child by ID in a fixed order and constructs the holder only when all are present. The
 * first missing ID aborts with a NullPointerException carrying its resource name. Callers can also
 * pass an already-inflated tree straight to bind.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class SmartInfoVideoplayerLayoutStdBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast to RelativeLayout in bind happens only after every child lookup
   * has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adPlace;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  /**
   * A plain ProgressBar, unlike bottomSeekProgress below, which is a SeekBar with a draggable
   * thumb.
   */
  @NonNull
  public final ProgressBar bottomProgress;

  /**
   * SeekBar extends ProgressBar, so a SeekBar declared at bottom_progress would also satisfy that
   * lookup, but a plain ProgressBar here fails with ClassCastException.
   */
  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final ImageView btnSlowPlay;

  @NonNull
  public final ImageView btnStickyOnTop;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Another ProgressBar, looked up by its own ID and unrelated to bottomProgress.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView relationText;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  /**
   * A ViewStub is replaced in the hierarchy when it is inflated, so after that this field no
   * longer refers to a view in the tree.
   */
  @NonNull
  public final ViewStub stubFullscreenTips;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView videoTotalTime;

  private SmartInfoVideoplayerLayoutStdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adPlace, @NonNull ImageView back, @NonNull ImageView backTiny,
      @NonNull ProgressBar bottomProgress, @NonNull SeekBar bottomSeekProgress,
      @NonNull ImageView btnSlowPlay, @NonNull ImageView btnStickyOnTop, @NonNull TextView clarity,
      @NonNull ImageView close, @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull ProgressBar loading, @NonNull TextView relationText, @NonNull TextView replayText,
      @NonNull TextView retryBtn, @NonNull LinearLayout retryLayout, @NonNull ImageView start,
      @NonNull LinearLayout startLayout, @NonNull ViewStub stubFullscreenTips,
      @NonNull FrameLayout surfaceContainer, @NonNull ImageView thumb, @NonNull TextView title,
      @NonNull TextView total, @NonNull TextView videoTotalTime) {
    // Each argument is stored as is; the argument order must match the call in bind, because many
    // neighbours share a type, such as back and backTiny, and a swap would still compile.
    this.rootView = rootView;
    this.adPlace = adPlace;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.btnSlowPlay = btnSlowPlay;
    this.btnStickyOnTop = btnStickyOnTop;
    this.clarity = clarity;
    this.close = close;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.relationText = relationText;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.start = start;
    this.startLayout = startLayout;
    this.stubFullscreenTips = stubFullscreenTips;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
    this.videoTotalTime = videoTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoVideoplayerLayoutStdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoVideoplayerLayoutStdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is the layout root itself; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.smart_info_videoplayer_layout_std, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoVideoplayerLayoutStdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block: any null lookup breaks straight to the throw after it, with id holding the
    // missing view's ID.
    missingId: {
      id = R.id.adPlace;
      // findViewById casts to the declared type, so a view of the wrong class at an ID throws
      // ClassCastException instead of breaking out.
      FrameLayout adPlace = rootView.findViewById(id);
      if (adPlace == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Underscored resource IDs such as back_tiny map to camel-case fields such as backTiny;
      // lookups use the resource name.
      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = rootView.findViewById(id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.btnSlowPlay;
      ImageView btnSlowPlay = rootView.findViewById(id);
      if (btnSlowPlay == null) {
        break missingId;
      }

      id = R.id.btnStickyOnTop;
      ImageView btnStickyOnTop = rootView.findViewById(id);
      if (btnStickyOnTop == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = rootView.findViewById(id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so lookups need not follow nesting and views
      // inside layout_bottom are found directly from the root.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.relation_text;
      TextView relationText = rootView.findViewById(id);
      if (relationText == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = rootView.findViewById(id);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      // A ViewStub is found only while it is still uninflated; if the tips stub was inflated
      // before bind runs, this lookup returns null and bind throws.
      id = R.id.stub_fullscreen_tips;
      ViewStub stubFullscreenTips = rootView.findViewById(id);
      if (stubFullscreenTips == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.video_total_time;
      TextView videoTotalTime = rootView.findViewById(id);
      if (videoTotalTime == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the root is cast last.
      return new SmartInfoVideoplayerLayoutStdBinding((RelativeLayout) rootView, adPlace, back,
          backTiny, bottomProgress, bottomSeekProgress, btnSlowPlay, btnStickyOnTop, clarity, close,
          current, fullscreen, layoutBottom, layoutTop, loading, relationText, replayText, retryBtn,
          retryLayout, start, startLayout, stubFullscreenTips, surfaceContainer, thumb, title,
          total, videoTotalTime);
    }
    // Example: with both total and thumb missing, thumb is looked up first, so the message ends
    // with the resource name of thumb only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
