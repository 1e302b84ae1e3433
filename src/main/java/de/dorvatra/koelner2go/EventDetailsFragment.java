package de.dorvatra.koelner2go;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

import de.dorvatra.koelner2go.databinding.FragmentEventDetailBinding;
import okhttp3.ResponseBody;

/** fragment to show event details */
public class EventDetailsFragment extends android.support.v4.a.i implements HostCallbacks.BackHandler {

	// event data fields
	private Event event;

	// view stuff
	protected FragmentEventDetailBinding binding;

	// options menu item to share events
	private MenuItem shareItem;
	/**
	 * Stays null when the event has no id, and then the share menu item is left as declared in the
	 * menu resource.
	 */
	private Intent shareIntent;

	/**
	 * Holds the fetched HTML so d(Bundle) can load it into the webView if it runs after the fetch;
	 * d(Bundle) clears it afterwards.
	 */
	private String pendingContent;

	/** create a new instance of this fragment using the provided parameters
	 *
	 * @param event        event instance to load details for
	 */
	public static EventDetailsFragment newInstance(Event event) {
		EventDetailsFragment fragment = new EventDetailsFragment();
		Bundle args = new Bundle();
		args.putParcelable("event", event);
		fragment.g(args);
		return fragment;
	}

	/** create an intent that will be used to launch the OS share intent */
	private void createShareIntent() {
		// Events without an id get no share intent.
		if (event.id != null) {

			// create the share intent
			String shareText = "<something went wrong>";

			// Any exception while building the text keeps the fallback title, so the share intent
			// is still created.
			try {
				shareText = event.title + "\n" + event.getLocalizedDate() + " " + event.getLocalizedTime() + " " +
						event.address + "\n\n" + event.getShareUrl();
			} catch (Exception e) {
				Application.logger.logError("EVENTDETAILS","failed creating share intent title",e);
			}

			shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
			shareIntent.setType("text/plain");

		}
	}

	/** perform an api call to get the page with the full event description, display it in the webView */
	private void loadEvent() {
		// Failures of the cast or of the call are swallowed so the request is still sent.
		try { ((ProgressHost) k()).showLoading(); } catch (Exception e) { /* ignore */ }

		// fetch event details from the webserver
		Application.apiClient.fetchEventDetails(event.id, new retrofit2.Callback<ResponseBody>() {

			@Override
			public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
				try {
					// A null body() counts as a failed fetch. It is logged and the loading indicator
					// is hidden.
					if (response.body() != null) {
						try { ((ProgressHost) k()).hideLoading(); } catch (Exception e) { /* ignore */ }

						// page was retrieved successfully
						// check if binding is ready to display content, otherwise save it for later
						if (binding.webView != null) {
							// Kept in pendingContent even when loaded here, so d(Bundle) loads it
							// again if it runs later.
							pendingContent = response.body().string();
							binding.webView.loadDataWithBaseURL(null, pendingContent, "text/html; charset=utf-8","UTF-8", null);
						} else {
							pendingContent = response.body().string();
						}

					} else {
						// page could not be retrieved, log error information
						try { ((ProgressHost) k()).hideLoading(); } catch (Exception e) { /* ignore */ }
						Application.logger.error("EVENTDETAILS", response.errorBody().string());
					}
				} catch (IOException e) {
					Application.logger.logError("EVENTDETAILS","failed fetching event",e);
				}
			}

			@Override
			public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
				// Network failures are logged and hide the loading indicator.
				try { ((ProgressHost) k()).hideLoading(); } catch (Exception e) { /* ignore */ }
				Application.logger.logError("EVENTDETAILS","failed fetching event details",t);
			}
		});
	}

	/** create the view with the webView showing the event details */
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentEventDetailBinding.inflate(inflater, container, false);
		binding.webView.getSettings().setJavaScriptEnabled(true);

		// links in the details should be opened in the webbrowser
		binding.webView.setWebViewClient(new WebViewClient() {

			// Every navigation inside the loaded HTML is handed to an external ACTION_VIEW intent.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// launch the webbrowser to display the link
				a(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				// Returning true stops the WebView from loading the URL itself.
				return true;
			}
		});

		// Builds shareIntent, which a(Menu, MenuInflater) checks to decide whether the share item
		// is shown.
		createShareIntent();

		d(true);
		return binding.d();
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);

		// restore the event object from the fragment argument bundle wrapped into a bundle
		Bundle bundle = h();
		// event must be set before loadEvent below runs, because it reads event.id.
		if (bundle != null) {
			event = bundle.getParcelable("event");
		} else {
			Application.logger.error("EVENTDETAILS","failed getting event from bundle");
			event = new Event();
			event.id = null; // if the this event has no id the shareIntent creation will skip.
		}

		// load the full text of this event from the server
		loadEvent();
	}

	@Override
	public void a(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.event_details,menu);

		// make the share icon visible if we have a shareIntent for this event
		shareItem = menu.findItem(R.id.menu_item_share);
		if (shareIntent != null) { shareItem.setVisible(true); }
	}

	@Override
	public boolean a(MenuItem item) {

		// share this event
		if (item.getItemId() == R.id.menu_item_share) {
			a(Intent.createChooser(shareIntent, a(R.string.share)));
		}

		// let super handle the event
		return super.a(item);
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);

		// check if we have pending content to be shown in the webView
		if (pendingContent != null) {
			binding.webView.loadDataWithBaseURL(null, pendingContent, "text/html; charset=utf-8","UTF-8", null);
		}

		// clear the pending content
		pendingContent = null;
	}

	@Override
	public boolean handleBack() {
		if (binding.webView != null) {
			// Returns true only when the webView consumed the back press. Otherwise it returns
			// false and the caller handles it.
			if (binding.webView.canGoBack()) {
				binding.webView.goBack();
				return true;
			}
		}
		return false;
	}
}
