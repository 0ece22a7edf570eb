/*
 * Shows a CMS module's floating button, anchored to the bottom-right corner. setData stores the
 * model and rebuilds the button. The rebuild inflates a layout, positions it with the element's
 * margins, and sizes the image from either an icon resource or an image URL. It then shows or
 * hides the close and dot views and wires the taps. A tap opens the element's link and reports an
 * event, using the float-specific report method when the listener implements
 * CmsFloatViewClickListener. The close view acts only for such listeners. Once a model is bound,
 * dragging follows the model's flag.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarinex.annotation.template.Temp;
import com.quarinex.component.base.adapter.IKWAdapter;
import com.quarinex.component.util.DisplayUtil;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.core.auchor.IAnchorListener;
import com.quarinex.template.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.core.floating.FloatButtonLayout;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.CmsModel;

@Temp(moduleId = "20004")
public class Cms4View20004 extends FloatButtonLayout implements CmsView, IAnchorListener {

  private Cms4Model20004 cms4Model20004;

  public Cms4View20004(Context context) {
    // These constructors call super directly rather than chaining to each other, so all three
    // share only what the parent constructor sets up.
    super(context, null);
  }

  public Cms4View20004(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public Cms4View20004(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Read inside the click handlers at tap time, so a listener set after setData still receives the
   * taps.
   */
  CmsViewListener cmsViewListener;

  @Override
  public void setCmsViewListener(CmsViewListener viewListener) {
    this.cmsViewListener = viewListener;
  }

  @Override
  public void setData(CmsModel cmsModel, IKWAdapter parentAdapter) {
    if (!(cmsModel instanceof Cms4Model20004)) {
      return;
    }
    this.cms4Model20004 = (Cms4Model20004) cmsModel;
    attachedView();
  }

  private void attachedView() {
    // A view bound again drops the button of its previous model first.
    removeAllViews();
    // With no model, no data, or an element that has neither an image URL nor an icon resource,
    // the view stays empty after the removal above.
    if (cms4Model20004 != null && cms4Model20004.getData() != null) {
      final Cms4Model20004.DataEntity.ElementEntity elementEntity = cms4Model20004.getData().getElement();
      if (elementEntity != null && (!TextUtils.isEmpty(elementEntity.getImage()) || elementEntity.getIconRes() != 0)) {
        // Inflated without a root, so contentView gets its layout params only from addView below;
        // that is why getLayoutParams is read after addView.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.cms_template_20004, null);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // -1 selects a default of 80 dp. Any other bottom value, like the right margin, is used as
        // raw pixels with no conversion.
        if (elementEntity.getBottom() == -1) {
          params.bottomMargin = DisplayUtil.dip2px(getContext(), 80);
        } else {
          params.bottomMargin = elementEntity.getBottom();
        }
        params.rightMargin = elementEntity.getRight();
        addView(contentView, params);

        if (elementEntity.isUserDefaultPadding()) {
          int padding = DisplayUtil.dip2px(getContext(), 10);
          // Horizontal padding is one unit and vertical padding four. For example, if 10 dp
          // converts to 30 px, the padding is 30 px at the sides and 120 px at the top and bottom.
          setPadding(padding, 4 * padding, padding, 4 * padding);
        } else {
          setPadding(0, 0, 0, 0);
        }

        // These lookups search the whole view tree; after removeAllViews the only match is the
        // layout inflated just above.
        final ImageView floatLayout = (ImageView) findViewById(R.id.float_layout);
        View floatCloseView = findViewById(R.id.float_close);
        View floatPoint = findViewById(R.id.float_point);
        View flLayout = findViewById(R.id.fl_layout);

        // Defaults to 80 dp for an image URL. A positive icon resource takes priority: an image
        // size of 0 gives 50 dp, and any other value is used as raw pixels.
        int imgWH = DisplayUtil.dip2px(getContext(), 80);
        if (elementEntity.getIconRes() > 0) {
          if (elementEntity.getImageSize() == 0) {
            imgWH = DisplayUtil.dip2px(getContext(), 50);
          } else {
            imgWH = elementEntity.getImageSize();
          }
          floatLayout.setImageResource(elementEntity.getIconRes());
        } else {
          if (cmsViewListener != null) {
            cmsViewListener.onCmsViewDisplayImage(floatLayout, elementEntity.getImage(), ImageSizeType.LARGE, 0);
          }
        }

        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        // Replaces the WRAP_CONTENT width set at addView with the image size, keeping the height
        // as wrap content.
        contentParams.width = imgWH;
        contentView.setLayoutParams(contentParams);

        // The inner frame is made square at the image size.
        ViewGroup.LayoutParams layoutParams = flLayout.getLayoutParams();
        layoutParams.width = imgWH;
        layoutParams.height = imgWH;
        flLayout.setLayoutParams(layoutParams);

        floatCloseView.setVisibility(elementEntity.isVisibleClose() ? View.VISIBLE : View.GONE);
        floatPoint.setVisibility(elementEntity.isVisiblePoint() ? View.VISIBLE : View.GONE);

        floatLayout.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            if (cmsViewListener != null) {
              cmsViewListener.onCmsViewClickListener(cms4Model20004, elementEntity.getLink(), false);
              String title = (TextUtils.isEmpty(elementEntity.getTitle()) ? "浮标" : elementEntity.getTitle());
              // A single element, so the reported position is always "1-1" and the index 1.
              String params = CmsUtil.getReportParams(String.valueOf(cms4Model20004.getModuleId()), cms4Model20004.get_id(), String.valueOf(cms4Model20004.getIndex()), "1-1", title, null);
              // The listener's type decides the report route: a CmsFloatViewClickListener gets the
              // float-specific call, and any other listener gets the generic one.
              if (cmsViewListener instanceof CmsFloatViewClickListener) {
                ((CmsFloatViewClickListener) cmsViewListener).onCmsFloatViewReportEvent(cms4Model20004, 1, title, params);
              } else {
                cmsViewListener.onCmsReportEvent(cms4Model20004, 1, title, params);
              }
            }
          }
        });
        floatCloseView.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            // A listener that is not a CmsFloatViewClickListener makes the close view do nothing.
            if (cmsViewListener instanceof CmsFloatViewClickListener) {
              ((CmsFloatViewClickListener) cmsViewListener).closeFloatView(Cms4View20004.this, cms4Model20004);
            }
          }
        });
      }
    }
  }

  @Override
  public boolean isCanDrag() {
    // Once a model is bound, its flag overrides the parent's default, even when the flag is false.
    if (cms4Model20004 != null) {
      return cms4Model20004.isCanDrag();
    }
    return super.isCanDrag();
  }

  @Override
  public void setCurrentAnchor(String anchorClass) {
  }

  @Override
  public String getCurrentAnchor() {
    // Returns null for any model, unlike the banner and countdown views, which read the anchor
    // from the model's setting.
    return null;
  }
}
