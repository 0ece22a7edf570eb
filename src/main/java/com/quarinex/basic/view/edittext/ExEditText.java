/*
 * Custom EditText that draws a clear button and a password show/hide toggle as bitmaps at its
 * right edge, instead of using compound drawables. Constructors read the icon drawables and
 * spacing from XML attributes; the first layout turns the drawables into bitmaps sized to the
 * measured height. onDraw paints the icons and records their touch rectangles, which onTouchEvent
 * then tests on finger-up. Text and focus changes fade the clear icon in or out through two
 * animators and widen the right padding so text never runs under the icons.
 */
package com.quarinex.basic.view.edittext;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarinex.basic.R;
import com.quarinex.component.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持自定义尺寸的清除按钮与密码显示按钮
 * <p>
 * 清除按钮有输入文本、获取到焦点、文本长度大于0时显示
 */
public class ExEditText extends AppCompatEditText
        implements View.OnFocusChangeListener, ValueAnimator.AnimatorUpdateListener {

    //清空按钮
    private Drawable mClearDrawable;
    //显示、隐藏密码按钮
    private Drawable mShowPwdDrawable, mHidePwdDrawable;
    //清空按钮、显示、隐藏密码按钮，三个按钮之间的间距
    private int mIconSpace;
    //清空按钮到右边的距离
    private int mMarginRight;
    //当只绘制一个按钮时，该按钮到左、右边的距离
    private int mMarginLeft;
    //按钮区域的总宽度（含左右边距）
    private int mIconsWidth;
    //默认的paddingRight
    private int mPaddingEnd;

    //是否显示清空按钮
    private boolean isVisibleClear = false;
    //是否隐藏密码显示
    private boolean isHidePwd = true;
    /**
     * clearPaint's alpha is rewritten on every frame to fade the clear icon; pwdPaint keeps its
     * default opaque alpha.
     */
    private Paint clearPaint, pwdPaint;

    //三个按钮绘制的位置
    private Rect clearDrawRect = new Rect();
    private Rect pwdDrawRect = new Rect();
    //三个按钮在点击时的区域
    private Rect clearClickRect, pwdClickRect;

    /**
     * Each bitmap is built once from its drawable in initDrawable and stays null when that
     * drawable attribute is absent, which is what isDrawClear and isDrawPwd test.
     */
    private Bitmap mClearBitmap, mShowPwdBitmap, mHidePwdBitmap;
    /**
     * 清空按钮显示、消失的动画
     */
    private ValueAnimator mVisibleAnimator, mGoneAnimator;

    /**
     * Set once initDrawable has run, so later layout passes neither rebuild the bitmaps nor add to
     * mIconsWidth again.
     */
    private volatile boolean isInit = false;

    //原生的焦点改变监听事件
    private List<View.OnFocusChangeListener> focusChangeListeners = new ArrayList<>();

    public ExEditText(Context context) {
        super(context);
        // With no attributes, all drawables stay null, so neither icon is ever drawn or clickable.
        handleTypedArray(context, null);
    }

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleTypedArray(context, attrs);
    }

    public ExEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handleTypedArray(context, attrs);
    }

    /**
     * Field initializers have already run by the time this is called, so focusChangeListeners
     * exists when initPaint registers this view as a focus listener.
     */
    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            initPaint();
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExEditText);
        mClearDrawable = ta.getDrawable(R.styleable.ExEditText_exClearDrawable);
        mShowPwdDrawable = ta.getDrawable(R.styleable.ExEditText_exShowPasswordDrawable);
        mHidePwdDrawable = ta.getDrawable(R.styleable.ExEditText_exHidePasswordDrawable);
        mIconSpace = ta.getDimensionPixelSize(R.styleable.ExEditText_exSpace, 0);
        mMarginRight = ta.getDimensionPixelSize(R.styleable.ExEditText_exMarginRight, 0);
        mMarginLeft = ta.getDimensionPixelSize(R.styleable.ExEditText_exMarginLeft, 0);
        ta.recycle();
        initPaint();
    }

    private void initDrawable() {
        //onLayout方法是会执行多次的，这里确保只执行一次
        if (isInit) return;

        if (mClearDrawable != null) mClearBitmap = drawableToBitmap(mClearDrawable);
        if (mShowPwdDrawable != null) mShowPwdBitmap = drawableToBitmap(mShowPwdDrawable);
        if (mHidePwdDrawable != null) mHidePwdBitmap = drawableToBitmap(mHidePwdDrawable);

        //确保有两个按钮时，才能有间距一说
        //如果没设置间距，就设置一个默认间距：20dp
        boolean hasTwoIcon = isDrawPwd() && isDrawClear();
        // A spacing only makes sense between two icons, so with one icon it is forced to 0; with
        // two icons an unset spacing becomes 20dp and a negative one becomes 0.
        mIconSpace = hasTwoIcon ? mIconSpace : 0;
        if (mIconSpace == 0 && hasTwoIcon)
            mIconSpace = DisplayUtil.dip2px(getContext(), 20);
        else if (mIconSpace < 0) mIconSpace = 0;

        if (mClearBitmap != null) mIconsWidth += mClearBitmap.getWidth();
        if (mShowPwdBitmap != null && mHidePwdBitmap != null) {
            mIconsWidth += Math.max(mShowPwdBitmap.getWidth(), mHidePwdBitmap.getWidth()) + mIconSpace;
        }
        //因为左右边距的设置，有可能是用于单个按钮的，也有可能是用于两个按钮中出现的对应大小的边距
        //这里只能在最后加上这两个边距
        mIconsWidth += mMarginLeft + mMarginRight;
        isInit = true;
    }

    private void initPaint() {
        clearPaint = new Paint();
        pwdPaint = new Paint();
        mVisibleAnimator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        mGoneAnimator = ValueAnimator.ofFloat(1, 0).setDuration(200);
        mVisibleAnimator.addUpdateListener(this);
        mGoneAnimator.addUpdateListener(this);
        setOnFocusChangeListener(this);
        // The start padding captured here is restored whenever setClearVisibility computes no icon
        // padding.
        mPaddingEnd = getPaddingEnd();
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // This runs from onLayout, so the measured height is known; an icon taller than the view
        // is scaled to fit.
        int viewHeight = getMeasuredHeight();

        //图标比控件高时，按比例缩小到控件高度以内
        if (height > viewHeight) {
            viewHeight -= 10;
            // Example: a 60x100 icon in an 80px-tall view gets viewHeight 70, so width = 60*70/100
            // = 42 and height = 70, keeping the aspect ratio.
            width = width * viewHeight / height;
            height = viewHeight;
        }

        // Opaque drawables need no alpha channel, so the cheaper RGB_565 format is used for them.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);  // 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应bitmap的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);                      // 把drawable内容画到画布中
        return bitmap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initDrawable();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isEnabled()) return;
        // The filter turns on anti-aliasing and bitmap filtering for the scaled icons without
        // changing the paints themselves.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // The password icon must be drawn first, because drawClear places the clear icon relative
        // to the pwdDrawRect computed here.
        if (isDrawPwd()) drawPassword(canvas);

        if (isDrawClear()) {
            float progress;
            if (isVisibleClear) {
                progress = (float) mVisibleAnimator.getAnimatedValue();
            } else {
                progress = (float) mGoneAnimator.getAnimatedValue();
            }
            // Animator progress maps to paint alpha, for example 0.5 gives 127.
            int alpha = (int) (progress * 255);
            drawClear(alpha, canvas);
        }
    }

    private boolean isDrawPwd() {
        return mHidePwdBitmap != null && mShowPwdBitmap != null;
    }

    private boolean isDrawClear() {
        return mClearBitmap != null;
    }

    private void drawPassword(Canvas canvas) {
        // Adding getScrollX keeps the icon pinned to the visible right edge while long text
        // scrolls horizontally.
        int right = getWidth() + getScrollX() - mMarginRight;
        int iconWidth = Math.max(mShowPwdBitmap.getWidth(), mHidePwdBitmap.getWidth());
        int iconHeight = Math.max(mShowPwdBitmap.getHeight(), mHidePwdBitmap.getHeight());
        int top = (getHeight() - iconHeight) / 2;
        pwdDrawRect = new Rect(right - iconWidth, top, right, iconHeight + top);

        if (isHidePwd) {
            canvas.drawBitmap(mHidePwdBitmap, null, pwdDrawRect, pwdPaint);
        } else {
            canvas.drawBitmap(mShowPwdBitmap, null, pwdDrawRect, pwdPaint);
        }

        int space = isDrawClear() ? mIconSpace : mMarginLeft;
        // Touch coordinates are relative to the view and ignore scrolling, so the click area is
        // computed without getScrollX. Example: width 400, mMarginRight 20, icon 40, space 20
        // gives right = 390 and left = 390 - (40 + 10 + 10) = 330.
        right = getWidth() - mMarginRight / 2;
        int left = right - (pwdDrawRect.width() + space / 2 + mMarginRight / 2);

        // The click rectangle covers the full view height, so a tap above or below the icon still
        // counts.
        pwdClickRect = new Rect(left, 0, right, getHeight());
    }

    private void drawClear(int alpha, Canvas canvas) {
        int padding;
        int right;
        if (isDrawPwd()) {
            // The clear icon ends one spacing to the left of the password icon's left edge.
            padding = pwdDrawRect.left - mIconSpace;
            right = padding; //密码按钮绘制的左边 减去间距就是清空按钮绘制的右边

        } else {
            right = getWidth() + getScrollX() - mMarginRight;
        }

        int left = right - mClearBitmap.getWidth();
        int top = (getHeight() - mClearBitmap.getHeight()) / 2;
        int bottom = top + mClearBitmap.getHeight();
        clearDrawRect = new Rect(left, top, right, bottom);

        clearPaint.setAlpha(alpha);
        canvas.drawBitmap(mClearBitmap, null, clearDrawRect, clearPaint);

        if (isDrawPwd()) {
            int iconWidth = Math.max(mShowPwdBitmap.getWidth(), mHidePwdBitmap.getWidth());
            // The click area reaches halfway into the spacing on each side, giving a larger tap
            // target than the drawn bitmap.
            right = getWidth() - mIconSpace / 2 - iconWidth - mMarginRight;
            left = right - mClearBitmap.getWidth() - mIconSpace / 2;
            padding = mMarginLeft / 2;

        } else {
            right = getWidth() - mMarginRight / 2;
            left = right - mClearBitmap.getWidth() - mMarginRight / 2;
            padding = mMarginLeft / 2;
        }

        left -= padding;
        clearClickRect = new Rect(left, 0, right, getHeight());
    }

    /**
     * Ending both animators before starting one keeps a fade that is still running from leaving a
     * stale alpha behind.
     */
    private void endAnimator() {
        mGoneAnimator.end();
        mVisibleAnimator.end();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The clear icon appears only while the field has focus and holds text, and it disappears
        // as soon as the text becomes empty.
        if (!isVisibleClear && hasFocus() && text.length() > 0) {
            setClearVisibility(true);
        } else if (isVisibleClear && text.length() <= 0) {
            setClearVisibility(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With empty text a focus change leaves the clear icon alone; otherwise it is shown on
        // focus gain and hidden on focus loss.
        if (TextUtils.isEmpty(getText().toString())) return;
        setClearVisibility(hasFocus);
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener l) {
        // Every call installs the same dispatching wrapper, so listeners accumulate in
        // focusChangeListeners instead of replacing one another, and this view's own listener
        // keeps running. Null and duplicate listeners are not added.
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                for (OnFocusChangeListener listener : focusChangeListeners) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        });
        if (l != null && !focusChangeListeners.contains(l))
            focusChangeListeners.add(l);
    }

    private void setClearVisibility(boolean isVisible) {
        if (!isDrawClear()) return;
        // Calls that change nothing return early, so the fade animation is not restarted on every
        // keystroke.
        if (isVisible == isVisibleClear) return;
        if (isVisible) {
            endAnimator();
            mVisibleAnimator.start();
        } else {
            endAnimator();
            mGoneAnimator.start();
        }
        int paddingRight = 0;
        if (isDrawPwd()) {
            int passwordWidth = Math.max(mShowPwdBitmap.getWidth(), mHidePwdBitmap.getWidth());
            if (isVisible) {
                // Example: mMarginLeft 10, clear icon 30, spacing 20, password icon 40,
                // mMarginRight 10 gives a right padding of 110.
                paddingRight += mMarginLeft
                        + mClearBitmap.getWidth()
                        + mIconSpace
                        + passwordWidth + mMarginRight;
            } else {
                paddingRight += mMarginLeft
                        + passwordWidth + mMarginRight;
            }

        } else {
            if (isVisible) {
                paddingRight += mMarginLeft
                        + mClearBitmap.getWidth() + mMarginRight;
            }
        }
        // A result of 0 means no icon is visible, so the original end padding is restored.
        paddingRight = paddingRight == 0 ? mPaddingEnd : paddingRight;
        setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
        // The flag is updated last; onDraw reads it to choose which animator's value sets the
        // alpha.
        isVisibleClear = isVisible;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each animation frame triggers a redraw so onDraw picks up the new alpha.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return super.onTouchEvent(event);

        // Only finger-up is handled, and the password toggle is tested before the clear button.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // When isHidePwd becomes false, the text is set to HideReturnsTransformationMethod and
            // mShowPwdBitmap is drawn.
            if (isDrawPwd() && pwdClickRect.contains(x, y)) {
                isHidePwd = !isHidePwd;
                if (isHidePwd) {
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            } else if (isDrawClear() && isVisibleClear && clearClickRect.contains(x, y)) {
                // Tapping the hidden clear area does nothing, because isVisibleClear must also be
                // true.
                setText("");
            }
        }

        // The event always reaches the superclass, so cursor placement and the keyboard keep
        // working after an icon tap.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ending the animators stops them from invalidating the view after it leaves the window.
        endAnimator();
    }

}
