package com.quarinex.component.router;

import android.os.Bundle;

/**
 * The extras that open a page.
 */
public interface IEnterModel {

    Bundle toBundle();
}
