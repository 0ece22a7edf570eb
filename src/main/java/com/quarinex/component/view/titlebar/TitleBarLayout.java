/*
 * Lays out a title bar: an optional navigation button and close button on the left, a row of
 * actions on the right, a single-line title text or a custom view between them, and an optional
 * bottom divider. The constructors read XML attributes into fields once, then initViews passes
 * those values through the public setters. The setters create child views lazily and attach or
 * detach them as needed. Widths, text size, color and gravity set before a child exists are
 * applied when it is created. onMeasure gives every child the same fixed height, and onLayout
 * places them with explicit edges; action calls go to a lazily created TitleActionView.
 */
package com.quarinex.component.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.R;

public class TitleBarLayout extends ViewGroup {
    /**
     * Fallback color for both the title text and the action text when their attributes are absent;
     * the static block parses it once.
     */
    public static final int DEFAULT_TITLE_TEXT_COLOR;
    public static final int DEFAULT_TITLE_BACKGROUND = Color.WHITE;
    /**
     * The text size and bar height defaults are in dp and go through TitleBarUtils.dp2px; the
     * divider height default is used directly as a pixel count.
     */
    public static final int DEFAULT_TITLE_TEXT_SIZE = 16;
    public static final int DEFAULT_TITLE_HEIGHT = 48;
    public static final int DEFAULT_TITLE_DIVIDER_HEIGHT = 1;
    public static final int DEFAULT_TITLE_ACTION_TEXT_SIZE = 14;

    static {
        DEFAULT_TITLE_TEXT_COLOR = Color.parseColor("#333333");
    }

    /**
     * Holds this view's measured width, refreshed on every onLayout; action and title edges are
     * measured against it, not against the display.
     */
    private int mScreenWidth;
    /**
     * Zero unless immersive mode is on; it is used both as top padding and as extra measured
     * height, so the bar grows instead of squeezing its children.
     */
    private int mStatusBarHeight;

    private boolean mTitleImmersive;
    private int mTitleDividerColor;
    private int mTitleDividerHeight;
    private boolean mTitleDividerEnable;
    private String mTitleText;
    private int mTitleTextSize;
    private int mTitleTextColor;

    /**
     * Zero (Gravity.NO_GRAVITY) gives a centered title; onLayout treats only an exact LEFT or
     * RIGHT as side-aligned, so combined flags such as LEFT|TOP take the centered branch.
     */
    private int gravity;

    private boolean mTitleCloseEnable;
    private Drawable mTitleNavigationIcon;
    private int mTitleNavigationWidth;
    private boolean mTitleNavigationEnable;
    private Drawable mTitleCloseIcon;
    private int mTitleCloseWidth;
    private int mTitleActionTextSize;
    private int mTitleActionTextColor;
    /**
     * Drawable resource id given to the navigation button, the close button and every action
     * attribute; 0 means the two buttons get no background resource.
     */
    private int mTitleActionBackground;
    private int mTitleActionWidth;
    private int mTitleCustomResId;

    private View mBottomDividerView;
    private ImageView mNavButtonView;
    private ImageView mCloseButtonView;
    private TitleActionView mActionLayout;
    private TextView mTitleTextView;
    private View mTitleCustomView;

