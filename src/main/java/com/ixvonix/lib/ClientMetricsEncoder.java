package com.ixvonix.lib;

import java.io.IOException;

public final class ClientMetricsEncoder implements ObjectEncoder {

    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    /**
     * Single field descriptor shared by every encode call.
     */
    public static final FieldDescriptor clientMetricsDescriptor = FieldDescriptor.of("clientMetrics");

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        ClientMetricsContainer container = (ClientMetricsContainer) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(clientMetricsDescriptor, container.getClientMetrics());
    }
}
