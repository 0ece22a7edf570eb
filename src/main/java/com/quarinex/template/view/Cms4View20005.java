/*
 * Shows a CMS module's text line with a day, hour, minute and second countdown to an expiry time.
 * setData first cancels any running timer. It hides the content when the text is missing, or when
 * the expiry is missing, unparseable or already past. Otherwise it styles the time cells, starts a
 * new CountDownTimer and applies the container's size, colours and font size. The timer ticks each
 * second, splits the remaining seconds into fields and hides the content when it finishes;
 * detaching from the window cancels it. Missing style values fall back to defaults: a black cell
 * background, the default text colour, a transparent view background and font size 32.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.annotation.template.Temp;
import com.quarinex.component.base.adapter.IKWAdapter;
import com.quarinex.component.util.DisplayUtil;
import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.core.auchor.IAnchorListener;
import com.quarinex.template.model.Cms4Model20005;
import com.quarinex.template.model.CmsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@Temp(moduleId = "20005")
public class Cms4View20005 extends LinearLayout implements CmsView, IAnchorListener {

  /**
   * Inflating with a non-null root attaches the layout and returns that root, so this is the view
   * itself: hiding it hides the whole module, and its layout params are the ones set in the
   * constructor.
   */
  View childView;
  TextView tvContent;
  TextView tvDay;
  TextView tvDayUnit;
  TextView tvHour;
  TextView tvHourUnit;
  TextView tvMinute;
  TextView tvMinuteUnit;
  TextView tvSecond;
  TextView tvSecondUnit;
  CmsViewListener mCmsViewListener;
  Cms4Model20005 cms4Model20005;
  /**
   * The timer for the current model. It is replaced on each successful setData and cancelled on
   * rebind and on detach.
   */
  CountDownTimer countDownTimer;

  public Cms4View20005(Context context) {
    this(context, null);
  }

  public Cms4View20005(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Cms4View20005(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // LinearLayout.LayoutParams extends MarginLayoutParams, which keeps the cast in
    // setViewLayoutParams valid.
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    setGravity(Gravity.CENTER);
    init(getContext());
  }

  protected void init(Context context) {
    childView = LayoutInflater.from(context).inflate(R.layout.cms_template_20005, this);
    tvContent = (TextView) childView.findViewById(R.id.tv_title);
    tvDay = (TextView) childView.findViewById(R.id.tv_day);
    tvDayUnit = (TextView) childView.findViewById(R.id.tv_day_unit);
    tvHour = (TextView) childView.findViewById(R.id.tv_hour);
    tvHourUnit = (TextView) childView.findViewById(R.id.tv_hour_unit);
    tvMinute = (TextView) childView.findViewById(R.id.tv_minute);
    tvMinuteUnit = (TextView) childView.findViewById(R.id.tv_minute_unit);
    tvSecond = (TextView) childView.findViewById(R.id.tv_second);
    tvSecondUnit = (TextView) childView.findViewById(R.id.tv_second_unit);
  }

  @Override
  public void setCmsViewListener(CmsViewListener viewListener) {
    mCmsViewListener = viewListener;
  }

  @Override
  public void setData(CmsModel cmsModel, IKWAdapter parentAdapter) {
    if (!(cmsModel instanceof Cms4Model20005)) {
      return;
    }
    cms4Model20005 = (Cms4Model20005) cmsModel;
    Cms4Model20005.StyleEntity styleEntity = cms4Model20005.getStyle();
    Cms4Model20005.DataEntity data = cms4Model20005.getData();

    // Cancelling first stops a previous model's timer from continuing to write into the same
    // cells, or from hiding the view when it finishes.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }

    if (data == null || data.getItem() == null || TextUtils.isEmpty(data.getItem().getText())) {
      childView.setVisibility(GONE);
      setViewLayoutParams(0, 0, 0, true);
    } else {
      long now = System.currentTimeMillis();
      // The expiry must match this exact pattern with a fixed locale; any other text throws
      // ParseException and the content is hidden.
      SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
      String expireTime = data.getItem().getExpireTime();
      try {
        // A null expiry is routed through the same ParseException handling as malformed text.
        if (expireTime == null) {
          throw new ParseException("expireTime is null", 0);
        }
        Date date = df.parse(expireTime);
        // An expiry equal to or before now hides the content and starts no timer.
        if (now >= date.getTime()) {
          childView.setVisibility(GONE);
          setViewLayoutParams(0, 0, 0, true);
        } else {
          childView.setVisibility(VISIBLE);
          // A missing time style passes null colours, so setViewContentStyle uses its defaults.
          if (styleEntity != null && styleEntity.getTime() != null) {
            setViewContentStyle(data.getItem().getText(), date, styleEntity.getTime().getBackgroundColor(), styleEntity.getTime().getColor());
          } else {
            setViewContentStyle(data.getItem().getText(), date, null, null);
          }

          if (styleEntity != null && styleEntity.getContainer() != null) {
            // Height and margins are converted with convertPx; a container height of 0 becomes the
            // 90-unit default in setViewLayoutParams.
            setViewLayoutParams(CmsUtil.convertPx(getContext(), styleEntity.getContainer().getHeight()), CmsUtil.convertPx(getContext(), styleEntity.getContainer().getMarginTop()), CmsUtil.convertPx(getContext(), styleEntity.getContainer().getMarginBottom()), false);
            setChildViewStyle(styleEntity.getContainer().getBackgroundColor(), styleEntity.getContainer().getColor());
            setFontSize(styleEntity.getContainer().getFontSize());
          } else {
            // Without a container style, the height is set to 0 because noDefaultHeight is true,
            // and the margins are 0.
            setViewLayoutParams(0, 0, 0, true);
            setChildViewStyle(null, null);
            setFontSize(32);
          }
        }
      } catch (ParseException e) {
        // 时间格式不对，不显示
        childView.setVisibility(GONE);
        setViewLayoutParams(0, 0, 0, true);
      }
    }

  }

  /**
   * Height 0 with noDefaultHeight false is replaced by convertPx(90); with noDefaultHeight true,
   * the given values are applied exactly, so 0 stays 0.
   */
  private void setViewLayoutParams(int height, int marginTop, int marginBottom, boolean noDefaultHeight) {
    MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
    // Falls back to match-parent width and wrap-content height when the view has no layout params
    // yet.
    if (layoutParams == null) {
      layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    if (height == 0 && !noDefaultHeight) {
      height = CmsUtil.convertPx(getContext(), 90);
    }
    layoutParams.height = height;
    layoutParams.topMargin = marginTop;
    layoutParams.bottomMargin = marginBottom;
    childView.setLayoutParams(layoutParams);
  }

  private void setViewContentStyle(String content, Date date, String backgroundColor, String color) {
    // The timer starts before the cells are styled; the numbers themselves are written only by the
    // tick callback.
    countDown(date);
    int backgroundColorInt = CmsUtil.convertColor(backgroundColor, Color.BLACK);
    int colorInt = CmsUtil.convertColor(color, CmsConstant.COLOR_DEFAULT_TEXT_COLOR);
    // One drawable instance is shared as the background of all four number cells.
    GradientDrawable timeBackground = getTimeBackground(backgroundColorInt);
    // 3 dp of horizontal padding around each number, with no vertical padding.
    int padding = DisplayUtil.dip2px(getContext(), 3);

    tvContent.setText(content);
    tvDay.setTextColor(colorInt);
    tvDay.setBackground(timeBackground);
    tvDay.setPadding(padding, 0, padding, 0);
    tvHour.setTextColor(colorInt);
    tvHour.setBackground(timeBackground);
    tvHour.setPadding(padding, 0, padding, 0);
    tvMinute.setTextColor(colorInt);
    tvMinute.setBackground(timeBackground);
    tvMinute.setPadding(padding, 0, padding, 0);
    tvSecond.setTextColor(colorInt);
    tvSecond.setBackground(timeBackground);
    tvSecond.setPadding(padding, 0, padding, 0);
  }

  private void setChildViewStyle(String backgroundColor, String color) {
    int backgroundColorInt = CmsUtil.convertColor(backgroundColor, Color.TRANSPARENT);
    // The content text and all four unit labels share one colour, while the number cells take
    // theirs from the time style in setViewContentStyle.
    int colorInt = CmsUtil.convertColor(color, CmsConstant.COLOR_DEFAULT_TEXT_COLOR);

    setBackgroundColor(backgroundColorInt);
    tvContent.setTextColor(colorInt);
    tvDayUnit.setTextColor(colorInt);
    tvHourUnit.setTextColor(colorInt);
    tvMinuteUnit.setTextColor(colorInt);
    tvSecondUnit.setTextColor(colorInt);
  }

  private void setFontSize(int textSize) {
    // The size goes through convertSp, then to setTextSize, which reads the value as sp.
    float sp = CmsUtil.convertSp(textSize);
    tvContent.setTextSize(sp);
    tvDay.setTextSize(sp);
    tvDayUnit.setTextSize(sp);
    tvHour.setTextSize(sp);
    tvHourUnit.setTextSize(sp);
    tvMinute.setTextSize(sp);
    tvMinuteUnit.setTextSize(sp);
    tvSecond.setTextSize(sp);
    tvSecondUnit.setTextSize(sp);
  }

  private void countDown(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // The duration is the expiry minus the current time, measured again here rather than taken
    // from the check in setData.
    long time = calendar.getTimeInMillis() - System.currentTimeMillis();
    countDownTimer = new CountDownTimer(time, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Milliseconds are truncated to whole seconds. For example, 90061 s gives 1 day, 1 hour, 1
        // minute and 1 second, since 90061 = 86400 + 3600 + 60 + 1.
        long t = millisUntilFinished / 1000;
        long day = t / (24 * 60 * 60);
        long hour = t % (24 * 60 * 60) / (60 * 60);
        // Taking t / 60 % 60 gives minutes within the hour, the same as (t % 3600) / 60.
        long minute = t / 60 % 60;
        long second = t % 60;

        // Only the day cell passes true, so it alone hides at zero; hours, minutes and seconds
        // stay visible even when 0.
        setViewVisibility(tvDay, tvDayUnit, day, true);
        setViewVisibility(tvHour, tvHourUnit, hour, false);
        setViewVisibility(tvMinute, tvMinuteUnit, minute, false);
        setViewVisibility(tvSecond, tvSecondUnit, second, false);
      }

      @Override
      public void onFinish() {
        // When the countdown ends, the whole module is hidden and collapsed to zero height and
        // margins.
        childView.setVisibility(GONE);
        setViewLayoutParams(0, 0, 0, true);
      }
    };
    countDownTimer.start();
  }

  private void setViewVisibility(TextView tvNum, TextView tvUtil, long time, boolean showParent) {
    // The number's text is still updated when the cell is hidden, so the cell shows a current
    // value if it becomes visible again.
    if (time == 0 && showParent) {
      tvNum.setVisibility(GONE);
      tvUtil.setVisibility(GONE);
    } else {
      tvNum.setVisibility(VISIBLE);
      tvUtil.setVisibility(VISIBLE);
    }
    tvNum.setText(fillZero(time));
  }

  private String fillZero(long time) {
    // Single digits are padded, so 7 becomes "07"; values of 10 or more are unchanged, so 123 days
    // shows "123".
    if (time < 10) {
      return "0" + time;
    } else {
      return String.valueOf(time);
    }
  }

  private GradientDrawable getTimeBackground(int backgroundColor) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    // Rounded 4 dp corners on a solid fill in the given colour.
    drawable.setCornerRadius(DisplayUtil.dip2px(getContext(), 4));
    drawable.setColor(backgroundColor);
    return drawable;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the ticks from updating a detached view; reattaching does not restart the timer, but
    // the next setData does.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  public void setCurrentAnchor(String anchorClass) {
  }

  @Override
  public String getCurrentAnchor() {
    // Yields null when no model is bound or the model has no setting.
    return cms4Model20005 != null && cms4Model20005.getSetting() != null ? cms4Model20005.getSetting().getAnchor() : null;
  }
}
