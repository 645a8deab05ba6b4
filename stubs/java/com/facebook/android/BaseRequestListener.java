/*
 * Stand-in for the old Facebook Android SDK's BaseRequestListener: a RequestListener whose
 * callbacks do nothing, for subclasses that handle only some of them.
 */
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
    public void onComplete(String response, Object state) {
    }

    public void onComplete(InputStream response, Object state) {
    }

    public void onIOException(IOException e, Object state) {
    }

    public void onFileNotFoundException(FileNotFoundException e, Object state) {
    }

    public void onMalformedURLException(MalformedURLException e, Object state) {
    }

    public void onFacebookError(FacebookError e, Object state) {
    }
}
