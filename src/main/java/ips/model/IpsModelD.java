/*
 * Declares an empty public class with no fields or methods.
 */
package ips.model;

public class IpsModelD {
}
