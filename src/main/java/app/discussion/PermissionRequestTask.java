/*
 * Checks, and if needed requests, the photo-reading permission for the screen held by the
 * listener; the kind argument is not kept.
 */
package app.discussion;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evveria.ohm_vape.Activity.insert_photo_options;

/**
 * Posted once insert_photo_options has appeared (kind 7): without access to the device's photos
 * it asks for it with request code 453, whose answer enables or dims the file and camera buttons.
 */
public final class PermissionRequestTask implements Runnable {
    public final PhotoOptionsAnimationListener listener;

    public PermissionRequestTask(PhotoOptionsAnimationListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        insert_photo_options screen = listener.screen;
        // From TIRAMISU on, photos are read with READ_MEDIA_IMAGES; older releases use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // When the permission is already granted nothing is requested, so no answer with code 453
        // arrives.
        if (ContextCompat.checkSelfPermission(screen, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(screen, new String[]{permission}, 453);
        }
    }
}
