/*
 * Holds one shared LOG constant built from a fixed tag string and the value 3.
 */
package app.service;

import b1.s_2;

public abstract class VerificationUtils {
    public static final s_2 LOG =
        new s_2("PhoneskyVerificationUtils", 3);
}
