// Stand-in for Firebase Remote Config: no server here; fetches bring nothing new and the getters return the defaults XML's values.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig sInstance;
    private final Map<String, String> mDefaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads the {@code <defaultsMap><entry><key>..</key><value>..</value></entry>} resource.
     * getInstance() takes no context, so the resources are those of the running application,
     * which the platform's android.app.AppGlobals holds (read by reflection: it is not public API).
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Context application = (Context) Class.forName("android.app.AppGlobals")
                    .getMethod("getInitialApplication").invoke(null);
            XmlResourceParser parser = application.getResources().getXml(resourceId);
            try {
                String tag = null;
                String key = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlPullParser.END_TAG) {
                        tag = null;
                    } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                        key = parser.getText();
                    } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                        mDefaults.put(key, parser.getText());
                        key = null;
                    }
                }
            } finally {
                parser.close();
            }
        } catch (ReflectiveOperationException | XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    /**
     * Completes at once with false: nothing new was fetched or activated.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = mDefaults.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = mDefaults.get(key);
        return value == null ? 0L : Long.parseLong(value.trim());
    }
}
