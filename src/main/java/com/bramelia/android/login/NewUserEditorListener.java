/*
 * Editor action listener on the phone field that submits the sign-up form from the keyboard. It
 * calls NewUserActivity.newUser with the same five fields the sign-up button uses.
 */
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
    final EditText contactField;
    final EditText usernameField;
    final EditText passwordField;
    final EditText emailField;
    final EditText fullNameField;

    NewUserEditorListener(NewUserActivity activity, EditText contactField, EditText usernameField,
                                 EditText passwordField, EditText emailField, EditText fullNameField)
    {
        this.activity = activity;
        this.contactField = contactField;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.emailField = emailField;
        this.fullNameField = fullNameField;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        // Accepts the standard send action or the field's own action id. setupFields sets that id
        // to KEYCODE_ENTER through setImeActionLabel.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == contactField.getImeActionId()) {
            activity.newUser(usernameField, passwordField, emailField, fullNameField, contactField);
            handled = true;
        }
        // Returning false for any other action leaves it to the default editor handling.
        return handled;
    }
}
