/*
 * Encodes a transport container by writing its client metrics as the single field named
 * clientMetrics. The shared INSTANCE holds no state, and both encode arguments are cast, so an
 * argument of another type fails with ClassCastException.
 */
package com.ixvonix.lib;

import com.google.android.datatransport.runtime.ProtoEncoderDoNotUse;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class ClientMetricsEncoder implements ObjectEncoder {

    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    public static final FieldDescriptor clientMetricsDescriptor = FieldDescriptor.of("clientMetrics");

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        ProtoEncoderDoNotUse container = (ProtoEncoderDoNotUse) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(clientMetricsDescriptor, container.getClientMetrics());
    }
}
