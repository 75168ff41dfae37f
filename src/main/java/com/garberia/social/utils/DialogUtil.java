package com.garberia.social.utils;

import com.brilelin.frame.dialog.DialogFactory;

/**
 * Dialog helper: same as the framework's DialogFactory (showDialog2Btn etc.)
 */
public class DialogUtil extends DialogFactory {
}
