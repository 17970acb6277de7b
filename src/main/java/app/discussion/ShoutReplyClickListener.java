/*
 * A blank reply leaves the screen open and sets no result; kinds 0 and 1 behave the same.
 */
package app.discussion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evveria.ohm_vape.Activity.ImageZoom;
import com.evveria.ohm_vape.Activity.detail_shout_reply;

import java.util.ArrayList;

/**
 * detail_shout_reply's clicks: back, sending the reply as the result,
 * and opening the attached image in ImageZoom.
 */
public final class ShoutReplyClickListener implements View.OnClickListener {
    public final int kind;
    public final detail_shout_reply screen;

    public ShoutReplyClickListener(detail_shout_reply screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        detail_shout_reply self = screen;
        switch (kind) {
            case 0:
            case 1:
		        self.onBackPressed();
                break;
            case 2: {
                if (!self.replyInput.getText().toString().trim().isEmpty()) {
                    // The result intent is also kept in sourceIntent. setResult comes before
                    // onBackPressed so the result is already set when the screen closes.
                    self.sourceIntent = new Intent();
                    self.sourceIntent.putExtra("reply",self.replyInput.getText().toString().trim());
                    self.sourceIntent.putExtra("attached", self.shout);
                    self.setResult(Activity.RESULT_OK, self.sourceIntent);
                    self.onBackPressed();
                }
                break;
            }
            default: // the attached shout's image: open a full ImageZoom
                // ImageZoom gets a one-item list and position 0, so this single image is the one
                // shown.
                ArrayList<String> list = new ArrayList<>();
                list.add(self.shout.imageUrl);
                Intent intent = new Intent(self, ImageZoom.class);
                intent.putExtra("images", list);
                intent.putExtra("position", 0);
                self.startActivity(intent);
        }
    }
}
