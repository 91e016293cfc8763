/*
 * Abstract Serializable base that fixes its own serialVersionUID at 2.
 */
package com.ixvonix.lib;

import java.io.Serializable;

public abstract class BaseSerializable implements Serializable {
    private static final long serialVersionUID = 2L;
}
