/*
 * Robolectric checks of the preference store's string access on the application context: a stored
 * value reads back, missing and empty values are treated alike, and filling a map copies stored
 * values only for keys the map already holds.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedValuesComeBackAndEmptyCountsAsMissing() {
        PreferenceStore.putString(context, "token", "abc");
        assertEquals("abc", PreferenceStore.getString(context, "token"));
        // A key that was never written reads back as an empty string, not null.
        assertEquals("", PreferenceStore.getString(context, "missing"));

        PreferenceStore.putString(context, "token", "");
        // Once an empty string is stored, the default comes back, so an empty value counts as
        // absent.
        assertEquals("none", PreferenceStore.getStringOrDefault(context, "token", "none"));
    }

    @Test
    public void fillFromPreferencesOverwritesOnlyKnownKeysWithStoredValues() {
        Map<String, String> saved = new HashMap<>();
        saved.put("user_id", "42");
        saved.put("nick_name", "");
        saved.put("extra", "x");
        PreferenceStore.putAll(context, saved);

        Map<String, String> wanted = new LinkedHashMap<>();
        wanted.put("user_id", "0");
        wanted.put("nick_name", "driver");
        wanted.put("phone", "");
        Map<String, String> filled = PreferenceStore.fillFromPreferences(context, wanted);

        // "extra" was stored but not asked for, so it is not added; the empty stored nick name
        // leaves "driver" in place; "phone" has no stored value and keeps "".
        assertEquals(wanted, filled);
        assertEquals("42", filled.get("user_id"));
        assertEquals("driver", filled.get("nick_name"));
        assertEquals("", filled.get("phone"));
        assertEquals(3, filled.size());
    }
}
