/*
 * Implements IKWRouter by passing each key and bundle to the Router singleton. The builder is the
 * only way to get an instance. Its build() initialises the degrade service and installs it on
 * Router before returning.
 */
package com.quarinex.router;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.quarinex.component.function.router.IKWRouter;
import com.quarinex.router.facade.service.DegradeService;

/**
 * The router as registered with KWInternal; build() hands the degrade service to Router.
 */
public class KWRouter implements IKWRouter {

    private KWRouter() {
    }

    @Override
    public void kwOpenRouter(Context context, String key, Bundle bundle) {
        // Uses request code -1 and no callback, so a found activity is started and never started
        // for a result.
        Router.getInstance().build(key).with(bundle).navigation(context);
    }

    public static class Builder {
        private Application application;
        private DegradeService degradeService;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setDegradeService(DegradeService degradeService) {
            this.degradeService = degradeService;
            return this;
        }

        public KWRouter build() {
            // init gets the application given to setApplication, or null if that was never called.
            if (degradeService != null) {
                degradeService.init(application);
            }
            // A null service is stored too, which clears any earlier one. Each build() replaces
            // the service on the shared Router.
            Router.getInstance().setDegradeService(degradeService);
            return new KWRouter();
        }
    }
}
