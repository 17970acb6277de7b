/*
 * Inflates the input reply layout and does nothing more: it reads no extras and sets no listeners
 * or result.
 */
package com.evveria.ohm_vape.Activity;

import com.evveria.ohm_vape.R;

import android.os.Bundle;

public class input_reply extends RootActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_input_reply);
    }
}
