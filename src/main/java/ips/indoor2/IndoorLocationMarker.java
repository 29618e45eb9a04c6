/*
 * Declares an empty class with no fields or methods.
 */
package ips.indoor2;

public class IndoorLocationMarker {
}
