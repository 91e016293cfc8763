package com.ixvonix.lib;

/**
 * A dependency that a context service receives through a provider instead of directly.
 */
public interface ProvidedDependency {
}
