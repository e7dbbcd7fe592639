package com.zenvirix.hhsoftsdkkit.utils.dialog;

/**
 * The button of an HHSoftDialog that was tapped.
 */
public enum HHSoftDialogActionEnum {
    POSITIVE,
    NEGATIVE
}
