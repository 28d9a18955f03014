/*
 * Sends newsletter requests over HTTP through one lazily created shared instance. setup stores the
 * device id and both URLs, and these must be set before either request is sent.
 * checkSubscriptionStatus sends a GET whose reply is parsed into subscriptionStatus, which
 * getSubscriptionStatus then returns. signUp builds a multipart form and POSTs it, and the reply
 * is mapped to a numeric code passed to the caller's callback. Both requests report back through
 * onHttpRequestComplete, which matches the request object to find the handler.
 */
package com.galdatix.sevenseassolitaire;

class NewsletterHelper implements OnHttpRequestComplete {
	static NewsletterHelper instance;
	int subscriptionStatus = 0;
	String boundary = "";
	String udid = "";
	String getUrl = "";
	String postUrl = "";
	HttpRequest getRequest = null;
	OnSignUpRequestComplete onPostRequestComplete = null;
	HttpRequest postRequest = null;
	public static NewsletterHelper newsletterHelper() {
		// The first call creates and initialises the instance, and later calls reuse it.
		if (instance == null) {
			instance = new NewsletterHelper().init();
		}
		return instance;
	}

	public final NewsletterHelper init() {
		subscriptionStatus = 0;
		// Separates the multipart parts; by the multipart format it must not occur inside any
		// field value.
		boundary = "-----------------------------23281168279961";
		return this;
	}

	public final int setup(String udid_, String getUrl_, String postUrl_) {
		udid = udid_;
		getUrl = getUrl_;
		postUrl = postUrl_;
		return 0;
	}

	public final int checkSubscriptionStatus() {
		// Passes the stored device id as the aid query parameter.
		getRequest = new HttpRequest().init("GET", getUrl + "?aid=" + udid, this);
		getRequest.send();
		return 0;
	}

	public final int getSubscriptionStatus() {
		return subscriptionStatus;
	}

	public final int signUp(String name, String email, String list, OnSignUpRequestComplete onRequestComplete) {
		String body;
		// Stored so that the POST handler can report to this caller; a later signUp call replaces
		// it.
		onPostRequestComplete = onRequestComplete;
		body = "";
		// Each part is a delimiter line, a Content-Disposition header, a blank line, then the
		// value; the delimiter followed by "--" ends the body.
		body = body + "--" + boundary + "\r\n";
		body = body + "Content-Disposition: form-data; name=\"name\"\r\n";
		body = body + "\r\n";
		body = body + name + "\r\n";
		body = body + "--" + boundary + "\r\n";
		body = body + "Content-Disposition: form-data; name=\"email\"\r\n";
		body = body + "\r\n";
		body = body + email + "\r\n";
		body = body + "--" + boundary + "\r\n";
		body = body + "Content-Disposition: form-data; name=\"AdvertisingID\"\r\n";
		body = body + "\r\n";
		body = body + udid + "\r\n";
		body = body + "--" + boundary + "\r\n";
		body = body + "Content-Disposition: form-data; name=\"list\"\r\n";
		body = body + "\r\n";
		body = body + list + "\r\n";
		body = body + "--" + boundary + "\r\n";
		body = body + "Content-Disposition: form-data; name=\"boolean\"\r\n";
		body = body + "\r\n";
		body = body + "true\r\n";
		body = body + "--" + boundary + "--\r\n";
		body = body + "\r\n";
		postRequest = new HttpRequest().init("POST", postUrl, this);
		// The content type repeats the boundary so that the server can split the parts.
		postRequest.send(body, "multipart/form-data; boundary=" + boundary, "utf8");
		return 0;
	}

	// Status: 1 registered, 2 not registered, 3 unknown response
	public final int onGetRequestComplete() {
		String tmp;
		tmp = getRequest.responseText();
		if (tmp.compareTo("registered") == 0) {
			subscriptionStatus = 1;
		}
		else
		if (tmp.compareTo("not_registered") == 0) {
			subscriptionStatus = 2;
		}
		else{
			subscriptionStatus = 3;
		}
		return 0;
	}

	public final int onPostRequestComplete() {
		String tmp;
		bb_std_lang.print(postRequest.responseText());
		// A status of 0 is reported as code 3, the same as an unrecognised reply.
		if (postRequest.status() == 0) {
			onPostRequestComplete.onSignUpRequestComplete(3);
		}
		else{
			tmp = postRequest.responseText();
			// Reply mapping: "1" gives 1, an invalid address gives 2, already subscribed gives 4,
			// and any other text gives 3.
			if (tmp.compareTo("Invalid email address.") == 0) {
				onPostRequestComplete.onSignUpRequestComplete(2);
			}
			else
			if (tmp.compareTo("1") == 0) {
				onPostRequestComplete.onSignUpRequestComplete(1);
			}
			else
			if (tmp.compareTo("Already subscribed.") == 0) {
				onPostRequestComplete.onSignUpRequestComplete(4);
			}
			else{
				onPostRequestComplete.onSignUpRequestComplete(3);
			}
		}
		return 0;
	}

	@Override
	public final void onHttpRequestComplete(HttpRequest request) {
		// Matching is by identity, so a reply from a request that a newer one has replaced matches
		// neither field and is ignored.
		if (request == getRequest) {
			onGetRequestComplete();
		}
		if (request == postRequest) {
			onPostRequestComplete();
		}
	}

}
