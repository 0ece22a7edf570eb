/*
 * Offers CaptureActivity's scan screen under the "scan" route that the count screens open.
 */
package com.quarinex.stock.activity;

import com.quarinex.annotation.router.Route;
import com.quarinex.scan.zxing.activity.CaptureActivity;

@Route(path = "scan")
public class CountCaptureActivity extends CaptureActivity {
}
