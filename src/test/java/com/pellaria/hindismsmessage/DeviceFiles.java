package com.pellaria.hindismsmessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;

/**
 * The host's part: a device's external files directory ends in Android/data/(package)/files,
 * Robolectric's in Android/data/(package).
 */
@Implements(className = "android.app.ContextImpl")
public class DeviceFiles extends ShadowContextImpl {

    @Implementation
    @Override
    protected File getExternalFilesDir(String type) {
        File dir = new File(super.getExternalFilesDir(null), type == null ? "files" : "files/" + type);
        dir.mkdirs();
        return dir;
    }
}
