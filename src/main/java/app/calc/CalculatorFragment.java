/*
 * Builds the coil wattage calculator screen by inflating its layout and caching its child views in
 * public fields. The attached listeners read and write those fields: the focus listener dims the
 * underline, the click listeners calculate or reset, and a text watcher observes the input. Each
 * listener gets this fragment plus a kind code that picks its behaviour.
 */
package app.calc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import app.discussion.AmountTextWatcher;

import ui.ActivityUtils;

import com.evveria.ohm_vape.R;

public class CalculatorFragment extends Fragment {
    public View calculateButton;
    public TextView highWattView;
    public EditText inputField;
    public View inputUnderline;
    public TextView lowWattView;
    public TextView midWattView;
    public ProgressBar progressBar;
    public View resetButton;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.fragment_calculator, container, false);
        ActivityUtils.applyStyle(requireContext(), this.rootView.findViewById(R.id.toolbar_parent));
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progress_bar);
        this.lowWattView = (TextView) this.rootView.findViewById(R.id.low_watt);
        this.midWattView = (TextView) this.rootView.findViewById(R.id.mid_watt);
        this.highWattView = (TextView) this.rootView.findViewById(R.id.high_watt);
        this.inputField = (EditText) this.rootView.findViewById(R.id.edit_text_resistance);
        this.inputUnderline = this.rootView.findViewById(R.id.underline);
        this.calculateButton = this.rootView.findViewById(R.id.img_calculate);
        this.resetButton = this.rootView.findViewById(R.id.img_clear);
        // The typeface is applied to every view under the content container, not only to the views
        // cached here.
        AppUtils.applyTypefaceRecursively(requireContext(), (ViewGroup) this.rootView.findViewById(R.id.content_container));
        // Listeners are attached only after every field lookup, because their callbacks
        // dereference these fields.
        this.inputField.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        this.calculateButton.setOnClickListener(new CalculatorClickListener(this, 0));
        this.inputField.addTextChangedListener(new AmountTextWatcher(this, 1));
        this.resetButton.setOnClickListener(new CalculatorClickListener(this, 1));
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
