/*
 * Gives BaseRandom the calling thread's ThreadLocalRandom, checked non-null before it is returned.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import checks.NullChecks;

import platform.BaseRandom;

public final class RandomProvider extends BaseRandom {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        NullChecks.checkNotNull(current, "current(...)");
        return current;
    }
}
