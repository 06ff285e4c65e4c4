/*
 * Robolectric tests of the cipherDataUtils counters kept in SharedPreferences: each value written
 * must come back through its loader, and a missing or unreadable value must load as 0.
 */
package com.games.mastertap.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CipherDataUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = context.getSharedPreferences("test", Context.MODE_PRIVATE);

    @Test
    public void counterIsStoredEncryptedAndReadBack() {
        cipherDataUtils.updateSoftMoneys(context, preferences, 20);

        // The stored string must differ from the number's decimal text, yet the loader still
        // returns 20.
        assertNotEquals("20", preferences.getString("SM", null));
        assertEquals(20, cipherDataUtils.loadSoftMoneys(context, preferences));

        // 123456789012 is beyond the int range, so this checks that the long counter is kept
        // without truncation.
        cipherDataUtils.updateColonyRate(context, preferences, 123456789012L);
        assertEquals(123456789012L, cipherDataUtils.loadColonyRate(context, preferences));
    }

    @Test
    public void missingOrUndecryptableValueLoadsAsZero() {
        assertEquals(0, cipherDataUtils.loadNumberGamesRate(context, preferences));

        // Plain text under the key the loader reads must give 0 rather than an exception.
        preferences.edit().putString("NumG", "not encrypted").commit();
        assertEquals(0, cipherDataUtils.loadNumberGamesRate(context, preferences));
    }
}
