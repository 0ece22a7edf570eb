/*
 * Wraps a supplied IKWToast and forwards both kwMakeToast calls to it; Builder makes sure the
 * wrapped toast is set before any instance exists.
 */
package com.quarinex.component.function.toast;

import android.content.Context;

import com.quarinex.component.function.net.KidException;

public class KWToast implements IKWToast {
    private IKWToast toast;

    private KWToast(Builder builder) {
        this.toast = builder.toast;
    }

    @Override
    public void kwMakeToast(Context context, String text) {
        toast.kwMakeToast(context, text);
    }

    @Override
    public void kwMakeToast(Context context, int resId) {
        toast.kwMakeToast(context, resId);
    }

    public static class Builder {
        private IKWToast toast;

        public Builder setToast(IKWToast toast) {
            this.toast = toast;
            return this;
        }

        public IKWToast build() {
            if (toast != null) {
                return new KWToast(this);
            } else {
                // Without setToast, build throws an unchecked KidException, so every KWToast holds
                // a non-null delegate.
                throw new KidException("toast == null");
            }

        }
    }
}
