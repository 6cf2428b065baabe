package com.cylevio.iep.base;

import java.lang.ref.WeakReference;

/**
 * MVP 中 Present 的基类，弱引用持有 View，避免内存泄漏
 *
 * @param <V> View
 * @param <M> Model
 */
public abstract class BasePresent<V, M> {

    protected M module;
    protected WeakReference<V> weakRefView;

    public BasePresent(M module, V view) {
        this.module = module;
        // Only a weak reference is kept, so get() may return null once the view is collected.
        this.weakRefView = new WeakReference<>(view);
    }
}
