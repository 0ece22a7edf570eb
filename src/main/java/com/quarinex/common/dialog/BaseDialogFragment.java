package com.quarinex.common.dialog;

import com.quarinex.component.dialog.KidDialogFragment;

/**
 * The dialogs of the base module.
 */
public class BaseDialogFragment extends KidDialogFragment {
}
