/*
 * Encodes a NetworkConnectionInfo for the Firebase encoders framework as two fields, networkType
 * and mobileSubtype, taken from its getters; one shared INSTANCE and two static field descriptors
 * serve every call.
 */
package com.ixvonix.lib;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
    public static final FieldDescriptor NETWORK_TYPE_DESCRIPTOR = FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE_DESCRIPTOR = FieldDescriptor.of("mobileSubtype");

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, so any other object type throws
        // ClassCastException.
        NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(NETWORK_TYPE_DESCRIPTOR, networkConnectionInfo.getNetworkType());
        context.add(MOBILE_SUBTYPE_DESCRIPTOR,
                networkConnectionInfo.getMobileSubtype());
    }
}
