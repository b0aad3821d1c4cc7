package app.pdf.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.first.puc.PdfTextActivity;

import base.Unit;
import concurrent.CoroutineScope;
import coroutines.Continuation;
import coroutines.internal.ContinuationImpl;
import fileprovider.PathStrategy;
import functions.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * Coroutine body that draws the view into a scaled PNG in the cache directory and returns a
 * content URI for it. Each run gets a fresh instance from create.
 */
public final class ScreenshotSaver extends ContinuationImpl implements Function2 {
    public final PdfTextActivity activity;
    public final View view;
    public final float scale;

    public ScreenshotSaver(View view, float scale, PdfTextActivity activity, Continuation continuation) {
        super(continuation);
        this.view = view;
        this.scale = scale;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            com.bumptech.glide.e_2.k0($result);

            // Draw view into a scaled bitmap
            View view = this.view;
            float scale = this.scale;
            // Sizes are cut toward zero, so a 1080x1920 view at scale 0.5 gives 540x960. A zero
            // width or height makes createBitmap throw.
            int width = (int) (view.getWidth() * scale), height = (int) (view.getHeight() * scale);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas lets the view draw at its own size while filling the scaled
            // bitmap.
            canvas.scale(scale, scale);
            view.draw(canvas);

            // Save bitmap to file
            PdfTextActivity activity = this.activity;
            File file = new File(activity.getCacheDir(), "Screenshot.png");
            // Every call uses the same file name, so each screenshot replaces the one before it.
            file.delete();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The pixels are released once the PNG is on disk. The bitmap is not used after this.
            bitmap.recycle();

            // Get content URI of the screenshot file
            PathStrategy fileProvider = FileProvider.c(activity, activity.getPackageName() + ".fileprovider");
            String path;
            try {
                // The canonical path resolves symlinks and "..", so the prefix match below
                // compares real paths.
                path = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }

            // Find the configured root that contains the file, preferring the
            // one with the longest matching path prefix.
            Map.Entry<String, File> mostSpecific = null;
            for (Map.Entry<String, File> rootEntry : (Set<Map.Entry<String, File>>) fileProvider.roots.entrySet()) {
                String rootPath = rootEntry.getValue().getPath();
                // The added "/" stops a root like /cache from matching /cache2/... When roots
                // nest, the longest matching root wins.
                if (FileProvider.a(path).startsWith(FileProvider.a(rootPath) + "/")
                        && (mostSpecific == null
                            || rootPath.length() > mostSpecific.getValue().getPath().length())) {
                    mostSpecific = rootEntry;
                }
            }
            // The file lies outside every configured root, so no URI can be built for it.
            if (mostSpecific == null) {
                throw new IllegalArgumentException("Failed to find configured root that contains "
                        + path);
            }

            String rootPath = mostSpecific.getValue().getPath();
            String relativePath;
            // Strips the root and its separator. Root "/data/x/cache" and path
            // "/data/x/cache/Screenshot.png" give "Screenshot.png".
            if (rootPath.endsWith("/")) {
                relativePath = path.substring(rootPath.length());
            } else {
                relativePath = path.substring(rootPath.length() + 1);
            }

            // The URI path is the root's name followed by the relative path. "/" stays unescaped
            // so subdirectories remain separate path segments.
            String encodedPath = Uri.encode(mostSpecific.getKey())
                    + '/' + Uri.encode(relativePath, "/");

            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme("content");
            uriBuilder.authority(fileProvider.authority);
            uriBuilder.encodedPath(encodedPath);
            Uri uri = uriBuilder.build();

            return uri;
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions, such as an IOException from the stream, unchanged
            // instead of wrapping them.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Object invoke(Object $result, Object p2) {
        // The first argument is the scope, which create ignores. The body then runs at once with
        // Unit as its result.
        return ((ScreenshotSaver) create((Continuation) p2, (CoroutineScope) $result)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation c, Object p2) {
        float scale = this.scale;
        PdfTextActivity activity = this.activity;
        return new ScreenshotSaver(view, scale, activity, c);
    }

    // Lets checked exceptions escape a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
