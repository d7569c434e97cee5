package org.rentevo.CCGXNative;

import com.rentevo.nexus2.NexusGLActivity;

/** Base activity of the games whose engine draws through a CCGXGLSurfaceView. */
public abstract class CCGXActivity extends NexusGLActivity {
}
