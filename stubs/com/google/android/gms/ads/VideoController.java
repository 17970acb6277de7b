// Compile-only stand-in for AdMob's VideoController: the handle to a native ad's video.
package com.google.android.gms.ads;

public final class VideoController {
}
