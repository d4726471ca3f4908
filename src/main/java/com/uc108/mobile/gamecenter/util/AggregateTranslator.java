/*
 * Combines translators: at each index it asks them in the order given to the constructor and
 * returns the first non-zero count of consumed characters, or 0 when none consumes anything.
 */
package com.uc108.mobile.gamecenter.util;

import java.io.IOException;
import java.io.Writer;

/**
 * Runs several translators in turn at each index; the first that consumes input wins.
 */
public class AggregateTranslator extends CharSequenceTranslator {
    private final CharSequenceTranslator[] translators;

    public AggregateTranslator(final CharSequenceTranslator... translators) {
        // A null varargs array becomes empty, so translate then always returns 0. The clone keeps
        // the order fixed even if the caller later changes its own array.
        this.translators = translators == null ? new CharSequenceTranslator[0] : translators.clone();
    }

    @Override
    public int translate(final CharSequence input, final int index, final Writer out) throws IOException {
        for (final CharSequenceTranslator translator : translators) {
            final int consumed = translator.translate(input, index, out);
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}
