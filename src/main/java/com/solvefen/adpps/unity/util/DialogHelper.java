/*
 * Builds one dialog at construction time, chosen by DialogType. SPLASH_LOADING gives a
 * non-cancelable, indeterminate progress dialog; EXIT_ALERT gives a non-cancelable Yes/No alert
 * whose buttons call `listener`. The button lambdas read `listener` only when a button is clicked,
 * so a listener assigned after construction is the one that gets called.
 */
package com.solvefen.adpps.unity.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

public class DialogHelper {
    @NonNull public Dialog dialog;
    @NonNull private DialogType dialogType;
    @NonNull public DialogListener listener;

    public DialogHelper (@NonNull Context context, @NonNull final DialogType type) {
        dialogType = type;
        dialog = createDialog(context, type);
        // The default listener does nothing, so both buttons are inert until a caller replaces the
        // public field.
        listener = new DialogListener() {
            @Override public void positive() {

            }

            @Override public void negative() {

            }
        };
    }

    public interface DialogListener {
        void positive();
        void negative();
    }

    private Dialog createDialog(Context context, DialogType type) {
        Dialog dialog = null;
        try {
            switch (type) {
                case SPLASH_LOADING:
                    dialog = new ProgressDialog(context);
                    ((ProgressDialog) dialog).setIndeterminate(true);
                    ((ProgressDialog) dialog).setMessage("Loading...");
                    dialog.setCancelable(false);
                    break;
                case EXIT_ALERT:
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you want to Exit?")
                            .setCancelable(false)
                            .setPositiveButton("YES", (dialogInterface, which) -> listener.positive())
                            .setNegativeButton("NO", (dialogInterface, which) -> listener.negative());
                    dialog = builder.create();
                    break;
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) LogUtils.getInstance().getListener().onLog(e);
        }

        // If building the dialog threw, the caller still gets a non-null, plain Dialog.
        return dialog != null ? dialog : new Dialog(context);
    }

    public enum DialogType {
        SPLASH_LOADING,
        EXIT_ALERT
    }
}
