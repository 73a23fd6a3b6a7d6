package com.pellaria.hindismsmessage;

import android.app.Application;

/**
 * The application named in the manifest.
 */
public class MyApplication extends Application {

    /**
     * The values passed in are hidden by the code that holds them (ad unit ids, image server
     * bases). No decoder for them ships, so, like the decoders beside it that cannot decode, this
     * returns null.
     */
    public static String decValues(String value) {
        return null;
    }
}
