package com.ixvonix.lib;

/**
 * Hands the breadcrumbs it makes to the handler registered with it.
 */
public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
