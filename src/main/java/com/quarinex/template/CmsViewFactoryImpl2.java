/*
 * Registers four view classes under the moduleId of their @Temp annotation. To build a row for a
 * view type, it calls that class's one-argument Context constructor reflectively and wraps the
 * view in a RecyclerViewHolder. The version argument is ignored by both methods, and a type that
 * isCmsView rejects has no class to build.
 */
package com.quarinex.template;

import android.content.Context;
import android.view.View;

import com.quarinex.annotation.template.Temp;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.view.Cms4View20003;
import com.quarinex.template.view.Cms4View20004;
import com.quarinex.template.view.Cms4View20005;
import com.quarinex.template.view.CmsView10012;

import java.util.HashMap;
import java.util.Map;

/**
 * The views of this library, each known by the module id of its @Temp.
 */
public class CmsViewFactoryImpl2 implements CmsViewFactory {

    private final Map<Integer, Class<? extends View>> views = new HashMap<>();

    public CmsViewFactoryImpl2() {
        for (Class<? extends View> view : java.util.Arrays.<Class<? extends View>>asList(CmsView10012.class,
                Cms4View20003.class, Cms4View20004.class, Cms4View20005.class)) {
            // A listed class without @Temp makes getAnnotation return null and fails here. Two
            // classes with the same moduleId leave only the later one in the map.
            views.put(Integer.valueOf(view.getAnnotation(Temp.class).moduleId()), view);
        }
    }

    @Override
    public boolean isCmsView(int viewType, String version) {
        return views.containsKey(viewType);
    }

    @Override
    public RecyclerViewHolder createView(Context context, int viewType, String version) {
        try {
            View view = views.get(viewType).getConstructor(Context.class).newInstance(context);
            return RecyclerViewHolder.createViewHolder(context, view);
        } catch (ReflectiveOperationException e) {
            // A missing constructor, or one that throws, surfaces as an unchecked
            // IllegalStateException that carries the cause.
            throw new IllegalStateException(e);
        }
    }
}
