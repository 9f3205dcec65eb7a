package com.bramelia.android.login;

import java.util.ArrayList;

/**
 * Type token for an ArrayList of Account objects.
 */
final class AccountListType extends com.google.gson.reflect.TypeToken<ArrayList<Account>>
{
}
