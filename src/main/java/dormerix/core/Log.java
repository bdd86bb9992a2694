/*
 * Prints messages to standard output; any level other than 8 is marked INFO.
 */
package dormerix.core;

public final class Log {

    // level: 8 warning, 16 information
    public static void write(int level, String message) {
        System.out.println((level == 8 ? "WARNING: " : "INFO: ") + message);
    }
}
