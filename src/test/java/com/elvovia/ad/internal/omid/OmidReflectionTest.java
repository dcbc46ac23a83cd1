/*
 * Checks OmidReflection in this test run. Its looked-up constants are null here, and
 * findEnumConstant matches an enum constant by its toString form, not its name. When nothing
 * matches, it throws AdException2 with error type t3 and the asked string as message.
 */
package com.elvovia.ad.internal.omid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.AdException2;

import org.junit.Test;

/**
 * Open measurement is found by reflection, and stays off when its library is absent.
 */
public class OmidReflectionTest {

    /**
     * NATIVE prints as "native" while none prints its name, so the two forms differ only for
     * NATIVE.
     */
    private enum Owner {
        none, NATIVE;

        @Override
        public String toString() {
            return this == NATIVE ? "native" : name();
        }
    }

    @Test
    public void withoutTheLibraryEveryConstantStaysNull() {
        assertNull(OmidReflection.creativeVideo);
        assertNull(OmidReflection.impressionViewable);
        assertNull(OmidReflection.interactionClick);
    }

    @Test
    public void constantsAreMatchedByTheirStringForm() throws AdException2 {
        assertEquals(Owner.NATIVE, OmidReflection.findEnumConstant(Owner.class, "native"));
        try {
            // "NATIVE" is the name, not the toString form, so the lookup must fail.
            OmidReflection.findEnumConstant(Owner.class, "NATIVE");
            fail();
        } catch (AdException2 e) {
            assertEquals(ErrorCode.t3, e.errorType);
            assertEquals("NATIVE", e.getMessage());
        }
    }
}
