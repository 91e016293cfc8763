/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvonix.lib;

public class Placeholder {}
