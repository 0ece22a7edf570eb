package com.quarinex.adapter.holder;

/**
 * A view holder that binds one model and follows the RecyclerView's attach and recycle calls.
 */
public interface IHolder<Model> {

    void bindView(Model model);

    void unbindView(Model model);

    void attachToWindow(Model model);

    void detachFromWindow(Model model);

    boolean failedToRecycle(Model model);
}