    public TitleBarLayout(Context context) {
        super(context);
        handleTypedArray(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleTypedArray(context, attrs);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleTypedArray(context, attrs);
    }

    /**
     * Attributes are read only when an AttributeSet exists, so the one-argument constructor
     * reaches initViews with Java defaults: navigation disabled, no close button, no divider, and
     * text size and color of 0, which ensureTitleTextView skips.
     */
    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
            mTitleText = typedArray.getString(R.styleable.TitleBarLayout_titleBarText);
            mTitleTextSize = typedArray.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarTextSize, TitleBarUtils.dp2px(DEFAULT_TITLE_TEXT_SIZE));
            mTitleTextColor = typedArray.getColor(R.styleable.TitleBarLayout_titleBarTextColor, DEFAULT_TITLE_TEXT_COLOR);
            // A divider color of 0 means no divider view is created even while
            // titleBarDividerEnable stays true.
            mTitleDividerColor = typedArray.getColor(R.styleable.TitleBarLayout_titleBarDividerColor, 0);
            mTitleDividerHeight = typedArray.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarDividerHeight, DEFAULT_TITLE_DIVIDER_HEIGHT);
            mTitleDividerEnable = typedArray.getBoolean(R.styleable.TitleBarLayout_titleBarDividerEnable, true);

            mTitleActionTextSize = typedArray.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarActionTextSize, TitleBarUtils.dp2px(DEFAULT_TITLE_ACTION_TEXT_SIZE));
            mTitleActionTextColor = typedArray.getColor(R.styleable.TitleBarLayout_titleBarActionTextColor, DEFAULT_TITLE_TEXT_COLOR);

            mTitleActionWidth = typedArray.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarActionWidth, 0);
            mTitleNavigationWidth = typedArray.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarNavigationWidth, 0);
            mTitleNavigationIcon = typedArray.getDrawable(R.styleable.TitleBarLayout_titleBarNavigationIcon);
            mTitleNavigationEnable = typedArray.getBoolean(R.styleable.TitleBarLayout_titleBarNavigationEnable, true);

            mTitleCloseIcon = typedArray.getDrawable(R.styleable.TitleBarLayout_titleBarCloseIcon);
            mTitleCloseWidth = typedArray.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarCloseWidth, 0);
            mTitleCloseEnable = typedArray.getBoolean(R.styleable.TitleBarLayout_titleBarCloseEnable, false);
            mTitleImmersive = typedArray.getBoolean(R.styleable.TitleBarLayout_titleBarImmersive, false);

            mTitleCustomResId = typedArray.getResourceId(R.styleable.TitleBarLayout_titleBarCustomView, 0);
            mTitleActionBackground = typedArray.getResourceId(R.styleable.TitleBarLayout_titleBarActionBackground, 0);
            typedArray.recycle();
        }
        initViews();
    }

    /**
     * Order matters: the close icon is set before its enable flag because setTitleCloseEnable
     * changes only an existing close view, and the custom view comes after the title so that a
     * non-zero layout id detaches the text view that setTitle added.
     */
    private void initViews() {
        // A background from XML or a style is kept; only a missing one becomes white.
        if (getBackground() == null) {
            setBackgroundColor(DEFAULT_TITLE_BACKGROUND);
        }
        setTitle(mTitleText);
        setNavigationIcon(mTitleNavigationEnable ? mTitleNavigationIcon : null);
        setCloseIcon(mTitleCloseIcon);
        setTitleCloseEnable(mTitleCloseEnable);
        setDividerColor(mTitleDividerEnable ? mTitleDividerColor : 0);
        setTitleCustomView(mTitleCustomResId);
        setImmersive(mTitleImmersive);
    }

    /**
     * Inflates with this as parent but without attaching, so the root gets layout params from this
     * ViewGroup and the View overload adds it once. An id of 0 inflates nothing and leaves any
     * current custom view in place.
     */
    public void setTitleCustomView(@LayoutRes int resId) {
        if (resId != 0) {
            setTitleCustomView(LayoutInflater.from(getContext()).inflate(resId, this, false));
        }
        this.mTitleCustomResId = resId;
    }

    public void setTitleCustomView(View titleCustomView) {
        if (titleCustomView != null) {
            // clears the title text and detaches the previous custom view
            setTitle((String) null);
            addView(titleCustomView);
        }
        this.mTitleCustomView = titleCustomView;
    }

    /**
     * An empty or null title detaches the text view but keeps the object, so a later non-empty
     * title re-adds the same view with its gravity, size and color. The custom view is detached in
     * every case, so through these setters a title and a custom view do not both stay attached.
     */
    public void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            ensureTitleTextView();
            if (!isChild(this.mTitleTextView)) {
                LayoutParams params = generateLayoutParams();
                // MATCH_PARENT width affects measuring only; onLayout still sets explicit left and
                // right edges.
                params.width = LayoutParams.MATCH_PARENT;
                addView(mTitleTextView, params);
            }
        } else if (mTitleTextView != null && isChild(mTitleTextView)) {
            removeView(this.mTitleTextView);
        }

        if (mTitleCustomView != null && isChild(mTitleCustomView)) {
            removeView(this.mTitleCustomView);
        }

        if (mTitleTextView != null) {
            mTitleTextView.setText(text);
        }

        this.mTitleText = text;
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitleTextColor(@ColorInt int color) {
        this.mTitleTextColor = color;
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }
    }

    /**
     * Stored for onLayout and for a text view created later; an existing view gets the value
     * combined with CENTER_VERTICAL and a new layout pass.
     */
    public void setTitleGravity(int gravity) {
        this.gravity = gravity;
        if (mTitleTextView != null) {
            mTitleTextView.setGravity(this.gravity | Gravity.CENTER_VERTICAL);
            requestLayout();
            invalidate();
        }
    }

    /**
     * Treats size as sp and stores pixels: 18 at density 3 with font scale 1 becomes 54 px. The
     * view gets that pixel value with COMPLEX_UNIT_PX, so it is not scaled a second time.
     */
    public void setTitleTextSize(int size) {
        this.mTitleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());

        if (this.mTitleTextView != null) {
            this.mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTitleTextSize);
        }
    }

    /**
     * Creates the text view once, single-line and end-ellipsized. A stored size or color of 0 is
     * skipped, leaving the TextView's own default instead of a zero size or a transparent color.
     */
    private void ensureTitleTextView() {
        if (mTitleTextView == null) {
            Context context = getContext();
            this.mTitleTextView = new TextView(context);
            this.mTitleTextView.setGravity(this.gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : this.gravity | Gravity.CENTER_VERTICAL);
            this.mTitleTextView.setSingleLine();
            this.mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);

            if (this.mTitleTextSize != 0) {
                this.mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTitleTextSize);
            }

            if (this.mTitleTextColor != 0) {
                this.mTitleTextView.setTextColor(this.mTitleTextColor);
            }
        }
    }

    public void setNavigationIcon(@DrawableRes int resId) {
        setNavigationIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    /**
     * A null drawable detaches the button but keeps the ImageView, along with its listener and
     * color filter, for reuse; a non-null drawable re-attaches it.
     */
    public void setNavigationIcon(@Nullable Drawable drawable) {
        if (drawable != null) {
            ensureNavButtonView();
            if (!isChild(this.mNavButtonView)) {
                addView(this.mNavButtonView);
            }
        } else if (this.mNavButtonView != null) {
            removeView(this.mNavButtonView);
        }

        if (mNavButtonView != null) {
            this.mNavButtonView.setImageDrawable(drawable);
        }

        this.mTitleNavigationIcon = drawable;
    }

    /**
     * Creates the button if needed but does not attach it; it appears only once a non-null icon is
     * set.
     */
    public void setNavigationColorFilter(@ColorInt int color) {
        ensureNavButtonView();
        this.mNavButtonView.setColorFilter(color);
    }

    @Nullable
    public Drawable getNavigationIcon() {
        return this.mTitleNavigationIcon;
    }

    /**
     * As with the color filter, the listener can be set before any icon and takes effect once the
     * button is attached.
     */
    public void setNavigationOnClickListener(View.OnClickListener listener) {
        ensureNavButtonView();
        this.mNavButtonView.setOnClickListener(listener);
    }

    /**
     * 0 restores WRAP_CONTENT; ensureNavButtonView always sets layout params, so getLayoutParams
     * is not null here.
     */
    public void setNavigationWidth(int mTitleNavigationWidth) {
        this.mTitleNavigationWidth = mTitleNavigationWidth;
        if (mNavButtonView != null) {
            mNavButtonView.getLayoutParams().width = mTitleNavigationWidth == 0 ? LayoutParams.WRAP_CONTENT : mTitleNavigationWidth;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Params come from generateLayoutParams (WRAP_CONTENT by MATCH_PARENT), and a non-zero
     * configured width replaces WRAP_CONTENT. The CENTER scale type keeps the icon at its own size
     * inside the full bar height.
     */
    private void ensureNavButtonView() {
        if (mNavButtonView == null) {
            this.mNavButtonView = new ImageView(getContext());
            this.mNavButtonView.setScaleType(ImageView.ScaleType.CENTER);
            LayoutParams lp = generateLayoutParams();
            if (mTitleNavigationWidth == 0) {
                lp.width = LayoutParams.WRAP_CONTENT;
            } else {
                lp.width = mTitleNavigationWidth;
            }
            this.mNavButtonView.setLayoutParams(lp);
            if (mTitleActionBackground != 0) {
                this.mNavButtonView.setBackgroundResource(mTitleActionBackground);
            }
        }
    }

    public void setCloseIcon(@DrawableRes int resId) {
        setCloseIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    /**
     * Same attach and detach rules as setNavigationIcon; visibility is controlled separately by
     * setTitleCloseEnable, so an attached icon can still be GONE.
     */
    public void setCloseIcon(@Nullable Drawable drawable) {
        if (drawable != null) {
            ensureCloseView();
            if (!isChild(this.mCloseButtonView)) {
                addView(this.mCloseButtonView);
            }
        } else if (this.mCloseButtonView != null) {
            removeView(this.mCloseButtonView);
        }

        if (mCloseButtonView != null) {
            this.mCloseButtonView.setImageDrawable(drawable);
        }

        this.mTitleCloseIcon = drawable;
    }

    public void setCloseColorFilter(@ColorInt int color) {
        ensureCloseView();
        this.mCloseButtonView.setColorFilter(color);
    }

    /**
     * Affects only an existing close view, because ensureCloseView does not read this flag; this
     * is why initViews sets the icon first.
     */
    public void setTitleCloseEnable(boolean titleCloseEnable) {
        this.mTitleCloseEnable = titleCloseEnable;
        if (mCloseButtonView != null) {
            this.mCloseButtonView.setVisibility(this.mTitleCloseEnable ? VISIBLE : GONE);
        }
    }

    @Nullable
    public Drawable getCloseIcon() {
        return this.mTitleCloseIcon;
    }

    public void setCloseOnClickListener(View.OnClickListener listener) {
        ensureCloseView();
        this.mCloseButtonView.setOnClickListener(listener);
    }

    public void setTitleCloseWidth(int mTitleCloseWidth) {
        this.mTitleCloseWidth = mTitleCloseWidth;
        if (mCloseButtonView != null) {
            mCloseButtonView.getLayoutParams().width = mTitleCloseWidth == 0 ? LayoutParams.WRAP_CONTENT : mTitleCloseWidth;
        }
        requestLayout();
        invalidate();
    }

    private void ensureCloseView() {
        if (mCloseButtonView == null) {
            mCloseButtonView = new ImageView(getContext());
            mCloseButtonView.setScaleType(ImageView.ScaleType.CENTER);
            LayoutParams lp = generateLayoutParams();
            if (mTitleCloseWidth == 0) {
                lp.width = LayoutParams.WRAP_CONTENT;
            } else {
                lp.width = mTitleCloseWidth;
            }
            this.mCloseButtonView.setLayoutParams(lp);
            if (mTitleActionBackground != 0) {
                this.mCloseButtonView.setBackgroundResource(mTitleActionBackground);
            }
        }
    }

    /**
     * Below KitKat the request is ignored and the flag is forced false. Otherwise the status bar
     * height becomes top padding and extra measured height: 48dp at density 3 is 144 px, and a 72
     * px status bar makes the bar 216 px with children in the lower 144.
     */
    public void setImmersive(boolean titleImmersive) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.mTitleImmersive = false;
            return;
        }

        if (titleImmersive) {
            this.mStatusBarHeight = TitleBarUtils.getStatusBarHeight(getContext());
        } else {
            this.mStatusBarHeight = 0;
        }

        // Left, right and bottom padding are reset to 0 on every call that reaches this line.
        setPadding(0, this.mStatusBarHeight, 0, 0);
        this.mTitleImmersive = titleImmersive;
    }

    /**
     * A zero color creates nothing when no divider exists; when a divider already exists, zero
     * only makes it transparent and keeps it attached.
     */
    public void setDividerColor(@ColorInt int color) {
        if (color != 0 && this.mBottomDividerView == null) {
            this.mBottomDividerView = new View(getContext());
            if (mTitleDividerHeight == 0) {
                mTitleDividerHeight = DEFAULT_TITLE_DIVIDER_HEIGHT;
            }
            // -1 is MATCH_PARENT; the explicit pixel height survives measuring, so the divider
            // keeps this height at the bottom edge.
            LayoutParams params = new LayoutParams(-1, mTitleDividerHeight);
            addView(this.mBottomDividerView, params);
        }

        if (mBottomDividerView != null) {
            this.mBottomDividerView.setBackgroundColor(color);
        }

        this.mTitleDividerColor = color;
    }

    /**
     * Null-safe test used by measure and layout: a child counts only when it is attached here and
     * not GONE, so views that are detached but still referenced are skipped.
     */
    private boolean shouldLayout(View view) {
        return view != null && view.getParent() == this && view.getVisibility() != GONE;
    }

    /**
     * Expects a non-null view; callers either check for null first or have just created it.
     */
    private boolean isChild(View child) {
        return child.getParent() == this;
    }

    /**
     * Every action method calls this, so remove, hide or lookup calls on a bar without actions
     * still attach an empty action layout.
     */
    private void ensureActionLayout() {
        if (mActionLayout == null) {
            this.mActionLayout = new TitleActionView(getContext());
            this.mActionLayout.setActionWidth(mTitleActionWidth);
            addView(this.mActionLayout, generateLayoutParams());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY height is taken as the content height and the status bar padding is added on
        // top; any other mode uses the 48dp default.
        final int heightSize = (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : TitleBarUtils.dp2px(DEFAULT_TITLE_HEIGHT)) + mStatusBarHeight;

        // All children share this exact spec. measureChild subtracts the padding, so MATCH_PARENT
        // children get the height below the status bar, while the divider keeps its fixed height.
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);

        if (shouldLayout(mNavButtonView)) {
            measureChild(mNavButtonView, widthMeasureSpec, childHeightMeasureSpec);
        }

        if (shouldLayout(mCloseButtonView)) {
            measureChild(mCloseButtonView, widthMeasureSpec, childHeightMeasureSpec);
        }

        if (shouldLayout(mActionLayout)) {
            measureChild(mActionLayout, widthMeasureSpec, childHeightMeasureSpec);
        }

        if (shouldLayout(mTitleTextView)) {
            measureChild(mTitleTextView, widthMeasureSpec, childHeightMeasureSpec);
        }

        if (shouldLayout(mTitleCustomView)) {
            measureChild(mTitleCustomView, widthMeasureSpec, childHeightMeasureSpec);
        }

        if (shouldLayout(this.mBottomDividerView)) {
            measureChild(mBottomDividerView, widthMeasureSpec, childHeightMeasureSpec);
        }

        // The width is the spec size whatever the mode, so under AT_MOST the bar takes the full
        // available width.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mScreenWidth = getMeasuredWidth();
        int startLeft = getPaddingLeft();
        int startTop = getPaddingTop();
        int endBottom = getMeasuredHeight();

        if (shouldLayout(mNavButtonView)) {
            // The right edge is the button's measured width, counted from x 0.
            mNavButtonView.layout(startLeft, startTop, mNavButtonView.getMeasuredWidth(), endBottom);
            startLeft += mNavButtonView.getMeasuredWidth();
        }

        if (shouldLayout(mCloseButtonView)) {
            // The close button follows the navigation button: with a 120 px nav button and a 100
            // px close button it spans 120 to 220, and startLeft becomes 220, the left inset for
            // the title.
            int closeLeft = 0;
            if (shouldLayout(mNavButtonView)) {
                closeLeft = mNavButtonView.getMeasuredWidth();
            }
            mCloseButtonView.layout(startLeft, startTop, closeLeft + mCloseButtonView.getMeasuredWidth(), endBottom);
            startLeft = closeLeft + mCloseButtonView.getMeasuredWidth();
        }

        if (shouldLayout(mActionLayout)) {
            // Actions are right-aligned against mScreenWidth, which onLayout sets to this view's
            // measured width.
            mActionLayout.layout(mScreenWidth - mActionLayout.getMeasuredWidth(), startTop, mScreenWidth, endBottom);
        }

        if (shouldLayout(mTitleTextView)) {
            int textRight = 0;
            if (shouldLayout(mActionLayout)) {
                textRight = mActionLayout.getMeasuredWidth();
            }
            // Side-aligned titles fill the space from the left buttons to the actions, and the
            // TextView's own gravity places the text.
            if (this.gravity == Gravity.RIGHT || this.gravity == Gravity.LEFT) {
                mTitleTextView.layout(startLeft, startTop, mScreenWidth - textRight, endBottom);
            } else {
                // centered title keeps equal insets on both sides
                if (startLeft > textRight) {
                    mTitleTextView.layout(startLeft, startTop, mScreenWidth - startLeft, endBottom);
                } else {
                    // Example: in a 1080 px bar with startLeft 220 and 300 px of actions, this
                    // branch lays the title from 300 to 780, centered on the whole bar rather than
                    // on the free space.
                    mTitleTextView.layout(textRight, startTop, mScreenWidth - textRight, endBottom);
                }
            }
        }

        // The custom view uses the same edges and gravity rules as the title text.
        if (shouldLayout(mTitleCustomView)) {
            int textRight = 0;
            if (shouldLayout(mActionLayout)) {
                textRight = mActionLayout.getMeasuredWidth();
            }
            if (this.gravity == Gravity.RIGHT || this.gravity == Gravity.LEFT) {
                mTitleCustomView.layout(startLeft, startTop, mScreenWidth - textRight, endBottom);
            } else {
                if (startLeft > textRight) {
                    mTitleCustomView.layout(startLeft, startTop, mScreenWidth - startLeft, endBottom);
                } else {
                    mTitleCustomView.layout(textRight, startTop, mScreenWidth - textRight, endBottom);
                }
            }
        }

        if (shouldLayout(mBottomDividerView)) {
            // The divider spans the full width and overlaps the bottom of the other children
            // instead of taking space from them.
            mBottomDividerView.layout(0, getMeasuredHeight() - mBottomDividerView.getMeasuredHeight(), getMeasuredWidth(), endBottom);
        }
    }

    /**
     * Creates the action layout even for a null or empty list.
     */
    public void addActions(ActionList actions) {
        ensureActionLayout();
        if (actions != null && actions.size() > 0) {
            for (IAction action : actions) {
                addAction(action);
            }
        }
    }

    /**
     * The attribute is attached to the action before the action layout builds its view, then the
     * returned view is recorded on that same attribute object.
     */
    public View addAction(IAction action) {
        ensureActionLayout();

        ActionAttribute actionAttr = getActionAttrs(action);
        View view = mActionLayout.addAction(action);

        actionAttr.setActionView(view);
        return view;
    }

    /**
     * Same sequence as addAction(IAction), with index passed to the action layout as the insert
     * position.
     */
    public View addAction(IAction action, int index) {
        ensureActionLayout();

        ActionAttribute actionAttr = getActionAttrs(action);
        View view = mActionLayout.addAction(action, index);

        actionAttr.setActionView(view);

        return view;
    }

    /**
     * Same sequence as addAction(IAction), with layoutParams passed to the action layout.
     */
    public View addAction(IAction action, ViewGroup.LayoutParams layoutParams) {
        ensureActionLayout();

        ActionAttribute actionAttr = getActionAttrs(action);
        View view = mActionLayout.addAction(action, layoutParams);

        actionAttr.setActionView(view);

        return view;
    }

    /**
     * Builds a new attribute from the bar-wide action settings on each call and replaces any
     * attribute the action held before.
     */
    private ActionAttribute getActionAttrs(IAction action) {
        ActionAttribute actionAttr = new ActionAttribute();
        actionAttr.setActionBackground(this.mTitleActionBackground);
        actionAttr.setActionTextColor(this.mTitleActionTextColor);
        actionAttr.setActionTextSize(this.mTitleActionTextSize);
        actionAttr.setActionWidth(this.mTitleActionWidth);

        action.setActionAttrs(actionAttr);
        return actionAttr;
    }

    public void removeAllActions() {
        ensureActionLayout();
        mActionLayout.removeAllViews();
    }

    /**
     * The index addresses children of the action layout directly.
     */
    public void removeActionAt(int index) {
        ensureActionLayout();
        mActionLayout.removeViewAt(index);
    }

    public void removeAction(IAction action) {
        ensureActionLayout();
        mActionLayout.removeAction(action);
    }

    public void hideAction(IAction action) {
        ensureActionLayout();
        mActionLayout.hideAction(action);
    }

    public void showAction(IAction action) {
        ensureActionLayout();
        mActionLayout.showAction(action);
    }

    /**
     * Returns the view in the action layout whose tag equals the action; findViewWithTag returns
     * null when none matches.
     */
    public View getViewByAction(IAction action) {
        ensureActionLayout();
        return mActionLayout.findViewWithTag(action);
    }

    /**
     * A no-argument helper, not an override: WRAP_CONTENT width and MATCH_PARENT height, so
     * buttons and actions get the full bar height below any padding.
     */
    protected LayoutParams generateLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
