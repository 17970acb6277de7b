// Stand-in for Google's account picker: a plain screen where a name and an e-mail (and, if wished, a photo URL) are typed.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInStandInActivity extends Activity {
    public EditText nameInput, emailInput, photoInput;
    public Button signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameInput = field(layout, "Name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        emailInput = field(layout, "E-mail", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        photoInput = field(layout, "Photo URL (optional)", InputType.TYPE_TEXT_VARIATION_URI);
        signInButton = new Button(this);
        signInButton.setText("Sign in");
        signInButton.setOnClickListener(this::onSignIn);
        layout.addView(signInButton);
        setContentView(layout);
        // Pre-set so Back returns RESULT_CANCELED without data, which GoogleSignIn reports as a
        // cancelled sign-in.
        setResult(RESULT_CANCELED);
    }

    private EditText field(LinearLayout layout, String hint, int variation) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        layout.addView(input);
        return input;
    }

    private void onSignIn(View v) {
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String photo = photoInput.getText().toString().trim();
        if (name.isEmpty()) {
            nameInput.setError("Enter a name");
            return;
        }
        // A loose check: "a@b" passes, "@b" and "a@" fail; a real picker only offers existing
        // accounts.
        if (email.indexOf('@') < 1 || email.endsWith("@")) {
            emailInput.setError("Enter an e-mail address");
            return;
        }
        GoogleSignIn.save(this, name, email, photo.isEmpty() ? null : photo);
        Intent data = new Intent();
        data.putExtra(GoogleSignIn.NAME, name);
        data.putExtra(GoogleSignIn.EMAIL, email);
        data.putExtra(GoogleSignIn.PHOTO, photo.isEmpty() ? null : photo);
        setResult(RESULT_OK, data);
        finish();
    }
}
