/*
 * Holds typed references to the progress bar and text view of the commonlib_load_more layout.
 * inflate adds the layout's views directly into the given parent and then binds against that
 * parent, so the binding's root is the parent itself. bind can also be called on any view that
 * already contains both ids.
 */
package com.smart.system.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.commonlib.R;

/**
 * View binding for commonlib_load_more (a merge layout: its views go straight into the parent).
 */
public final class CommonlibLoadMoreBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final TextView textView;

    private CommonlibLoadMoreBinding(@NonNull View rootView, @NonNull ProgressBar progressView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonlibLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing a non-null root attaches the inflated views to it. Because the layout is a
        // merge, the parent is the only view to search for them.
        inflater.inflate(R.layout.commonlib_load_more, parent);
        return bind(parent);
    }

    @NonNull
    public static CommonlibLoadMoreBinding bind(@NonNull View rootView) {
        ProgressBar progressView = rootView.findViewById(R.id.progressView);
        TextView textView = rootView.findViewById(R.id.textView);
        // If either view is missing, this fails at once instead of building a binding whose
        // NonNull fields would be null.
        if (progressView == null || textView == null) {
            throw new NullPointerException("Missing required view in commonlib_load_more");
        }
        return new CommonlibLoadMoreBinding(rootView, progressView, textView);
    }
}
