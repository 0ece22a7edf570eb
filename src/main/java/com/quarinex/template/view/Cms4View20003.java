/*
 * Shows a CMS module's images as a banner whose height comes from the images' aspect ratios.
 * setData accepts only its own model type and clears the banner when the model has no data.
 * Otherwise it reads the container height and margins from the style and measures a content
 * height. It applies that height to its MarginLayoutParams and to the banner, then installs the
 * inner adapter over the image list. The adapter builds one stretched ImageView per item and hands
 * image loading to the listener. Taps come back to onItemClick, which forwards the link and a
 * report event with a 1-based position.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.annotation.template.Temp;
import com.quarinex.component.base.adapter.IKWAdapter;
import com.quarinex.component.view.banner.BannerLayout;
import com.quarinex.component.view.banner.BaseBannerAdapter;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.component.view.banner.OnItemClickListener;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.core.auchor.IAnchorListener;
import com.quarinex.template.model.Cms4Model20003;
import com.quarinex.template.model.CmsModel;

import java.util.List;

@Temp(moduleId = "20003")
public class Cms4View20003 extends BannerLayout implements CmsView,
    OnItemClickListener<Cms4Model20003.DataEntity.ImageEntity>, IAnchorListener {

  /**
   * The last model accepted by setData, read later by taps and getCurrentAnchor; it stays null
   * until a matching model arrives.
   */
  private Cms4Model20003 cms4Model20003;
  private CmsViewListener cmsViewListener;

  public Cms4View20003(Context context) {
    this(context, null);
  }

  public Cms4View20003(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The two shorter constructors chain here, so the indicator styling and margin-capable layout
   * params apply however the view is created.
   */
  public Cms4View20003(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    getIndicator().setIndicatorBackground(R.drawable.cms_20003_indicator_normal);
    getIndicator().setIndicatorSelectedBackground(R.drawable.cms_20003_indicator_selected);
    getIndicator().setIndicatorLayoutGravity(CircleIndicator.Gravity.RIGHT);
    // Installing MarginLayoutParams here is what lets setData cast getLayoutParams() and set top
    // and bottom margins.
    setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public void setCmsViewListener(CmsViewListener viewListener) {
    this.cmsViewListener = viewListener;
  }

  @Override
  public void setData(CmsModel cmsModel, IKWAdapter parentAdapter) {
    // A model of another type is ignored, leaving the current model and content as they were.
    if (!(cmsModel instanceof Cms4Model20003)) {
      return;
    }
    this.cms4Model20003 = (Cms4Model20003) cmsModel;
    Cms4Model20003.DataEntity data = cms4Model20003.getData();
    if (data == null) {
      // Only the children are cleared; the height and margins from an earlier bind stay in the
      // layout params.
      removeAllViews();
    } else {
      int maxHeight = 0;
      int marginTop = 0;
      int marginBottom = 0;
      Cms4Model20003.StyleEntity styleEntity = cms4Model20003.getStyle();
      // Without a style or container, maxHeight stays 0, so mixed ratios fall back to
      // convertPx(300), and both margins are 0.
      if (styleEntity != null && cms4Model20003.getStyle().getContainer() != null) {
        maxHeight = cms4Model20003.getStyle().getContainer().getHeight();
        marginTop = cms4Model20003.getStyle().getContainer().getMarginTop();
        marginBottom = cms4Model20003.getStyle().getContainer().getMarginBottom();
      }
      // Measuring also writes each image's ratio as a side effect, before the adapter is built
      // from the same list.
      int contentHeight = measureHeight(data.getList(), maxHeight);
      MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
      // Margins come from style units through convertPx, while contentHeight is already in pixels
      // and is used as is.
      layoutParams.topMargin = CmsUtil.convertPx(getContext(), marginTop);
      layoutParams.bottomMargin = CmsUtil.convertPx(getContext(), marginBottom);
      layoutParams.height = contentHeight;
      setLayoutParams(layoutParams);
      // The same height goes to the layout params and to the banner, so the view and its pages
      // agree.
      setContentHeight(contentHeight);
      setBannerAdapter(new BannerAdapter(data.getList(), this));
    }
  }

  /**
   * Returns -1 for an empty list, which as a layout height means MATCH_PARENT. If every image has
   * the same ratio, e.g. 0.5 on a 1080 px screen, the height is (int)(540 + 0.5) = 540. The first
   * differing ratio stops the loop and uses convertPx(maxHeight), or convertPx(300) when maxHeight is 0.
   */
  private int measureHeight(List<Cms4Model20003.DataEntity.ImageEntity> data, int maxHeight) {
    int contentHeight = -1;
    boolean flag = false;
    float ratio = -1;
    for (Cms4Model20003.DataEntity.ImageEntity image : data) {
      // The ratio is refreshed from the image before the comparison. An image with no URL, or a
      // zero first dimension, keeps whatever ratio it already had.
      calculateHeight(image);
      // -1 marks that no image has been seen yet, so the first image never counts as differing.
      if (ratio != -1 && ratio != image.getRatio()) {
        flag = true;
        break;
      }
      ratio = image.getRatio();
      contentHeight = (int) (image.getRatio() * CmsUtil.getScreenWidth(getContext()) + 0.5f);
    }
    if (flag) {
      contentHeight = maxHeight == 0 ? CmsUtil.convertPx(getContext(), 300) : CmsUtil.convertPx(getContext(), maxHeight);
    }
    return contentHeight;
  }

  /**
   * 计算图片宽高比
   */
  private void calculateHeight(Cms4Model20003.DataEntity.ImageEntity image) {
    if (image == null || TextUtils.isEmpty(image.getImage())) {
      return;
    }
    // The ratio is the second element over the first; measureHeight multiplies it by the screen
    // width, so it acts as height per unit of width.
    float[] wh = CmsUtil.calculateWH(image.getImage());
    // A zero first element is skipped to avoid dividing by zero, which leaves the previous ratio
    // in place.
    if (wh[0] != 0) {
      image.setRatio(wh[1] / wh[0]);
    }
  }

  @Override
  public void onItemClick(ViewGroup parent, View view, int position, Cms4Model20003.DataEntity.ImageEntity entity) {
    // Without a listener a tap does nothing: no navigation and no report.
    if (cmsViewListener != null) {
      cmsViewListener.onCmsViewClickListener(cms4Model20003, entity.getLink(), false);
      // A fixed fallback title is reported when the slide has no title of its own.
      String title = (TextUtils.isEmpty(entity.getTitle()) ? "轮播" : entity.getTitle());
      // The adapter's 0-based position is reported 1-based, so the third slide reports 3 and the
      // position string "1-3".
      cmsViewListener.onCmsReportEvent(cms4Model20003, position + 1, title, CmsUtil.getReportParams(String.valueOf(cms4Model20003.getModuleId()), cms4Model20003.get_id(), String.valueOf(cms4Model20003.getIndex()), "1-" + (position + 1), title, null));
    }
  }

  @Override
  public void setCurrentAnchor(String anchorClass) {
  }

  @Override
  public String getCurrentAnchor() {
    // Yields null when no model is bound or the model has no setting.
    return cms4Model20003 != null && cms4Model20003.getSetting() != null ? cms4Model20003.getSetting().getAnchor() : null;
  }

  /**
   * An inner, non-static class, so getView can read the outer view's cmsViewListener at the time
   * each page is built.
   */
  public class BannerAdapter extends BaseBannerAdapter<Cms4Model20003.DataEntity.ImageEntity> {

    public BannerAdapter(OnItemClickListener<Cms4Model20003.DataEntity.ImageEntity> itemClickListener) {
      super(itemClickListener);
    }

    public BannerAdapter(List<Cms4Model20003.DataEntity.ImageEntity> data, OnItemClickListener<Cms4Model20003.DataEntity.ImageEntity> itemClickListener) {
      super(data, itemClickListener);
    }

    @Override
    public View getView(final ViewGroup parent, final int position, final Cms4Model20003.DataEntity.ImageEntity data) {
      // A fresh ImageView per call; FIT_XY stretches the image to fill the page height computed in
      // setData.
      final ImageView imageView = new ImageView(parent.getContext());
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      if (cmsViewListener != null) {
        cmsViewListener.onCmsViewDisplayImage(imageView, data.getImageUrl(), ImageSizeType.LARGE, 0);
      }
      // The page is added to the parent here as well as being returned to the caller.
      parent.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

      imageView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // itemClickListener is the one passed to the constructor, which setData sets to this
          // view.
          if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, imageView, position, data);
          }
        }
      });
      return imageView;
    }
  }
}
