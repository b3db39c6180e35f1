/*
 * Static one-line helpers that call Android platform APIs: reading from and sizing a
 * MediaParser.InputReader, casting an object to that type, creating a Binder with a descriptor,
 * and starting a TracingConfig builder.
 */
package androidx.transition;

import android.media.MediaParser;
import android.os.Binder;
import android.webkit.TracingConfig;

public final /* synthetic */ class ImageViewUtils$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ int m(MediaParser.InputReader inputReader, byte[] buffer, int offset, int length) throws java.io.IOException {
        // Any IOException from the reader propagates to the caller.
        return inputReader.read(buffer, offset, length);
    }

    public static /* synthetic */ long m(MediaParser.InputReader inputReader) {
        return inputReader.getLength();
    }

    public static /* synthetic */ MediaParser.InputReader m(Object object) {
        // A non-reader object throws ClassCastException, while null passes through unchanged.
        return (MediaParser.InputReader) object;
    }

    public static /* synthetic */ Binder m(String descriptor) {
        return new Binder(descriptor);
    }

    public static /* synthetic */ TracingConfig.Builder m() {
        return new TracingConfig.Builder();
    }
}
