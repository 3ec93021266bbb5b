/*
 * Progress dialog that is built so that a touch outside its window does not dismiss it.
 */
package com.talvefen.saswell.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        // 设置点击屏幕dialog不消失
        setCanceledOnTouchOutside(false);
    }
}
