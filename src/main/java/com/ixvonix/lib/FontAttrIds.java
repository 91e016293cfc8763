/*
 * Gives fixed int identifiers readable names for code that needs them; nothing here computes or
 * checks the values. Because they are static final primitives, they are constant expressions and
 * can serve as switch case labels. Each value has to stay equal to the identifier it stands for
 * elsewhere.
 */
package com.ixvonix.lib;

public final class FontAttrIds {
    public static final int alpha = 2130968630;
    public static final int font = 2130969023;
    public static final int fontProviderAuthority = 2130969025;
    public static final int fontProviderCerts = 2130969026;
    public static final int fontProviderFetchStrategy = 2130969027;
    public static final int fontProviderFetchTimeout = 2130969028;
    public static final int fontProviderPackage = 2130969029;
    public static final int fontProviderQuery = 2130969030;
    public static final int fontProviderSystemFontFamily = 2130969031;
    public static final int fontStyle = 2130969032;
    public static final int fontVariationSettings = 2130969033;
    public static final int fontWeight = 2130969034;
    public static final int nestedScrollViewStyle = 2130969358;
    public static final int queryPatterns = 2130969435;
    public static final int shortcutMatchRequired = 2130969510;
    public static final int ttcIndex = 2130969809;
}
