package com.quarinex.template.view;

import android.widget.ImageView;

import com.quarinex.template.model.CmsModel;

/**
 * What a CMS page's host does for its views: open a link, load an image, report an event.
 */
public interface CmsViewListener {

    void onCmsViewClickListener(CmsModel model, String link, boolean isforce);

    void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType sizeType, int placeholderRes);

    void onCmsReportEvent(Object context, int screenId, String action, String stepContent);
}
