/*
 * Receives the progress, error and success callbacks of a sign-up started by
 * NewUserActivity.newUser and shows them on the form. An error with a known id goes on the
 * matching field, and any other error goes into an alert. Success shows a dialog but does not log
 * in or save the account. hideLoading does nothing if showLoading was never called.
 */
package com.bramelia.android.login;

import android.app.Dialog;
import android.widget.EditText;

import com.bramelia.android.R;
import com.bramelia.android.common.DialogHelper;

class NewUserCallback implements LoginListener
{
    final NewUserActivity activity;
    final EditText usernameField;
    final EditText passwordField;
    final EditText emailField;
    final EditText fullNameField;
    final EditText contactField;
    /**
     * Set by showLoading and null until then, which is why hideLoading checks it.
     */
    private Dialog progressDialog;

    NewUserCallback(NewUserActivity activity, EditText usernameField, EditText passwordField, EditText emailField,
                    EditText fullNameField, EditText contactField)
    {
        this.activity = activity;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.emailField = emailField;
        this.fullNameField = fullNameField;
        this.contactField = contactField;
    }
    /**
     * Displays loading spinner dialog.
     */
    @Override
    public void showLoading() {
        progressDialog = DialogHelper.createProgressDialog(activity, activity.getString(R.string.login_authenticate_loading));
        progressDialog.show();
    }

    /**
     * Handle error dialog.
     * @param id Type of the error (used to determine which of the text fields to show error).
     * @param message Error message to display.
     */
    @Override
    public void showError(int id, String message) {
        // Ids map to fields: 1 username, 2 password, 4 email, 5 full name, 6 phone. Id 3, or any
        // other value such as 0, falls through to the alert.
        if (id == 1) {
            usernameField.setError(message);
            // Focus moves to the field with the error so the user sees the message there.
            usernameField.requestFocus();
        } else if (id == 2) {
            passwordField.setError(message);
            passwordField.requestFocus();
        } else if (id == 4) {
            emailField.setError(message);
            emailField.requestFocus();
        } else if (id == 5) {
            fullNameField.setError(message);
            fullNameField.requestFocus();
        } else if (id == 6) {
            contactField.setError(message);
            contactField.requestFocus();
        } else {
            // Messages not tied to one field appear in a general alert under the common failure
            // title.
            DialogHelper.showAlert(activity, activity.getString(R.string.common_unsuccess), message);
        }
    }

    /**
     * Called when account is ready after signing up.
     * @param account New account information.
     */
    @Override
    public void onAccountReady(Account account) {
        DialogHelper.showSuccessDialog(activity, activity.getString(R.string.common_success),
                activity.getString(R.string.login_newuser_success_msg));
    }

    /**
     * Removes loading spinner dialog.
     */
    @Override
    public void hideLoading() {
        if(progressDialog != null)
            progressDialog.dismiss();
    }
}
