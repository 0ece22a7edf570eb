package com.quarinex.component.dialog;

import android.support.v4.app.DialogFragment;

/**
 * The dialogs of the framework.
 */
public class KidDialogFragment extends DialogFragment {
}
