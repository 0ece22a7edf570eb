package com.quarinex.template.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.component.base.adapter.IKWAdapter;
import com.quarinex.template.model.CmsModel;

/**
 * The placeholder row for a module no view knows: an empty line that binds nothing.
 */
public class CmsViewFake extends View implements CmsView {

    public CmsViewFake(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
    }

    @Override
    public void setData(CmsModel cmsModel, IKWAdapter adapter) {
    }
}
