/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package c.d.c.c.a.placeholder;

public class PlaceholderStub {
}
