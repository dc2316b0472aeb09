/*
 * Declares an empty public class with no fields or methods.
 */
package de.zaldara.coresystem;

public class DisplayNames {

}
