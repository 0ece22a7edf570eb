/*
 * A white, clickable FrameLayout that holds three full-size columns built in code, one per state.
 * show makes one column visible, hides the other two and reveals the layout, while hideStateView
 * hides the whole layout. The enable flag gates every show. The empty state's text and image are
 * set on each call, and the error button carries the retry listener.
 */
package com.quarinex.basic.view.empty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarinex.basic.R;

/**
 * Covers the content with one state at a time: loading, empty (text, image and an optional
 * button) or error (text and a retry button); hidden otherwise.
 */
public class StateLayout extends FrameLayout implements IStateLayout {

    private final LinearLayout loadingView;
    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private final Button emptyButton;
    private final LinearLayout errorView;
    private final Button errorButton;
    /**
     * Read only in show; turning it back on never restores a state that was showing before.
     */
    private boolean enable = true;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Clickable so that touches on the covering state are consumed instead of reaching the
        // content underneath.
        setClickable(true);

        loadingView = column();
        loadingView.addView(new ProgressBar(context));
        loadingView.addView(text(context.getString(R.string.state_loading)));

        emptyView = column();
        emptyImage = new ImageView(context);
        emptyView.addView(emptyImage);
        emptyText = text(null);
        emptyView.addView(emptyText);
        emptyButton = new Button(context);
        emptyView.addView(emptyButton);

        errorView = column();
        errorView.addView(text(context.getString(R.string.state_error)));
        errorButton = new Button(context);
        errorButton.setText(R.string.state_retry);
        errorView.addView(errorButton);

        // Starts hidden; nothing is covered until a show call.
        setVisibility(GONE);
    }

    private LinearLayout column() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        // Each column fills the frame, and show keeps at most one of them visible, so they never
        // overlap on screen.
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return column;
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Raw pixels, not dp: 24 px above and below on any screen density.
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    private void show(View state) {
        if (!enable) {
            return;
        }
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    @Override
    public void showLoadingView() {
        show(loadingView);
    }

    @Override
    public void showEmptyView() {
        showEmptyView(getContext().getString(R.string.state_empty), R.drawable.common_icon_empty);
    }

    @Override
    public void showEmptyView(String text, int icon) {
        emptyText.setText(text);
        emptyImage.setImageResource(icon);
        // The button appears only when a listener is set, so a screen with no action gets text and
        // image alone. A null listener passed to setEmptyViewButtonListener hides the button on
        // the next call here.
        emptyButton.setVisibility(emptyButton.hasOnClickListeners() ? VISIBLE : GONE);
        show(emptyView);
    }

    @Override
    public void showErrorView() {
        show(errorView);
    }

    @Override
    public void hideStateView() {
        setVisibility(GONE);
    }

    @Override
    public void setErrorViewButtonListener(OnClickListener listener) {
        errorButton.setOnClickListener(listener);
    }

    @Override
    public void setEmptyViewButtonListener(String label, OnClickListener listener) {
        emptyButton.setText(label);
        emptyButton.setOnClickListener(listener);
        // Visible at once even if the empty state is not showing; the layout itself is left as it
        // is.
        emptyButton.setVisibility(VISIBLE);
    }

    @Override
    public void setEnableStateLayout(boolean enable) {
        this.enable = enable;
        // Disabling hides any current state. Enabling shows nothing until the next show call.
        if (!enable) {
            hideStateView();
        }
    }
}
