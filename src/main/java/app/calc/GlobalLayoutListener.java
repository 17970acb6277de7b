/*
 * Shared layout-pass callback whose mode decides what target is cast to and what is done. Mode 0
 * measures a CalcFragment's visible window to decide whether the soft keyboard is open. Modes 1
 * and 2 keep a non-modal cascading or single popup on screen while its anchor is shown, and
 * dismiss it otherwise. Mode 3 shows a spinner's popup once and then unregisters itself. Any other
 * mode shows or dismisses a drop-down window depending on whether its anchor is attached and
 * visible.
 */
package app.calc;

import views.ViewRegistry;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.WeakHashMap;

import menu.CascadeEntry;
import menu.CascadePopup;
import menu.SinglePopup;

import widget.DropDownWindow;
import widget.ObserverCompat;
import widget.PopupSpinner;
import widget.TextLayoutCompat;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    /**
     * Cast according to mode, so pairing the wrong object with a mode throws ClassCastException on
     * the first layout pass.
     */
    public final Object target;

    public GlobalLayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        boolean keyboardOpen = false;
        Object source = this.target;
        switch (this.mode) {
            case 0:
                Rect rect = new Rect();
                CalcFragment calcFragment = (CalcFragment) source;
                calcFragment.rootView.getWindowVisibleDisplayFrame(rect);
                // Example: a root height of 2000 and a visible frame bottom of 1200 leave 800
                // pixels hidden, which is above the 300 threshold, so keyboardHidden becomes
                // false.
                int height = calcFragment.rootView.getRootView().getHeight();
                // More than 15% of the screen hidden means the soft keyboard is open
                if (((double) (height - rect.bottom)) > ((double) height) * 0.15d) {
                    keyboardOpen = true;
                }
                // Written on every pass, so the flag also turns back to true once the keyboard
                // closes.
                calcFragment.keyboardHidden = !keyboardOpen;
                break;
            case 1: {
                CascadePopup cascade = (CascadePopup) source;
                if (cascade.isShowing()) {
                    ArrayList entries = cascade.showingEntries;
                    // Modal cascades and empty entry lists are left alone; only the first entry's
                    // window is checked for the modal flag.
                    if (entries.size() > 0 && !((CascadeEntry) entries.get(0)).window.modal) {
                        View anchor = cascade.anchor;
                        if (anchor != null && anchor.isShown()) {
                            // While the anchor is visible, every entry's window has show called
                            // again on each layout pass.
                            for (CascadeEntry entry : (ArrayList<CascadeEntry>) entries) {
                                entry.window.show();
                            }
                        } else {
                            cascade.dismiss();
                        }
                    }
                }
                break;
            }
            case 2:
                SinglePopup menuPopup = (SinglePopup) source;
                if (menuPopup.isShowing()) {
                    if (!menuPopup.window.modal) {
                        View shownView = menuPopup.anchor;
                        if (shownView == null || !shownView.isShown()) {
                            menuPopup.dismiss();
                        } else {
                            menuPopup.window.show();
                        }
                    }
                }
                break;
            case 3:
                PopupSpinner spinner = (PopupSpinner) source;
                // The popup is shown only if it is not already showing, using the spinner's
                // current text direction and alignment.
                if (!spinner.getInternalPopup().isShowing()) {
                    int textDirection = TextLayoutCompat.textDirection(spinner);
                    int textAlignment = TextLayoutCompat.textAlignment(spinner);
                    spinner.popup.show(textDirection, textAlignment);
                }
                // Removing itself here makes this mode run for a single layout pass only.
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    ObserverCompat.removeLayoutListener(viewTreeObserver, this);
                }
                break;
            default:
                DropDownWindow dropdown = (DropDownWindow) source;
                dropdown.getClass();
                View anchorView = dropdown.anchorView;
                WeakHashMap registry = ViewRegistry.registry;
                // An anchor that is detached, or attached but with no visible area
                // (getGlobalVisibleRect returns false), dismisses the drop-down. Otherwise its
                // content is measured before it is shown again.
                if (anchorView.isAttachedToWindow()) {
                    if (anchorView.getGlobalVisibleRect(dropdown.visibleRect)) {
                        dropdown.measureContent();
                        dropdown.show();
                    } else {
                        dropdown.dismiss();
                    }
                } else {
                    dropdown.dismiss();
                }
                break;
        }
    }
}
