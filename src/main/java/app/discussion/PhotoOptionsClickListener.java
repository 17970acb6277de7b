package app.discussion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.evveria.ohm_vape.Activity.insert_photo_options;

import app.util.AppUtils;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * insert_photo_options' clicks: close, close without the URL mode,
 * camera, gallery, showing the URL input, and taking the typed URL.
 */
public final class PhotoOptionsClickListener implements View.OnClickListener {
    public final int kind;
    public final insert_photo_options screen;

    public PhotoOptionsClickListener(insert_photo_options screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // Kinds: 0 close, 1 close without URL mode, 2 camera, 3 gallery, 4 URL input; any other
        // kind takes the typed URL.
        switch (kind) {
            case 0: //back / dismiss
                screen.onBackPressed();
                break;
            case 1: //leave the URL mode and close
                screen.urlMode = false;
                screen.onBackPressed();
                break;
            case 3:  //"from gallery" button
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Uses request code 8937 with handler kind 10.
                ActivityResultHandler callback = new ActivityResultHandler(8937, 10, screen);
                screen.activityHelper.launch(intent, callback);
                break;
            case 2:  //"from camera" button: capture only once the camera permission is granted
                // From M on, a missing camera permission is requested with code 767, and this
                // click captures nothing. Below M, where it is granted at install, it is only
                // checked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(screen, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(screen,new String[]{Manifest.permission.CAMERA},
                                767);
                        break;
                    }
                } else if (AppUtils.checkAppPermission(screen, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                // Each capture replaces photoFile.
                screen.photoFile = AppUtils.startCameraCapture(screen);
                break;
	case 4: //"insert url" button
                // urlMode stays true until kind 1 or the default case clears it.
                screen.urlPanel.setVisibility(View.VISIBLE);
                ((ViewGroup)this.screen.cameraButton.getParent()).setVisibility(View.GONE);
                screen.urlMode = true;
                break;
	default: //take the typed URL and close
                // Takes the trimmed URL as typed, without the "http" and ".jpg" checks of the IME
                // path.
                screen.urlMode = false;screen.photoUrl = screen.urlInput.getText().toString().trim();
                screen.onBackPressed();
        }
    }
}
