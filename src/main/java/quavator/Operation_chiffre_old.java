/*
 * Declares an empty class with no fields or methods.
 */
package quavator;

public class Operation_chiffre_old {

}
