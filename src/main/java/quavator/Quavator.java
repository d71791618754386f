/*
 * Declares an entry point whose main method does nothing when run.
 */
package quavator;

public class Quavator {

    public static void main(String[] args) {
    }
}
