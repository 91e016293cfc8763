package com.ixvonix.lib;

/**
 * Takes a breadcrumb (a line kept with the next crash report).
 */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
