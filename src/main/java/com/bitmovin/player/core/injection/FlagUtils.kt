package com.bitmovin.player.core.injection

/**
 * Test that a flag appears in a bit set.  If multiple flags are given, the method will test if all
 * of them are set.
 *
 * @param[flags] The bit set to test.
 * @param[flag] The flag or flags to test in the given bit set.
 * @return If the flag is present.
 */
internal fun hasFlag(
    flags: Int,
    flag: Int,
): Boolean {
    // All bits of flag must be set; a zero flag therefore always returns true.
    return (flags and flag) == flag
}
