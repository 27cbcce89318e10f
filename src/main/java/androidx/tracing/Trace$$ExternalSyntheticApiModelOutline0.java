/*
 * Static helpers, each of which wraps one platform constructor or one BitmapFactory.Options field
 * assignment, so callers reach these APIs through a single call; the helpers share no state and
 * need no call order.
 */
package androidx.tracing;

import android.app.job.JobInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static InMemoryDexClassLoader m(ByteBuffer byteBuffer, ClassLoader classLoader) {
        return new InMemoryDexClassLoader(byteBuffer, classLoader);
    }

    public static CompletableFuture m() {
        return new CompletableFuture();
    }

    public static void m_2() {
    }

    /**
     * Writes outConfig, an output field, not inPreferredConfig.
     */
    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    /**
     * The input-side colour space request; the overload on options distinguishes it from the
     * outColorSpace writer below.
     */
    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void m$1() {
    }

    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static void m$2() {
    }
}
