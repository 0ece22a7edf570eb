/*
 * Opens the route named by key from the context, handing it the bundle.
 */
package com.quarinex.component.function.router;

import android.content.Context;
import android.os.Bundle;

public interface IKWRouter {

    void kwOpenRouter(Context context, String key, Bundle bundle);
}
