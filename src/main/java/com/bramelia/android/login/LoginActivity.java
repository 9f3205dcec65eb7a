package com.bramelia.android.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.bramelia.android.R;
import com.bramelia.android.booklist.BooklistActivity;
import com.bramelia.android.common.CommonUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A login screen that offers login via username/password or Facebook.
 */
public class LoginActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Handles authentication when user is logging in normally using username and password.
     *
     * @param usernameEditText Username field.
     * @param passwordEditText Password field.
     */
    void authenticate(AutoCompleteTextView usernameEditText, EditText passwordEditText) {
        usernameEditText.setError(null);
        passwordEditText.setError(null);

        // Store values at the time of the login attempt.
        String username = usernameEditText.getText().toString().toLowerCase(Locale.US);
        String password = passwordEditText.getText().toString();

        LoginHelper.loginWithPassword(this,
                new ActivityLoginListener(this, usernameEditText, passwordEditText), username, password, CommonUtils.getDeviceUuid(this));
    }

    protected Class targetActivity = BooklistActivity.class;

    /**
     * Launches target activity (BooklistActivity by default) after authentication or automatic login.
     * @param account Account that successfully logged in.
     * @param bundle Parameter bundle from the Intent that launched the login activity.
     */
    void launchBooklist(Account account, Bundle bundle) {
        // Save the account
        account.saveAccount(this);
        // Launch the main activity (book list)
        Intent intent = new Intent(LoginActivity.this, targetActivity);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("https://api.e-sentral.com/index.php/devlogin/login", new com.google.gson.Gson().toJson(account));
        intent.putExtra("SECRETE", CommonUtils.getDeviceUuid(this));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Logs in with the given credentials, showing progress and errors through a login callback.
     * @param fbUserId Facebook user ID.
     * @param email Email.
     * @param fullname Full name.
     */
    final void loginWithFacebook(String fbUserId, String email, String fullname) {
        LoginHelper.loginWithFacebook(this, new LoginCallback(this), fbUserId, email, fullname, CommonUtils.getDeviceUuid(this));
    }

    /**
     * Display new user activity form.
     *
     * @param view Current view.
     */
    public void newUser(View view) {
        startActivity(new Intent(this, NewUserActivity.class));
    }

    /**
     * Resume from Facebook login or any other activities.
     *
     * @param requestCode Request code, forwarded to the Facebook callback manager.
     * @param resultCode Result code, forwarded to the Facebook callback manager.
     * @param data Result data, forwarded to the Facebook callback manager.
     */
    @Override
    public void 	onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Event when the screen orientation changes.
     *
     * @param newConfig Ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(adPagerAdapter != null)
            adPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Content view creator.
     *
     * @param savedInstanceState Ignored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If can login automatically just go to main activity
        if (!tryAutoLogin()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
            setContentView(R.layout.login_activity);
            if(getResources().getBoolean(R.bool.portrait_only))
                setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            hideActionBar();
            hideAltLogin();
            setupSignIn();
            setupFacebookLogin();
            setupAdPager();
            Account.clearSignedIn(this);
        }
    }

    /**
     * Try to login automatically if possible.
     * @return true if was able to login automatically.
     */
    private boolean tryAutoLogin() {
        Bundle bundle = getIntent().getExtras();
        boolean wasSignedIn = false;
        if( (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0)  {
            bundle = null;
        }
        String accountName = Account.getSignedInName(this);
        if (accountName != null) {
            // The user already logged in once before. Simply log him in and skip this activity.
            Account account = Account.getAccount(this, accountName);
            launchBooklist(account, bundle);
            wasSignedIn = true;
        }
        return wasSignedIn;
    }

    /**
     * Hide action bar if necessary.
     */
    private void hideActionBar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Hide alternate login layout if necessary.
     */
    private void hideAltLogin() {
        if(getResources().getBoolean(R.bool.isWhiteLabel)) {
            findViewById(R.id.login_layout_altlogin).setVisibility(View.GONE);
            findViewById(R.id.login_textview_or).setVisibility(View.GONE);
        }
    }

    /**
     * Setup and define behaviour of regular sign-in fields.
     */
    private void setupSignIn() {
        Button signInButton = (Button) findViewById(R.id.login_button_signin);
        AutoCompleteTextView usernameEditText = (AutoCompleteTextView) findViewById(R.id.login_edittext_username);
        usernameEditText.clearFocus();
        EditText passwordEditText = (EditText) findViewById(R.id.login_edittext_password);

        usernameEditText.setImeActionLabel(getString(R.string.login_edittext_username_enter), KeyEvent.KEYCODE_ENTER);
        passwordEditText.setImeActionLabel(getString(R.string.login_edittext_password_enter), KeyEvent.KEYCODE_ENTER);

        signInButton.setOnClickListener(new LoginButtonListener(this, usernameEditText, passwordEditText));

        passwordEditText.setOnEditorActionListener(new PasswordEditorActionListener(this, passwordEditText, usernameEditText));

        usernameEditText.setOnEditorActionListener(new UsernameEditorActionListener(this, usernameEditText, passwordEditText));

        setupAccountSuggestions(usernameEditText, passwordEditText);
    }

    /**
     * Define behaviour of Facebook access button and login call back.
     */
    private void setupFacebookLogin() {
        View facebookProxyButton = findViewById(R.id.login_button_facebook);
        facebookProxyButton.setOnClickListener(new ForwardClickListener(LoginActivity.this));
        callbackManager = CallbackManager.Factory.create();
        facebookButton = (LoginButton)findViewById(R.id.login_button_facebookdummy);
        facebookButton.setReadPermissions("public_profile", "email");
        facebookButton.registerCallback(callbackManager, new FacebookLoginHandler(LoginActivity.this));
    }

    /**
     * Retrieve ArrayList of Accounts object from persistent store as a list of suggestions.
     * @param usernameEditText Username field.
     * @param passwordEditText Password field.
     */
    private void setupAccountSuggestions(AutoCompleteTextView usernameEditText, EditText passwordEditText) {
        Button accountButton = (Button) findViewById(R.id.login_button_accounts);
        accountButton.setOnClickListener(new ClearFieldClickListener(this, usernameEditText));
        ArrayList<Account> accounts = Account.loadAccounts(this);
        usernameEditText.setThreshold(2);
        AccountAdapter adapter = new AccountAdapter(this, R.layout.login_account_item, accounts);
        usernameEditText.setAdapter(adapter);
        usernameEditText.setOnItemClickListener(new SuggestionItemClickListener(this,
                usernameEditText, passwordEditText));
    }

    /**
     * Setup ad fragment pager.
     */
    private void setupAdPager() {
        viewPager = (ViewPager) findViewById(R.id.login_viewpager_ad);
        adPagerAdapter = new AdPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adPagerAdapter);
    }

    /**
     * Event when activity is paused.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if(handler != null)
            handler.removeCallbacks(bannerRotateTask);

    }

    /**
     * Event when activity is resumed.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        handler.postDelayed(bannerRotateTask, 5000);
    }

    private CallbackManager callbackManager;
    LoginButton facebookButton;
    ViewPager viewPager;
    private AdPagerAdapter adPagerAdapter;
    Handler handler = new Handler();
    Runnable bannerRotateTask = new BannerRotateTask(this);
}
