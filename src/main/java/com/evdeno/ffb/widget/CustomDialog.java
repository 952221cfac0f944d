/*
 * The Builder only records the title, the two button texts and listeners, and the cancelable flag.
 * create inflates dialog_custom_z into a new themed dialog, fills in the title, binds each button
 * with its BUTTON_POSITIVE or BUTTON_NEGATIVE constant, and then applies the content and the
 * cancel flag. Each create builds a fresh dialog from the values set so far. The dialog class adds
 * only its themed constructor.
 */
package com.evdeno.ffb.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdeno.ffb.R;

/**
 * A confirm dialog with a title and two buttons, built with CustomDialog.Builder. The "positive"
 * button sits on the left and the "negative" one on the right; each calls its listener with this
 * dialog and DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, and the listener dismisses it.
 */
public class CustomDialog extends Dialog {

    /**
     * themeResId is passed straight through to Dialog; create always uses R.style.Dialog.
     */
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        /**
         * By default Back can cancel the dialog unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private String title, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether Back may cancel the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            // A new dialog each time, so one Builder can create several dialogs with the same
            // values.
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_z, null);
            ((TextView) view.findViewById(R.id.custom_dialog_title)).setText(title);
            // The which constant passed is what the listener receives, so a shared listener can
            // tell the two buttons apart.
            bind(dialog, (TextView) view.findViewById(R.id.custom_dialog_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (TextView) view.findViewById(R.id.custom_dialog_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            // Applied only here, so setCancelable has to come before create.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /** A button without a listener just dismisses the dialog. */
        private void bind(final CustomDialog dialog, TextView button, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
            // A button that was never set shows no text but still responds to taps.
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener exists the dialog is not dismissed here; the listener has to
                    // dismiss it, or the dialog stays open.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
