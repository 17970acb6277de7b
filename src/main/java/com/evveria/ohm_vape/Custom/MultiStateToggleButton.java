/*
 * Selector bar that builds one equal-width Button per text and repaints them all whenever the
 * chosen index changes. The texts come from the layout's android:entries or a later setElements
 * call; setValue stores the index, recolours every button, then passes the index on to
 * ValueLayout.
 */
package com.evveria.ohm_vape.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import html.image.ValueClickListener;
import html.image.ValueLayout;

import java.util.ArrayList;

/**
 * Row of buttons, one per android:entries item, of which one is chosen. The chosen one is drawn
 * in itemCount (background) and rowSpacing (text), the others in columns and startIndex.
 */
public class MultiStateToggleButton extends ValueLayout {
    /**
     * Kept in the same order as the texts, so a button's list index is its choice index.
     */
    public final ArrayList<Button> buttons = new ArrayList<>();
    public int value = -1;

    public MultiStateToggleButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Must be set before setElements, which builds its buttons from this context.
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.entries});
        CharSequence[] entries = array.getTextArray(0);
        array.recycle();
        if (entries != null) setElements(entries);
    }

    public void setElements(CharSequence[] texts) {
        removeAllViews();
        buttons.clear();
        for (int i = 0; i < texts.length; i++) {
            Button button = new Button(context);
            button.setText(texts[i]);
            // Width 0 with weight 1 gives every button an equal share of the row.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            button.setOnClickListener(new ValueClickListener(this, i, 0));
            addView(button);
            buttons.add(button);
        }
        // -1 means nothing chosen yet, and new buttons then keep their default look.
        if (value > -1) refresh();
    }

    public void refresh() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setBackgroundColor(i == value ? itemCount : columns);
            buttons.get(i).setTextColor(i == value ? rowSpacing : startIndex);
        }
    }

    @Override
    public void setValue(int value) {
        this.value = value;
        refresh();
        super.setValue(value);
    }
}
