/*
 * Declares an empty public class with no members in the quavator package.
 */
package quavator;

public class Operation_matrice_old {
}
