/*
 * Empty Serializable base class with a fixed serialVersionUID of 1.
 */
package com.ixvonix.lib;

import java.io.Serializable;

public class SerializableMarker implements Serializable {

    private static final long serialVersionUID = 1L;
}
