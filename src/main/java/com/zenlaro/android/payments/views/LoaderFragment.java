/*
 * Abstract base fragment that inflates a fixed loader layout and lets subclasses show or hide a
 * loading overlay inside it. onViewCreated caches the container, text and image views, so
 * showLoader and hideFragment depend on it having run first. showLoader makes the container
 * visible, sets the text and starts a frame animation, and hideFragment hides the container again.
 */
package com.zenlaro.android.payments.views;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseFragment;

public abstract class LoaderFragment extends BaseFragment {

    // ==========================================================================================
    // Private Fields
    // ==========================================================================================
    private View     container;

    private TextView loaderText;
    private ImageView loaderImage;

    // ==========================================================================================
    // BaseFragment Methods
    // ==========================================================================================
    @Override
    final public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marked final so subclasses keep this layout; attachToRoot is false because the fragment
        // framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_loader, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        container = view.findViewById(R.id.zapper_loader_container);
        loaderText = view.findViewById(R.id.zapper_loader_text_view);
        loaderImage = view.findViewById(R.id.zapper_loader_image_view);
    }


    protected void showHeader(String header) {
        this.setTitle(header);
    }

    protected void showLoader() {
        container.setVisibility(View.VISIBLE);

        // The text is a string resource followed by three dots.
        loaderText.setText(String.format("%s...", getString(R.string.Zapper_General_JustMoment)));

        loaderImage.setBackgroundResource(R.drawable.zapper_loader);
        // The cast depends on the zapper_loader drawable being an animation; setting it as the
        // background on the line above is what makes getBackground return it.
        final AnimationDrawable loaderAnim = (AnimationDrawable) loaderImage.getBackground();
        loaderAnim.start();
    }

    protected void hideFragment() {
        // GONE also removes the container from layout, while the fragment itself stays attached.
        container.setVisibility(View.GONE);
    }
}
