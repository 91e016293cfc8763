/*
 * Latches each new frame of a SurfaceTexture into its texture. Every frame-available signal posts
 * this object to the given handler, and the handler's thread then runs updateTexImage.
 */
package com.ixvonix.lib;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class SurfaceTextureUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
    // EGL config: OpenGL ES 2, RGBA 8888, no depth buffer, any caveat, window surface.
    public static final int[] CONFIG_ATTRIBS = {12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4,
            12344};

    public final Handler handler;

    public EGLDisplay display;

    public EGLContext context;

    public EGLSurface surface;

    public SurfaceTexture surfaceTexture;

    public final int[] textureId;

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // updateTexImage must run on the thread where the texture's GL context is current, so the
        // update is moved to the handler thread and not done on the callback's thread.
        this.handler.post(this);
    }

    public SurfaceTextureUpdater(Handler handler) {
        super();
        this.handler = handler;
        this.textureId = new int[1];
    }

    @Override
    public void run(){
        SurfaceTexture st = this.surfaceTexture;
        // Until a SurfaceTexture is assigned, posted runs do nothing.
        if(st == null) {
            return;
        }
        try{
            st.updateTexImage();
        }catch(RuntimeException exception){
            // Failed updates are ignored.
        }
    }

    public static final class RenderException
            extends RuntimeException {
        public RenderException(String message) {
            super(message);
        }
    }
}
