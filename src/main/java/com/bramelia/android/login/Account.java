package com.bramelia.android.login;

import android.content.Context;

import com.bramelia.android.common.CommonUtils;
import com.bramelia.android.common.PreferenceStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Class to contain information regarding user account.
 */
public class Account {
    public String username = null;
    public String password = null;
    public String label = null;
    public String fullName = null;
    public String email = null;
    public String phone = null;
    public String address = null;
    public String displayName = null;
    public String facebookId = null;

    /**
     * Constructs the object with specific information.
     *
     * @param username User name.
     * @param password Password.
     * @param label Account label.
     * @param fullName Real name.
     * @param email Email.
     * @param phone Phone number.
     * @param address Address.
     * @param displayName Preferred display name.
     * @param facebookId Facebook ID, or null for a regular account.
     */
    public Account(String username, String password, String label,
            String fullName, String email, String phone, String address,
            String displayName, String facebookId) {
        this.username = username;
        this.password = password;
        this.label = label;
        this.fullName = fullName;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.displayName = displayName;
        this.facebookId = facebookId;
    }

    /**
     * Retrieves an account object from persistent storage.
     *
     * @param context Application context.
     * @param key Persistent storage retrieval key.
     * @return Account object.
     */
    public static Account getAccount(Context context, String key)
    {
        return PreferenceStore.getObject(context, Account.class, key);
    }

    /**
     * Removes an account from persistent storage.
     *
     * @param context Application context.
     * @param account Account information to delete.
     */
    public static void deleteAccount(Context context, Account account)
    {
        CommonUtils.deleteRecursively(
                new File(CommonUtils.getExternalDataDir(context).getPath() + File.separator +
                        CommonUtils.md5(account.username)));
        removeAccount(context, account.username);
        PreferenceStore.remove(context, account.username, null);
    }

    /**
     * Retrieves an list of accounts from persistent storage.
     *
     * @param context Application context.
     * @return ArrayList of Account objects.
     */
    public static ArrayList<Account> loadAccounts(Context context)
    {
        ArrayList<Account> accounts = PreferenceStore.getObject(context, new AccountListType(),
                "LOGIN_TAG_ACCOUNTS", null);
        if(accounts == null)
            return new ArrayList<>();
        return accounts;
    }

    /**
     * Remove an account from persistent storage array.
     *
     * @param context Application context.
     * @param name Key to remove.
     */
    public static void removeAccount(Context context, String name) {
        ArrayList<Account> accounts = loadAccounts(context);
        for (int i = 0; i < accounts.size(); i ++) {
            if (accounts.get(i).username.equalsIgnoreCase(name)) {
                accounts.remove(i);
            }
        }
        PreferenceStore.remove(context, name, null);
        PreferenceStore.putObject(context, accounts, "LOGIN_TAG_ACCOUNTS", null);
    }

    /**
     * Retrieves the last logged in account's name from persistent storage.
     *
     * @param context Application context.
     * @return Account name, or null if none.
     */
    public static String getSignedInName(Context context) {
        return PreferenceStore.getString(context, "LOGIN_TAG_SIGNEDIN", null);
    }

    /**
     * Sets the recently logged in account onto persistent storage.
     *
     * @param context Application context.
     * @param name Name of the account to set.
     */
    public static void setSignedIn(Context context, String name) {
        PreferenceStore.putString(context, name, "LOGIN_TAG_SIGNEDIN", null);
    }

    /**
     * Clears the recently logged in indicator.
     *
     * @param context Application context.
     */
    public static void clearSignedIn(Context context) {
        PreferenceStore.remove(context, "LOGIN_TAG_SIGNEDIN", null);
    }

    /**
     * Adds an account to list of accounts in persistent storage.
     *
     * @param context Application context.
     */
    private void addToAccounts(Context context)
    {
        ArrayList<Account> accounts = loadAccounts(context);
        for (Account account : accounts) {
            if (account.username.equalsIgnoreCase(username)) {
                return;
            }
        }
        accounts.add(this);
        PreferenceStore.putObject(context, accounts, "LOGIN_TAG_ACCOUNTS", null);
    }

    /**
     * Add this account's information to persistent storage.
     *
     * @param context Application context.
     */
    public void saveAccount(Context context) {
        PreferenceStore.putObject(context, this, username);
        addToAccounts(context);
    }

    /**
     * Returns the account label.
     *
     * @return Account label.
     */
    public String toString() {
        return label;
    }

}
