/*
 * Holds two strings in package-visible fields, with no methods or checks.
 */
package dordador.waterdrop.lockscreen;

public class StringPair {
    String first, second;
}
