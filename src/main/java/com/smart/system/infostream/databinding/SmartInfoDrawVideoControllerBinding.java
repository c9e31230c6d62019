/*
 * Holds typed references to the views of the smart_info_draw_video_controller layout: card, frame
 * and linear layouts, a seek bar and progress bar, image views, text views, an ExpandableTextView,
 * a CircleImageView and a CustomFrameLayout. bind searches a view tree for each required id in a
 * fixed order, and it builds an instance only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it did not find. inflate first adds the layout's views
 * to a parent and then binds that parent, so the parent becomes the root. Every field is final and
 * is assigned once by the private constructor.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.CustomFrameLayout;
import com.smart.system.infostream.widget.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

/**
 * An instance cannot hold a null view, because the private constructor is called only after bind
 * has found all twenty-four views.
 */
public final class SmartInfoDrawVideoControllerBinding implements ViewBinding {
    /**
     * This is the view that bind searched; after inflate it is the caller's parent ViewGroup, not
     * a view created from the layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final CardView adViewContainer;
    @NonNull
    public final FrameLayout area1;
    @NonNull
    public final FrameLayout barrageAdsContainer;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final ProgressBar bottomProgress;
    @NonNull
    public final LinearLayout btnFullScreen;
    @NonNull
    public final LinearLayout btnRelated;
    @NonNull
    public final Button btnUiDebug;
    @NonNull
    public final CircleImageView comBoxAvatar;
    @NonNull
    public final LinearLayout fl;
    @NonNull
    public final LinearLayout landscapePlayTimeArea;
    @NonNull
    public final LinearLayout landscapeVpPanel;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final ImageView thumbLandscape;
    @NonNull
    public final ImageView thumbPortrait;
    @NonNull
    public final LinearLayout titlePanel;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvCurPlayTime;
    @NonNull
    public final TextView tvCurPlayTime2;
    /**
     * The declared type is the project's ExpandableTextView, so a plain TextView carrying this id
     * makes bind fail with a ClassCastException instead of binding.
     */
    @NonNull
    public final ExpandableTextView tvTitle;
    @NonNull
    public final TextView tvTotalTime;
    @NonNull
    public final TextView tvTotalTime2;
    /**
     * Unlike videoPlayerContainerPortrait, which only has to be a FrameLayout, this container must
     * be a CustomFrameLayout or one of its subclasses.
     */
    @NonNull
    public final CustomFrameLayout videoPlayerContainerLandscape;
    @NonNull
    public final FrameLayout videoPlayerContainerPortrait;

    /**
     * The parameter order matches the field order and the single call at the end of bind. Adding a
     * view means extending the fields, this list, the assignments and that call together.
     */
    private SmartInfoDrawVideoControllerBinding(@NonNull View rootView, @NonNull CardView adViewContainer,
                                                @NonNull FrameLayout area1, @NonNull FrameLayout barrageAdsContainer,
                                                @NonNull LinearLayout bottomPanel, @NonNull ProgressBar bottomProgress,
                                                @NonNull LinearLayout btnFullScreen, @NonNull LinearLayout btnRelated,
                                                @NonNull Button btnUiDebug, @NonNull CircleImageView comBoxAvatar,
                                                @NonNull LinearLayout fl, @NonNull LinearLayout landscapePlayTimeArea,
                                                @NonNull LinearLayout landscapeVpPanel, @NonNull SeekBar seekBar,
                                                @NonNull ImageView thumbLandscape, @NonNull ImageView thumbPortrait,
                                                @NonNull LinearLayout titlePanel, @NonNull TextView tvAuthor,
                                                @NonNull TextView tvCurPlayTime, @NonNull TextView tvCurPlayTime2,
                                                @NonNull ExpandableTextView tvTitle, @NonNull TextView tvTotalTime,
                                                @NonNull TextView tvTotalTime2, @NonNull CustomFrameLayout videoPlayerContainerLandscape,
                                                @NonNull FrameLayout videoPlayerContainerPortrait) {
        // The constructor only assigns fields; every null check has already been done in bind.
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.area1 = area1;
        this.barrageAdsContainer = barrageAdsContainer;
        this.bottomPanel = bottomPanel;
        this.bottomProgress = bottomProgress;
        this.btnFullScreen = btnFullScreen;
        this.btnRelated = btnRelated;
        this.btnUiDebug = btnUiDebug;
        this.comBoxAvatar = comBoxAvatar;
        this.fl = fl;
        this.landscapePlayTimeArea = landscapePlayTimeArea;
        this.landscapeVpPanel = landscapeVpPanel;
        this.seekBar = seekBar;
        this.thumbLandscape = thumbLandscape;
        this.thumbPortrait = thumbPortrait;
        this.titlePanel = titlePanel;
        this.tvAuthor = tvAuthor;
        this.tvCurPlayTime = tvCurPlayTime;
        this.tvCurPlayTime2 = tvCurPlayTime2;
        this.tvTitle = tvTitle;
        this.tvTotalTime = tvTotalTime;
        this.tvTotalTime2 = tvTotalTime2;
        this.videoPlayerContainerLandscape = videoPlayerContainerLandscape;
        this.videoPlayerContainerPortrait = videoPlayerContainerPortrait;
    }

