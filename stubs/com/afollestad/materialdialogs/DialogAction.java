// Stand-in for com.afollestad.materialdialogs.DialogAction (Material Dialogs 0.9.x).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
