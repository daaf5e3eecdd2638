/*
 * A static helper that builds packed capability ints.
 */
package platform;

public final class Capabilities {
    /**
     * Packs the supports into one int: format in bits 0 to 2, adaptive in 3 and 4, tunneling in 5,
     * hardware acceleration in 6 and 7.
     */
    public static int create(int format, int adaptive, int tunneling, int hardwareAcceleration) {
        // For example, format 4, adaptive 2, tunneling 1 and acceleration 1 give 4 | 16 | 32 | 64
        // = 116. Nothing is masked, so each value must fit within its own bits.
        return format | adaptive << 3 | tunneling << 5 | hardwareAcceleration << 6;
    }
}
