/*
 * Resolves a string key to a Converter; each implementation defines the lookup.
 */
package com.ixvonix.lib;

public interface ModuleResolver {
    Converter resolve(String str);
}
