/*
 * Checks that a CachedListStore subclass gives back what it was given: saveAll followed by loadAll
 * returns the same list, append adds to the end of the next load, and clear makes loadAll return
 * null. Each test builds a fresh store on the Robolectric application context.
 */
package com.syvonix.lib.applet.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A line store that keeps its list in memory: what is written to its file is what the next load gives. */
@RunWith(RobolectricTestRunner.class)
public class CachedListStoreTest {

    /** Names, one a line. */
    private static final class NameStore extends CachedListStore<String> {
        NameStore(Context context) {
            super(context, true);
        }

        @Override
        public String deserializeLine(String content) {
            // Each line is read back as a JSON string with the store's own Gson.
            return getGson().fromJson(content, String.class);
        }

        @Override
        public String getKey(String entity) {
            // The name itself is the key, so two equal names share one key.
            return entity;
        }

        @Override
        public String getDirectory() {
            return "/names";
        }
    }

    @Test
    public void anAppendedEntryIsInTheNextLoad() {
        NameStore store = new NameStore(RuntimeEnvironment.getApplication());
        store.saveAll(Arrays.asList("ann"));
        assertEquals(Arrays.asList("ann"), store.loadAll());

        store.append("bob");
        assertEquals(Arrays.asList("ann", "bob"), store.loadAll());
    }

    @Test
    public void aClearedStoreLoadsNothing() {
        NameStore store = new NameStore(RuntimeEnvironment.getApplication());
        store.saveAll(Arrays.asList("ann"));
        assertEquals(Arrays.asList("ann"), store.loadAll());

        store.clear();
        // A cleared store loads null, not an empty list, so callers must check for null before
        // iterating.
        assertNull(store.loadAll());
    }
}
