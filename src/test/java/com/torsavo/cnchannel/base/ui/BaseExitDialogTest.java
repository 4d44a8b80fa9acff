/*
 * Shows BaseExitDialog on a Robolectric activity and clicks both of its buttons, catching any
 * process exit through ExitGuard. The cancel button only dismisses the dialog, the exit button
 * ends the process with status 0, and a null activity gives no dialog.
 */
package com.torsavo.cnchannel.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.torsavo.cnchannel.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ExitGuard;

@RunWith(RobolectricTestRunner.class)
public class BaseExitDialogTest {

    @Test
    public void cancelButtonClosesAndExitButtonEndsTheProcess() {
        // With no activity there is nothing to show the dialog on, so null comes back.
        assertNull(BaseExitDialog.startExitGameDialog(null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BaseExitDialog dialog = BaseExitDialog.startExitGameDialog(activity);
        assertTrue(dialog.isShowing());
        Button cancel = dialog.findViewById(R.id.cmgame_baseexitdialog_btn_payzfb);
        // A null status means the click returned without ending the process.
        assertNull(ExitGuard.exitStatusOf(cancel::performClick));
        assertFalse(dialog.isShowing());

        // A fresh dialog is opened because the first one was dismissed by the cancel click.
        dialog = BaseExitDialog.startExitGameDialog(activity);
        Button exit = dialog.findViewById(R.id.cmgame_baseexitdialog_btn_paywt);
        assertEquals(Integer.valueOf(0), ExitGuard.exitStatusOf(exit::performClick));
        assertFalse(dialog.isShowing());
    }
}
