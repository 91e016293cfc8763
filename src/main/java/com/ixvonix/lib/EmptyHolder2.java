/*
 * Stateless Transformer whose one shared instance is INSTANCE; it declares no other members.
 */
package com.ixvonix.lib;

public final class EmptyHolder2 implements Transformer {
    public static final EmptyHolder2 INSTANCE = new EmptyHolder2();
}
