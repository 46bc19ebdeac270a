package com.garmenix.lib.api;

import java.util.List;
import java.util.function.ToIntFunction;

/**
 * Counts a list; mode 1 (the only one) is the number of episodes of one season.
 */
public final class IntMapper implements ToIntFunction {
    public IntMapper(int mode) {
    }

    @Override
    public int applyAsInt(Object list) {
        return list == null ? 0 : ((List) list).size();
    }
}
