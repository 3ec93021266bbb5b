// Stand-in for the support library's android.support.v7.app.AlertDialog, built on the framework
// android.app.AlertDialog. The code calls it partly under obfuscated names: Builder b(CharSequence) =
// setTitle, a(int) = setIcon, a(CharSequence) = setMessage, b(text, listener) = setPositiveButton,
// a(text, listener) = setNegativeButton, a() = create; AlertDialog b(int) = getButton.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    /** Obfuscated name of getButton: the positive, negative or neutral button (after show()). */
    public Button b(int whichButton) {
        return getButton(whichButton);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private int iconId;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Obfuscated name of setTitle. */
        public Builder b(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Obfuscated name of setIcon (drawable resource id). */
        public Builder a(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Obfuscated name of setMessage. */
        public Builder a(CharSequence message) {
            return setMessage(message);
        }

        /** Button that runs listener (if any) and then dismisses the dialog. */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** Obfuscated name of setPositiveButton. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        /** Button that runs listener (if any) and then dismisses the dialog. */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** Obfuscated name of setNegativeButton. */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        /** Obfuscated name of create: a dialog with what was set, not yet shown. */
        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (iconId != 0) {
                dialog.setIcon(iconId);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }

        /** Creates the dialog and shows it. */
        public AlertDialog show() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
