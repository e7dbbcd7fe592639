/*
 * Checks that ObjectSerializer turns a list of strings into a form it reads back as an equal list.
 * It also checks that null serializes to an empty string, which deserializes back to null.
 */
package com.aldarex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectSerializerTest {

    @Test
    public void serializedObjectsComeBackEqualAndNullStaysNull() throws Exception {
        ArrayList<String> history = new ArrayList<>(Arrays.asList("太原", "大同"));
        assertEquals(history, ObjectSerializer.deserialize(ObjectSerializer.serialize(history)));

        String empty = ObjectSerializer.serialize(null);
        assertEquals("", empty);
        assertNull(ObjectSerializer.deserialize(empty));
    }
}
