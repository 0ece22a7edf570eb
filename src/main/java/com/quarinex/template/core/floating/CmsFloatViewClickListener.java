package com.quarinex.template.core.floating;

import android.view.View;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsViewListener;

/**
 * A CMS listener that also hears the floating views: their reports and their close button.
 */
public interface CmsFloatViewClickListener extends CmsViewListener {

    void onCmsFloatViewReportEvent(Object context, int screenId, String action, String stepContent);

    void closeFloatView(View view, CmsModel model);
}
