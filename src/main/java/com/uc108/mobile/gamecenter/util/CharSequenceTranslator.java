package com.uc108.mobile.gamecenter.util;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

/**
 * <p>
 * An API for translating text. Its core use is to escape and unescape text.
 * Because escaping and unescaping is context sensitive, action can only taken
 * at a local level.
 * </p>
 */

public abstract class CharSequenceTranslator {

    /**
     * Translate a set of codePoints, represented by an int index into a
     * CharSequence, into another set of codePoints. The number of codePoints
     * consumed must be returned by the implementation, however the codePoints
     * translated can be output directly to the out Writer which offers more
     * flexibility to implementations.
     * 
     * @param input
     *            CharSequence that is being translated
     * @param index
     *            int representing the current point of translation
     * @param out
     *            Writer to translate the text to
     * @return int count of codePoints consumed
     * @throws IOException
     *             if and only if the Writer produces an IOException
     */
    public abstract int translate(CharSequence input, int index, Writer out) throws IOException;

    /**
     * Helper method to create a merger of this translator, and another
     * CharSequenceTranslator.
     * 
     * @param translators
     *            CharSequenceTranslator array that are the subject of the merge
     * @return CharSequenceTranslator merging this translator and the input
     *         translator
     */
    public final CharSequenceTranslator with(final CharSequenceTranslator... translators) {
        // Builds an array one larger than translators, with this placed first and the given
        // translators following in order.
        final CharSequenceTranslator[] newArray = new CharSequenceTranslator[translators.length + 1];
        newArray[0] = this;
        System.arraycopy(translators, 0, newArray, 1, translators.length);
        return new AggregateTranslator(newArray);
    }

    /**
     * <p>
     * Translate an input onto a Writer. This is intentionally final as its
     * algorithm is tightly coupled with the abstract method of this class.
     * </p>
     * 
     * @param input
     *            CharSequence that is being translated
     * @param out
     *            Writer to translate the text to
     * @throws IOException
     *             if and only if the Writer produces an IOException
     */
    public final void escapeTo(final CharSequence input, final Writer out) throws IOException {
        // The writer is checked before the input, so a null writer throws even when the input is
        // null.
        if (out == null) {
            throw new IllegalArgumentException("The Writer must not be null");
        }
        if (input == null) {
            return;
        }
        int pos = 0;
        final int len = input.length();
        while (pos < len) {
            final int consumed = translate(input, pos, out);
            // When no translator consumed anything, one code point is copied unchanged. That is 1
            // char, or 2 for a surrogate pair.
            if (consumed == 0) {
                final char[] c = Character.toChars(Character.codePointAt(input, pos));
                out.write(c);
                pos += c.length;
                continue;
            }
            // contract with translators is that they have to understand codepoints
            // and they just took care of a surrogate pair
            for (int pt = 0; pt < consumed; pt++) {
                // consumed counts code points, not chars, so pos advances by each one's char
                // count. For example, consumed 1 over a surrogate pair moves pos by 2.
                pos += Character.charCount(Character.codePointAt(input, pos));
            }
        }
    }

    /**
     * <p>
     * Helper for non-Writer usage.
     * </p>
     * 
     * @param input
     *            CharSequence to be translated
     * @return String output of translation
     */
    public final String escape(final CharSequence input) {
        if (input == null) {
            return null;
        }
        try {
            // The initial capacity is twice the input length; StringWriter grows beyond it if
            // needed.
            final StringWriter writer = new StringWriter(input.length() * 2);
            escapeTo(input, writer);
            return writer.toString();
        } catch (final IOException ioe) {
            // this should never ever happen while writing to a StringWriter
            throw new RuntimeException(ioe);
        }
    }

    /**
     * <p>
     * Returns the upper-case hexadecimal form of a code point.
     * </p>
     * 
     * @param codepoint
     *            code point to convert
     * @return upper-case hexadecimal string
     */
    public static String toHex(final int codepoint) {
        // Example: 0x1F600 gives "1F600". A fixed locale keeps the result independent of the
        // device default.
        return Integer.toHexString(codepoint).toUpperCase(Locale.ENGLISH);
    }

}
