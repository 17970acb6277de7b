/*
 * Handles taps on InputActivity's editor toolbar and form controls, with mode picking the action.
 * Modes 0 to 2 toggle bold, italic and bullet formatting: they update the activity's flag and
 * current styleSpan, tint the button, and restyle selected text when a selection exists. Other
 * modes close the screen, open the vote item or photo pickers through handleResult, start a
 * BackgroundTask, switch between two option views, or focus the body. TextChangeWatcher reads the
 * same boldOn, italicOn, bulletOn and spanIndex fields as the user types.
 */
package app.discussion;

import android.content.Intent;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.BackgroundTask;

import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.Activity.InputActivityVoteItem;
import com.evveria.ohm_vape.Activity.insert_photo_options;

import json.StyleSpans;

public final class FormatClickHandler implements View.OnClickListener {
    public final int mode;
    public final InputActivity activity;

    public FormatClickHandler(InputActivity inputActivity, int i) {
        this.mode = i;
        this.activity = inputActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final InputActivity inputActivity = this.activity;
                final int selectionStart = inputActivity.bodyInput.getSelectionStart();
                final int selectionEnd = inputActivity.bodyInput.getSelectionEnd();
                // Mode 0 toggles boldOn, shown on boldButton. StyleSpan 1 is
                // Typeface.BOLD, and 3 is BOLD_ITALIC when italicOn is also on.
                inputActivity.boldOn = !inputActivity.boldOn;
                int n;
                if (inputActivity.italicOn) {
                    n = 3;
                } else {
                    n = 1;
                }
                if (inputActivity.boldOn) {
                    inputActivity.styleSpan = new StyleSpan(n);
                } else {
                    inputActivity.styleSpan = null;
                    // Resetting spanIndex to -1 makes TextChangeWatcher start a fresh span at the
                    // next text change.
                    inputActivity.spanIndex = -1;
                }
                // Only a non-empty selection is restyled at once; with a bare cursor the new state
                // affects text typed afterwards through TextChangeWatcher.
                if (selectionStart != selectionEnd) {
                    if (inputActivity.boldOn) {
                        InputActivity.applySpan(inputActivity, selectionStart, selectionEnd);
                    } else {
                        // Turning bold off strips style 1 from the selected range only.
                        StyleSpans.removeStyle(inputActivity.bodyInput.getText(), selectionStart, selectionEnd, 1);
                    }
                }
                InputActivity.tintIcon(inputActivity, inputActivity.boldButton, inputActivity.boldOn);
                break;
            }
            case 1: {
                final InputActivity inputActivity2 = this.activity;
                final int selectionStart2 = inputActivity2.bodyInput.getSelectionStart();
                final int selectionEnd2 = inputActivity2.bodyInput.getSelectionEnd();
                // This mirrors mode 0 for italicOn. Style 2 is Typeface.ITALIC, or 3 when
                // boldOn is also on, and the icon is italicButton.
                inputActivity2.italicOn = !inputActivity2.italicOn;
                int n2;
                if (inputActivity2.boldOn) {
                    n2 = 3;
                } else {
                    n2 = 2;
                }
                if (inputActivity2.italicOn) {
                    inputActivity2.styleSpan = new StyleSpan(n2);
                } else {
                    inputActivity2.styleSpan = null;
                    inputActivity2.spanIndex = -1;
                }
                if (selectionStart2 != selectionEnd2) {
                    if (inputActivity2.italicOn) {
                        InputActivity.applySpan(inputActivity2, selectionStart2, selectionEnd2);
                    } else {
                        // Turning italic off strips style 2 from the selected range only.
                        StyleSpans.removeStyle(inputActivity2.bodyInput.getText(), selectionStart2, selectionEnd2, 2);
                    }
                }
                InputActivity.tintIcon(inputActivity2, inputActivity2.italicButton, inputActivity2.italicOn);
                break;
            }
            case 2: {
                final InputActivity inputActivity3 = this.activity;
                final int selectionStart3 = inputActivity3.bodyInput.getSelectionStart();
                final int selectionEnd3 = inputActivity3.bodyInput.getSelectionEnd();
                // Mode 2 toggles bullet mode (bulletOn). With no selection, turning it on appends
                // a "  • " bullet made of non-breaking spaces, on a new line unless the text
                // already ends with one. Turning it off appends a line break unless the text
                // already ends with one.
                inputActivity3.bulletOn = !inputActivity3.bulletOn;
                final String string = inputActivity3.bodyInput.getText().toString();
                if (inputActivity3.bulletOn) {
                    if (selectionStart3 == selectionEnd3) {
                        if (string.endsWith("\n")) {
                            inputActivity3.bodyInput.append(Html.fromHtml("&#160;&#160;&#8226;&#160;"));
                        }
                        else {
                            inputActivity3.bodyInput.append(Html.fromHtml("<br>&#160;&#160;&#8226;&#160;"));
                        }
                    }
                }
                else if (!string.endsWith("\n")) {
                    inputActivity3.bodyInput.append(Html.fromHtml("<br>"));
                }
                InputActivity.tintIcon(inputActivity3, inputActivity3.bulletButton, inputActivity3.bulletOn);
                // With a selection, only the line holding the selection start is edited: its
                // bounds come from the layout, and the whole line is replaced in place with the
                // adjusted text.
                if (selectionStart3 != selectionEnd3) {
                    final EditText bodyInput = inputActivity3.bodyInput;
                    final int cursorOffset = Selection.getSelectionStart(bodyInput.getText());
                    final Layout layout = bodyInput.getLayout();
                    int lineForOffset = -1;
                    if (cursorOffset != -1) {
                        lineForOffset = layout.getLineForOffset(cursorOffset);
                    }
                    final int lineStart = inputActivity3.bodyInput.getLayout().getLineStart(lineForOffset);
                    final int lineEnd = inputActivity3.bodyInput.getLayout().getLineEnd(lineForOffset);
                    final String string2 = inputActivity3.bodyInput.getText().toString().substring(lineStart, lineEnd);
                    String s;
                    if (!inputActivity3.bulletOn) {
                        // replaceAll reads the bullet string as a regex, but non-breaking spaces
                        // and the bullet sign are not special in a regex, so each literal bullet
                        // prefix on the line is removed.
                        s = string2.replaceAll(Html.fromHtml("&#160;&#160;&#8226;&#160;").toString(), "");
                    } else {
                        if (string2.startsWith(Html.fromHtml("&#160;&#160;&#8226;&#160;").toString())) {
                            // The line already starts with the bullet prefix, so nothing is
                            // replaced.
                            break;
                        }
                        s = Html.fromHtml("&#160;&#160;&#8226;&#160;") + string2;
                    }
                    inputActivity3.bodyInput.getText().replace(lineStart, lineEnd, (CharSequence) s);
                    break;
                }
                break;
            }
            case 3: {
                this.activity.onBackPressed();
                break;
            }
            case 4: {
                final InputActivity inputActivity4 = this.activity;
                // Focus leaves all three inputs before InputActivityVoteItem opens with request
                // code 6669, the same code VoteItemClickHandler uses to edit an existing item.
                inputActivity4.bodyInput.clearFocus();
                inputActivity4.titleInput.clearFocus();
                inputActivity4.contactInput.clearFocus();
                inputActivity4.handleResult(6669, new Intent(inputActivity4, InputActivityVoteItem.class));
                break;
            }
            case 5: {
                final InputActivity inputActivity5 = this.activity;
                // Hands the activity and actionButton to a BackgroundTask of kind 6 and starts it.
                new BackgroundTask(inputActivity5, inputActivity5.actionButton, 6).start();
                break;
            }
            case 6: {
                final InputActivity inputActivity6 = this.activity;
                // Modes 6 and 7 keep optionA and optionB mutually exclusive, and copy the selected
                // state into each view's tag as a Boolean.
                inputActivity6.optionAView.setSelected(false);
                inputActivity6.optionAView.setTag(Boolean.FALSE);
                inputActivity6.optionBView.setSelected(true);
                inputActivity6.optionBView.setTag(Boolean.TRUE);
                break;
            }
            case 7: {
                final InputActivity inputActivity7 = this.activity;
                inputActivity7.optionAView.setSelected(true);
                inputActivity7.optionBView.setSelected(false);
                inputActivity7.optionAView.setTag(Boolean.TRUE);
                inputActivity7.optionBView.setTag(Boolean.FALSE);
                break;
            }
            case 8: {
                final InputActivity inputActivity8 = this.activity;
                // The photo picker opens unless imageContainer holds exactly 7 children; it opens
                // with url_enabled false and request code 6970.
                if (inputActivity8.imageContainer.getChildCount() != 7) {
                    final Intent intent = new Intent(inputActivity8, insert_photo_options.class);
                    intent.putExtra("url_enabled", false);
                    inputActivity8.handleResult(6970, intent);
                    break;
                }
                break;
            }
            case 9: {
                this.activity.bodyInput.requestFocus();
                break;
            }
            default: {
                final InputActivity inputActivity9 = this.activity;
                int n3;
                // This is refused with a toast while an upload runs or once 6 images are inserted.
                // Otherwise the cursor position is saved in cursorPosition and in bodyInput's tag
                // before the picker opens.
                if (inputActivity9.uploadInProgress) {
                    n3 = 2131820680;
                }
                else {
                    if (inputActivity9.insertedCount != 6) {
                        inputActivity9.cursorPosition = inputActivity9.bodyInput.getSelectionStart();
                        inputActivity9.bodyInput.setTag((Object) inputActivity9.cursorPosition);
                        inputActivity9.handleResult(6969, new Intent(inputActivity9, insert_photo_options.class));
                        // Returns here so the toast below only runs in the two refused cases.
                        return;
                    }
                    n3 = 2131820746;
                }
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(inputActivity9, n3, 1).show();
                break;
            }
        }
    }
}
