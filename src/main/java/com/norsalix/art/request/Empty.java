package com.norsalix.art.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/** A response body with no fields. */
@JsonObject
public final class Empty {
}
