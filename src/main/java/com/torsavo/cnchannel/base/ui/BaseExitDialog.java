/*
 * startExitGameDialog builds and shows the dialog for a non-null activity. The constructor first
 * styles the window, then inflates the layout, and only then looks up and wires the buttons, so
 * findViewByIds depends on setContentView having run first.
 */
package com.torsavo.cnchannel.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.torsavo.cnchannel.base.R;

/**
 * Exit confirmation dialog: mBtnCancel only closes it, and mBtnExit ends the app process.
 */
public class BaseExitDialog extends Dialog {
    private Button mBtnExit, mBtnCancel;
    private Context mContext;

    public BaseExitDialog(Activity context) {
        super(context, R.style.base_exit_dialog);
        mContext = context;
        Window win = getWindow();
        View view = win.getDecorView();
        View root = view.getRootView();
        // Clearing the decor root's background leaves only the layout's own drawing visible around
        // the content.
        root.setBackgroundResource(android.R.color.transparent);
        setContentView(R.layout.cmgame_baseexitdialog);
        // Taps outside the dialog are ignored, but setCancelable(false) is never called, so the
        // back key can still close it.
        setCanceledOnTouchOutside(false);
        findViewByIds();
    }

    private void findViewByIds() {
        mBtnExit=findViewById(R.id.cmgame_baseexitdialog_btn_paywt);
        mBtnCancel=findViewById(R.id.cmgame_baseexitdialog_btn_payzfb);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first removes the window; killProcess then ends this process, and
                // System.exit(0) follows as a second way to stop the VM.
                dismiss();
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        });
    }

    public static BaseExitDialog startExitGameDialog(Activity activity) {
        // Stays null when activity is null, so the caller gets null and nothing is shown.
        BaseExitDialog exitGameDialog = null;
        if (activity != null) {
            exitGameDialog = new BaseExitDialog(activity);
            exitGameDialog.show();
        }
        return exitGameDialog;
    }

}
