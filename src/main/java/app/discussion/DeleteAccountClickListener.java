/*
 * Handles DeleteAkunWarning's two buttons: kind 0 starts background task 2 and locks both buttons
 * while it runs, and any other kind marks the deletion as confirmed and leaves the screen.
 */
package app.discussion;

import android.os.Handler;
import android.view.View;

import app.ui.BackgroundTask;

import com.evveria.ohm_vape.Activity.DeleteAkunWarning;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteAkunWarning screen;

    public DeleteAccountClickListener(DeleteAkunWarning screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view){
        DeleteAkunWarning self=screen;
        switch(kind){
            case 0:{
                // The Handler is created on the click's thread, the UI thread, so work posted to
                // it runs there.
                Handler h=new Handler(); new BackgroundTask(self,h,2).start();
                self.btnDelete.setText(self.getResources().getString(2131820670));
                self.btnDelete.setEnabled(false); self.btnCancel.setEnabled(false);
                self.idle=false; self.confirmed=false;
                break;
            }default:{
                self.confirmed=true;
                self.onBackPressed();
            }
        }
    }
}
