package com.quarinex.template.view;

import com.quarinex.component.base.adapter.IKWAdapter;
import com.quarinex.template.model.CmsModel;

/**
 * A CMS module's view: the adapter hands it its listener, then its model.
 */
public interface CmsView {

    void setCmsViewListener(CmsViewListener cmsViewListener);

    void setData(CmsModel cmsModel, IKWAdapter adapter);
}
