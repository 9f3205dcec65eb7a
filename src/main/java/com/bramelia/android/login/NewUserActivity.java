package com.bramelia.android.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bramelia.android.R;

/**
 * New user screen.
 */
public class NewUserActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Screen creation, setting up views and controllers.
     * @param savedInstanceState Ignored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_newuser);
        setupToolbar();
        setupFields();
    }

    /**
     * Setup text fields.
     */
    private void setupFields() {
        EditText usernameEditText = (EditText) findViewById(R.id.login_newuser_edittext_username);
        EditText passwordEditText = (EditText) findViewById(R.id.login_newuser_edittext_password);
        EditText fullNameEditText = (EditText) findViewById(R.id.login_newuser_edittext_fullname);
        EditText emailEditText = (EditText) findViewById(R.id.login_newuser_edittext_email);
        EditText phoneEditText = (EditText) findViewById(R.id.login_newuser_edittext_contact);
        Button clearButton = (Button) findViewById(R.id.login_newuser_button_clear);
        clearButton.setOnClickListener(new ClearFormClickListener(this, usernameEditText, passwordEditText,
                fullNameEditText, emailEditText, phoneEditText));

        // Perform action on phone number text
        phoneEditText.setImeActionLabel(getString(R.string.login_button_signup_text), KeyEvent.KEYCODE_ENTER);
        phoneEditText.setOnEditorActionListener(new NewUserEditorListener(this, phoneEditText,
                usernameEditText, passwordEditText, emailEditText, fullNameEditText));

        View newUserButton = findViewById(R.id.login_newuser_button_signup);
        newUserButton.setOnClickListener(new NewUserClickListener(this, usernameEditText, passwordEditText,
                emailEditText, fullNameEditText, phoneEditText));
    }

    /**
     * Sign up the user into the server.
     * @param usernameEditText Username field.
     * @param passwordEditText Password field.
     * @param emailEditText Email field.
     * @param fullnameEditText Fullname field.
     * @param phoneEditText Phone number field.
     */
    final void newUser(EditText usernameEditText, EditText passwordEditText, EditText emailEditText,
                            EditText fullnameEditText, EditText phoneEditText) {
        usernameEditText.setError(null);
        passwordEditText.setError(null);
        fullnameEditText.setError(null);
        emailEditText.setError(null);
        phoneEditText.setError(null);

        String username = usernameEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String fullname = fullnameEditText.getText().toString();
        String email = emailEditText.getText().toString();
        String phone = phoneEditText.getText().toString();

        LoginHelper.newUser(this,
                new NewUserCallback(this, usernameEditText, passwordEditText, emailEditText, fullnameEditText, phoneEditText),
                username, password, email, fullname, phone);
    }

    /**
     * Setup toolbar.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.login_newuser_toolbar);
        // Set title to the toolbar
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

    /**
     * Event when an options is selected.
     * @param item Selected menu item.
     * @return true if the home item was handled, false otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Event when the user touches the screen.
     * @param event Touch event object.
     * @return Result of the default touch handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int width = getWindow().getDecorView().getWidth();
        int height = getWindow().getDecorView().getHeight();
        int x = (int)event.getX();
        int y = (int)event.getY();
        if((x <= 0 || y <= 0 || x >= width || y >= height) && event.getAction() == MotionEvent.ACTION_UP)
        {
            // Close on outer touch
            finish();
        }
        return super.onTouchEvent(event);
    }
}
