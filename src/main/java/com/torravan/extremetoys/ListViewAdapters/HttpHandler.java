/*
 * A blocking GET for background tasks; the Scanner reads the stream as UTF-8 text and closes it.
 */
package com.torravan.extremetoys.ListViewAdapters;

import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

public class HttpHandler {

    /**
     * GETs the URL and returns the reply's body, or an empty string when the request fails.
     */
    public String makeServiceCall(String reqUrl) {
        try (Scanner scanner = new Scanner(new URL(reqUrl).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body has none and also gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            Log.e("HttpHandler", e.toString());
            return "";
        }
    }
}
