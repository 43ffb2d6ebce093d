/*
 * Declares a public class with no fields or methods, only the implicit default constructor that
 * Java supplies.
 */
package app.res;

public class EmptyIds {

}