    @Override
    @NonNull
    public View getRoot() {
        // rootView is returned unchanged, so for a binding made by inflate this is the parent that
        // was passed in.
        return rootView;
    }

    @NonNull
    public static SmartInfoDrawVideoControllerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, the two-argument LayoutInflater.inflate attaches the new views to
        // parent, which is why bind can then find them by searching parent.
        inflater.inflate(R.layout.smart_info_draw_video_controller, parent);
        // The search covers all of parent's descendants, including any views parent held before
        // this call, not only the views just inflated.
        return bind(parent);
    }

    @NonNull
    public static SmartInfoDrawVideoControllerBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when the chain stops early it names
        // the view that was not found.
        int id;
        // Each failed null check, at any depth, falls out of the nested ifs to the break at the
        // end of this block; only a complete set of views returns from inside it.
        missingId: {
            // The lookups run in a fixed order. For example, if adViewContainer and area1 are
            // found but barrageAdsContainer is not, id stays at R.id.barrageAdsContainer and only
            // that name is reported, even if later views are also absent.
            id = R.id.adViewContainer;
            // findViewById checks rootView itself and then its descendants, and returns null when
            // no view carries this id. A view of an incompatible class with this id throws
            // ClassCastException at the assignment rather than taking the null path.
            CardView adViewContainer = rootView.findViewById(id);
            if (adViewContainer != null) {
                id = R.id.area1;
                FrameLayout area1 = rootView.findViewById(id);
                if (area1 != null) {
                    id = R.id.barrageAdsContainer;
                    FrameLayout barrageAdsContainer = rootView.findViewById(id);
                    if (barrageAdsContainer != null) {
                        id = R.id.bottomPanel;
                        LinearLayout bottomPanel = rootView.findViewById(id);
                        if (bottomPanel != null) {
                            id = R.id.bottomProgress;
                            // A SeekBar also satisfies this ProgressBar lookup, since SeekBar
                            // extends ProgressBar, but a plain ProgressBar would not satisfy the
                            // seekBar lookup below.
                            ProgressBar bottomProgress = rootView.findViewById(id);
                            if (bottomProgress != null) {
                                id = R.id.btnFullScreen;
                                LinearLayout btnFullScreen = rootView.findViewById(id);
                                if (btnFullScreen != null) {
                                    id = R.id.btnRelated;
                                    LinearLayout btnRelated = rootView.findViewById(id);
                                    if (btnRelated != null) {
                                        id = R.id.btnUiDebug;
                                        // This id must resolve to a Button, whereas btnFullScreen
                                        // and btnRelated only need to be LinearLayouts.
                                        Button btnUiDebug = rootView.findViewById(id);
                                        if (btnUiDebug != null) {
                                            id = R.id.comBoxAvatar;
                                            // This view must be a CircleImageView from the
                                            // hdodenhof library or one of its subclasses; a plain
                                            // ImageView fails the cast.
                                            CircleImageView comBoxAvatar = rootView.findViewById(id);
                                            if (comBoxAvatar != null) {
                                                id = R.id.fl;
                                                LinearLayout fl = rootView.findViewById(id);
                                                if (fl != null) {
                                                    id = R.id.landscapePlayTimeArea;
                                                    LinearLayout landscapePlayTimeArea = rootView.findViewById(id);
                                                    if (landscapePlayTimeArea != null) {
                                                        id = R.id.landscapeVpPanel;
                                                        LinearLayout landscapeVpPanel = rootView.findViewById(id);
                                                        if (landscapeVpPanel != null) {
                                                            id = R.id.seekBar;
                                                            SeekBar seekBar = rootView.findViewById(id);
                                                            if (seekBar != null) {
                                                                id = R.id.thumbLandscape;
                                                                // thumbLandscape and thumbPortrait are separate ids,
                                                                // and both must be present in the tree at the same
                                                                // time.
                                                                ImageView thumbLandscape = rootView.findViewById(id);
                                                                if (thumbLandscape != null) {
                                                                    id = R.id.thumbPortrait;
                                                                    ImageView thumbPortrait = rootView.findViewById(id);
                                                                    if (thumbPortrait != null) {
                                                                        id = R.id.titlePanel;
                                                                        LinearLayout titlePanel = rootView.findViewById(id);
                                                                        if (titlePanel != null) {
                                                                            id = R.id.tvAuthor;
                                                                            TextView tvAuthor = rootView.findViewById(id);
                                                                            if (tvAuthor != null) {
                                                                                id = R.id.tvCurPlayTime;
                                                                                TextView tvCurPlayTime = rootView.findViewById(id);
                                                                                if (tvCurPlayTime != null) {
                                                                                    id = R.id.tvCurPlayTime2;
                                                                                    // tvCurPlayTime2 and tvTotalTime2 are ids distinct
                                                                                    // from tvCurPlayTime and tvTotalTime, and all four
                                                                                    // text views are required together.
                                                                                    TextView tvCurPlayTime2 = rootView.findViewById(id);
                                                                                    if (tvCurPlayTime2 != null) {
                                                                                        id = R.id.tvTitle;
                                                                                        ExpandableTextView tvTitle = rootView.findViewById(id);
                                                                                        if (tvTitle != null) {
                                                                                            id = R.id.tvTotalTime;
                                                                                            TextView tvTotalTime = rootView.findViewById(id);
                                                                                            if (tvTotalTime != null) {
                                                                                                id = R.id.tvTotalTime2;
                                                                                                TextView tvTotalTime2 = rootView.findViewById(id);
                                                                                                if (tvTotalTime2 != null) {
                                                                                                    id = R.id.videoPlayerContainerLandscape;
                                                                                                    CustomFrameLayout videoPlayerContainerLandscape = rootView.findViewById(id);
                                                                                                    if (videoPlayerContainerLandscape != null) {
                                                                                                        id = R.id.videoPlayerContainerPortrait;
                                                                                                        FrameLayout videoPlayerContainerPortrait = rootView.findViewById(id);
                                                                                                        if (videoPlayerContainerPortrait != null) {
                                                                                                            // This point is reached only when all twenty-four
                                                                                                            // lookups have succeeded. The arguments are
                                                                                                            // positional, so swapping two views of the same type
                                                                                                            // would still compile but store each view in the
                                                                                                            // wrong field.
                                                                                                            return new SmartInfoDrawVideoControllerBinding(rootView, adViewContainer,
                                                                                                                    area1, barrageAdsContainer, bottomPanel, bottomProgress,
                                                                                                                    btnFullScreen, btnRelated, btnUiDebug, comBoxAvatar,
                                                                                                                    fl, landscapePlayTimeArea, landscapeVpPanel, seekBar,
                                                                                                                    thumbLandscape, thumbPortrait, titlePanel, tvAuthor,
                                                                                                                    tvCurPlayTime, tvCurPlayTime2, tvTitle, tvTotalTime,
                                                                                                                    tvTotalTime2, videoPlayerContainerLandscape,
                                                                                                                    videoPlayerContainerPortrait);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The break runs only after some lookup returned null, and it carries the id that
            // failed to the error path below.
            break missingId;
        }
        // getResourceName turns the numeric id into its full name in the form package:type/entry.
        // It throws Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is unchecked, so bind and inflate need no throws clause; the
        // message gives only the first missing name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
