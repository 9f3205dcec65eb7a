/*
 * Entry activity that inherits all of its behaviour from LoginActivity unchanged.
 */
package com.bramelia.CLJreader;

import com.bramelia.android.login.LoginActivity;

public class MainActivity extends LoginActivity {
}
