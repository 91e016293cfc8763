/*
 * Three HTTP request methods as plain enum constants with no extra fields.
 */
package com.ixvonix.lib;

public enum HttpMethod {
    GET, POST, DELETE
}
