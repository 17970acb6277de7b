/*
 * Tints surface colors by elevation using Material theme values read once in the constructor.
 * applyOverlay changes a color only when overlays are enabled and the color, made opaque, equals
 * the theme surface. The primary overlay color is layered on at a ratio that grows with the log of
 * elevation over density. The accent color is then added as a faint scrim, and the input alpha is
 * restored.
 */
package ui.overlay;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;

import com.evveria.ohm_vape.R;

public final class SurfaceOverlay {
    /**
     * Math.round gives 5, the alpha out of 255 for the accent scrim.
     */
    public static final int SCRIM_ALPHA = (int) Math.round(5.1d);
    public final boolean enabled;
    public final int primaryColor;
    public final int overlayColor;
    public final int surfaceColor;
    public final float density;

    public SurfaceOverlay(Context context) {
        // Each attribute falls back to false or 0 when the theme does not resolve it.
        boolean enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int primary = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int overlay = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float density = context
                .getResources()
                .getDisplayMetrics()
                .density;

        this.enabled = enabled;
        this.primaryColor = primary;
        this.overlayColor = overlay;
        this.surfaceColor = surface;
        this.density = density;
    }

    public final int applyOverlay(int color, float elevation) {
        if (enabled && ColorUtils.setAlphaComponent(color, 255) == surfaceColor) {

            // ratio = (4.5 * ln(1 + elevation/density) + 2) / 100, capped at 1. Example: elevation
            // 8 at density 2 gives ln 5 ≈ 1.609, so (7.24 + 2) / 100 ≈ 0.092. Zero or negative
            // density or elevation gives 0.
            float ratio = (density <= 0.0F || elevation <= 0.0F)
                    ? 0.0F
                    : Math.min(
                    ((float) Math.log1p(elevation / density) * 4.5F + 2.0F) / 100.0F,
                    1.0F
            );

            int alpha = Color.alpha(color);
            int base = ColorUtils.setAlphaComponent(color, 255);
            int tinted = MaterialColors.layer(
                    base,
                    primaryColor,
                    ratio
            );

            // The scrim is added only when some tint was applied and an accent color was resolved
            // to nonzero.
            if (ratio > 0.0F && overlayColor != 0) {
                int scrimColor = ColorUtils.setAlphaComponent(
                        overlayColor,
                        SCRIM_ALPHA
                );

                tinted = ColorUtils.compositeColors(scrimColor, tinted);
            }

            // The input's own alpha is put back, so a semi-transparent surface keeps its
            // transparency after tinting.
            color = ColorUtils.setAlphaComponent(tinted, alpha);
        }

        return color;
    }
}
