/*
 * Pins the results of the Strings helpers on edge inputs: first arithmetic and null handling, then
 * builders whose appends accumulate in one StringBuilder.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 15: the rules of the string helpers that callers rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class StringsTest {

    /**
     * Its toString differs from the constant's name, so the expected "FIRST" shows that
     * appendEnumEntry writes the name, not toString.
     */
    enum Shown {
        FIRST {
            @Override
            public String toString() {
                return "first";
            }
        }
    }

    @Test
    public void arithmeticAndNullRules() {
        assertEquals(11, Strings.scaleAndOffset(7, 3, 2, 1));
        assertThrows(ArithmeticException.class, () -> Strings.scaleAndOffset(1, 1, 0, 0));
        assertEquals(6, Strings.textLengthOffset(null, 2));
        // The message is null even though a text is passed.
        assertNull(Strings.remoteError("failed", new IllegalStateException()).getMessage());
        // A negative first argument is not rejected up front; it ends in a
        // NegativeArraySizeException.
        assertThrows(NegativeArraySizeException.class, () -> Strings.buildString(-1, "a", 1));
    }

    @Test
    public void buildersKeepWhatIsAppended() {
        StringBuilder builder = Strings.startBuilder("x");
        assertEquals("x2: FIRST;", Strings.appendEnumEntry(builder, 2, ": ", Shown.FIRST, ';'));
        // The same builder is passed again, so the expected text still holds the earlier appends,
        // and a null object comes out as "null".
        assertEquals("x2: FIRST;null!", Strings.appendObject(builder, null, "!"));

        StringBuilder identity = new StringBuilder();
        Strings.appendObjectIdentity(String.class, identity, '@', null, "]");
        // A null object gives 0 after the separator.
        assertEquals("java.lang.String@0]", identity.toString());
        // The leading 0 does not appear in the output.
        assertEquals("a1b2", Strings.buildLongString(0, "a", 1, "b", 2));
    }
}
