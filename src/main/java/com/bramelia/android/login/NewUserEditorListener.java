package com.bramelia.android.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Event when text editor for phone number is done editing.
 */
class NewUserEditorListener implements TextView.OnEditorActionListener
{
    final NewUserActivity activity;
    final EditText usernameField;
    final EditText passwordField;
    final EditText fullNameField;
    final EditText emailField;
    final EditText contactField;

    NewUserEditorListener(NewUserActivity activity, EditText usernameField, EditText passwordField,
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
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == usernameField.getImeActionId()) {
            activity.newUser(passwordField, fullNameField, emailField, contactField, usernameField);
            handled = true;
        }
        return handled;
    }
}
