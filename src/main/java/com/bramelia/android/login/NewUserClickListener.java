package com.bramelia.android.login;

import android.view.View;
import android.widget.EditText;

/**
 * Event when sign up button is clicked.
 */
class NewUserClickListener implements View.OnClickListener
{
    final NewUserActivity activity;
    final EditText usernameField;
    final EditText passwordField;
    final EditText fullNameField;
    final EditText emailField;
    final EditText contactField;

    NewUserClickListener(NewUserActivity activity, EditText usernameField, EditText passwordField,
                                EditText fullNameField, EditText emailField, EditText contactField)
    {
        this.activity = activity;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.fullNameField = fullNameField;
        this.emailField = emailField;
        this.contactField = contactField;
    }

    @Override
    public void onClick(View v) {
        activity.newUser(usernameField, passwordField, fullNameField, emailField, contactField);
    }
}
