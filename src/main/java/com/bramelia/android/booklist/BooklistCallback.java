/*
 * Callbacks a book list loader reports to: start, the loaded books, finish, and an error given as
 * a code string.
 */
package com.bramelia.android.booklist;

import java.util.ArrayList;

public abstract interface BooklistCallback
{
	public abstract void onLoaded(ArrayList<Book> result);

	public abstract void onStart();

	public abstract void onFinished();

	public abstract void onError(String errorCode);
}
