package app.discussion;

import android.content.Intent;
import android.view.View;

import com.evveria.ohm_vape.Activity.Disclaimer;
import com.evveria.ohm_vape.Activity.Warning;

import app.util2.AppHelper;

/**
 * Warning's two buttons: agree, which stores the agreement and closes
 * the screen, and read, which opens the Disclaimer.
 */
public final class WarningClickListener implements View.OnClickListener {
    public final int kind;
    public final Warning warning;

    public WarningClickListener(Warning warning, int kind) {
        this.kind = kind;
        this.warning = warning;
    }

    @Override
    public final void onClick(View view) {
        Warning self = warning;
        switch (kind) {
            case 0: // Setuju: persist that the user agreed, then leave Warning
                // A non-empty filenamePrefix writes the agreement to that file; otherwise only
                // agreed is set in memory.
                if (!self.filenamePrefix.equals("")) {
                    AppHelper.writeObjectToFile(self.filenamePrefix, self,true);
                } else {
                    self.agreed = true;
                }
                // closable is set on both paths, before onBackPressed.
                self.closable = true;
                self.onBackPressed();
                break;
            default:  // Baca: open Disclaimer for reading
                // Warning stays open underneath Disclaimer.
                Intent intent = new Intent(self, Disclaimer.class);
                self.startActivity(intent);
        }
    }
}
