/*
 * Shows one book's details from a Book passed as JSON in the launch intent: cover, title, author,
 * publisher, ISBN, type, category and synopsis. It lets the user get the book through a
 * BookActionController.
 */
package com.bramelia.android.booklist;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramelia.android.R;
import com.bramelia.android.login.Account;
import com.google.gson.Gson;
import com.cyrorel.android.templates.ScrollActivity;

public class BookIistInfoActivity extends ScrollActivity {
	private Book book;
	private BookActionController actions;

	@Override
	public int getExtraLayoutId() {
		return R.layout.booklist_info_activity;
	}

	/**
	 * The synopsis becomes one HTML paragraph per line, so "A\nB" gives "<p>A</p><p>B</p>". Curly
	 * quotes, curly apostrophes and en dashes become ASCII before the page loads with a null base
	 * URL.
	 */
	private void populateViews() {
		((ImageView) findViewById(R.id.booklist_info_activity_imageview_cover)).setImageURI(Uri.parse(book.coverFile.getPath()));
		((TextView) findViewById(R.id.booklist_info_activity_textview_title)).setText(book.title);
		((TextView) findViewById(R.id.booklist_info_activity_textview_author)).setText(book.author);
		((TextView) findViewById(R.id.booklist_info_activity_textview_publisher)).setText(book.publisher);
		((TextView) findViewById(R.id.booklist_info_activity_textview_isbn)).setText(book.isbn);
		((TextView) findViewById(R.id.booklist_info_activity_textview_type)).setText(book.type);
		((TextView) findViewById(R.id.booklist_info_activity_textview_category)).setText(BookListLoader.getCategoryName(this, book.category));
		WebView webView = (WebView) findViewById(R.id.booklist_info_activity_webview_synopsis);
		String html = "";
		for (String paragraph: book.synopsis.split("\n")) {
			html += "<p>" + paragraph + "</p>";
		}
		html = html.replace("”", "\"").replace("“", "\"").replace("’", "'").replace("–", "-");
		webView.loadDataWithBaseURL(null, "<body align=\"justify\" bgcolor=\"#ffffff\" style=\"margin:0; padding:0\"> " + html + "</body>", "text/html", "UTF-8", null);
	}

	/**
	 * Borrows the shown book, handing the controller the cover view.
	 */
	public void getBook(View view){
		actions.borrowBook(book, (ImageView) findViewById(R.id.booklist_info_activity_imageview_cover));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// book must be set before setPageTitle and populateViews. actions is created last, so
		// getBook works only once onCreate has finished.
		book = new Gson().fromJson(getIntent().getExtras().getString("BOOKLIST_TAG_BOOKLIST_ITEM"), Book.class);
		Account account = new Gson().fromJson(getIntent().getExtras().getString("https://api.e-sentral.com/index.php/devlogin/login"), Account.class);
		super.onCreate(savedInstanceState);
		setPageTitle(book.title);
		setPageSubtitle(book.author);
		populateViews();
		actions = new BookActionController(this, account, null, findViewById(R.id.booklist_info_activity_layout_root));
	}
}
