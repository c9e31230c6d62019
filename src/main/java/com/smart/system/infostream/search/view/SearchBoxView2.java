/*
 * Provides an editable search field with a clear button and a search button, and reports searches
 * through OnEventListener. Input comes from the keyboard's search action or a tap on tvSearch.
 * Both paths use getInputKeyWords, which trims the text, and the listener is called only for
 * non-empty keywords. A TextWatcher shows the clear button only while the field holds text.
 */
package com.smart.system.infostream.search.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoSearchBox2Binding;
import com.smart.system.infostream.ui.OnCustomClickListener;

public class SearchBoxView2 extends LinearLayout implements View.OnClickListener, TextWatcher {
    static final String TAG = "SearchBoxView2";

    /**
     * Receives trimmed keywords that are never empty or whitespace-only.
     */
    public interface OnEventListener {
        void onSearchClick(String keywords);
    }

    private SmartInfoSearchBox2Binding mBinding;

    private OnEventListener mOnEventListener;

    public SearchBoxView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        mBinding = SmartInfoSearchBox2Binding.inflate(LayoutInflater.from(context), this);

        // The watcher's onTextChanged keeps the clear button in step with every edit.
        mBinding.editSearch.addTextChangedListener(this);

        OnCustomClickListener onCustomClickListener = new OnCustomClickListener(this);
        mBinding.editClear.setOnClickListener(onCustomClickListener);
        mBinding.tvSearch.setOnClickListener(onCustomClickListener);

        // Outer background: the arguments are passed straight to ViewUtils. The tvSearch call
        // below uses a per-corner radius array instead.
        ViewUtils.setGradientDrawable(this,
                6,
                5, 0xFF000000);

        ViewUtils.setGradientDrawable(mBinding.tvSearch,
                new float[]{0, 0, 12, 12, 12, 12, 0, 0},
                0xFFFF0000, -1, -1);

        mBinding.editSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * Only the IME search action is handled. It returns true so the action counts as consumed even
     * when no keywords are sent. Every other action returns false and falls to default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        DebugLogUtil.d(TAG, "onEditorAction actionId[%d]", actionId);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keywords = getInputKeyWords();

            if (mOnEventListener != null && !TextUtils.isEmpty(keywords)) {
                mOnEventListener.onSearchClick(keywords);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns null for empty or whitespace-only input, otherwise the trimmed text. For example, "
     * news " gives "news" and "   " gives null.
     */
    private String getInputKeyWords() {
        Editable editable = mBinding.editSearch.getText();
        String keywords = null;
        if (!TextUtils.isEmpty(editable)) {
            keywords = editable.toString().trim();
            if (keywords.length() <= 0) {
                keywords = null;
            }
        }
        return keywords;
    }

    private void refreshEditClearVisibility() {
        Editable editable = mBinding.editSearch.getText();
        // Raw length is checked here, not trimmed length, so a field holding only spaces still
        // shows the clear button.
        if (editable != null && editable.length() > 0) {
            mBinding.editClear.setVisibility(View.VISIBLE);

        } else {
            mBinding.editClear.setVisibility(View.GONE);
        }
    }

    /**
     * Accessors give callers direct access to the inner views.
     */
    public ImageView editClear() {
        return mBinding.editClear;
    }

    public EditText editSearch() {
        return mBinding.editSearch;
    }

    public TextView tvSearch() {
        return mBinding.tvSearch;
    }

    public void requestEditFocus() {
        mBinding.editSearch.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.editClear) {
            // Clearing the text fires onTextChanged, which hides the clear button.
            mBinding.editSearch.setText(null);

        } else if (v == mBinding.tvSearch) {
            String keywords = getInputKeyWords();

            // Same guard as the keyboard path: no listener or no keywords means the tap does
            // nothing.
            if (mOnEventListener != null && !TextUtils.isEmpty(keywords)) {
                mOnEventListener.onSearchClick(keywords);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        DebugLogUtil.d(TAG, "onTextChanged " + s);
        refreshEditClearVisibility();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setOnEventListener(OnEventListener listener) {
        this.mOnEventListener = listener;
    }

    public void setSelectAllOnFocus(boolean selectAll) {
        mBinding.editSearch.setSelectAllOnFocus(selectAll);
    }

    public void setEditText(CharSequence text) {
        mBinding.editSearch.setText(text);
        // Refreshed here as well, so the clear button matches the text once setEditText returns.
        refreshEditClearVisibility();
    }
}
