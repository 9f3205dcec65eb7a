/*
 * Click listener for the sign-up button. It holds the activity and the five form fields and, on
 * each click, hands them to NewUserActivity.newUser, which clears old errors, reads the text and
 * starts the sign-up.
 */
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
    final EditText emailField;
    final EditText fullNameField;
    final EditText contactField;

    NewUserClickListener(NewUserActivity activity, EditText usernameField, EditText passwordField,
                                EditText emailField, EditText fullNameField, EditText contactField)
    {
        this.activity = activity;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.emailField = emailField;
        this.fullNameField = fullNameField;
        this.contactField = contactField;
    }

    @Override
    public void onClick(View v) {
        // The argument order is username, password, email, full name, contact, which matches
        // newUser's parameters.
        activity.newUser(usernameField, passwordField, emailField, fullNameField, contactField);
    }
}
