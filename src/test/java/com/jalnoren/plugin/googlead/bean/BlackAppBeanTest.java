package com.jalnoren.plugin.googlead.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BlackAppBeanTest {
    @Test
    public void equalWhenIdentAndUpdateTimeJoinToTheSameText() {
        assertTrue(new BlackAppBean("com.a", "2020").equals(new BlackAppBean("com.a", "2020")));
        // Only the joined text counts, not where it is split.
        assertTrue(new BlackAppBean("com.a2", "020").equals(new BlackAppBean("com.a", "2020")));
        // A null field joins as "null".
        assertTrue(new BlackAppBean(null, "1").equals(new BlackAppBean("null", "1")));
        assertFalse(new BlackAppBean("com.a", "2020").equals(new BlackAppBean("com.a", "2021")));
        assertFalse(new BlackAppBean("com.a", "2020").equals("com.a2020"));
        assertFalse(new BlackAppBean("com.a", "2020").equals(null));
    }
}
