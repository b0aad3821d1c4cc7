/*
 * Renders a view into a PNG in the app's cache directory and returns a content URI for it, as the
 * body of a Kotlin suspend lambda. invoke builds a fresh instance through create with the given
 * continuation and runs invokeSuspend at once. create copies the view, scale and activity into
 * that new instance. All the work is synchronous inside invokeSuspend, so whatever context runs
 * the lambda does the drawing and the file write.
 */
package app.pdf.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.first.puc.PdfTextActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class ScreenshotSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfTextActivity activity;
    public final View view;
    public final float scale;

    public ScreenshotSaver(View view, float scale, PdfTextActivity activity, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.scale = scale;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ResultKt.throwOnFailure($result);

            // Draw view into a scaled bitmap
            View view = this.view;
            float scale = this.scale;
            // Scale sets the pixel size: a 1080x1920 view at 0.5 gives a 540x960 bitmap, and
            // canvas.scale below shrinks the drawing to fit. The cast truncates, and a width or
            // height of 0 makes createBitmap throw.
            int width = (int) (view.getWidth() * scale), height = (int) (view.getHeight() * scale);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            view.draw(canvas);

            // Save bitmap to file
            PdfTextActivity activity = this.activity;
            // The fixed name means each capture replaces the last one, and the delete removes the
            // old file before writing.
            File file = new File(activity.getCacheDir(), "Screenshot.png");
            file.delete();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Pixels are freed only after compress has written them, and the bitmap can't be used
            // after this.
            bitmap.recycle();

            // Get content URI of the screenshot file
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);

            // The authority must match the FileProvider declared for the package name plus
            // .fileprovider, or getUriForFile throws IllegalArgumentException.
            return uri;
        } catch (Throwable undeclared) {
            // Rethrows the throwable unchanged, including an IOException from the stream, without
            // wrapping it.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Object invoke(Object $result, Object p2) {
        // The scope argument is passed on to create, which does not use it.
        return ((ScreenshotSaver) create((CoroutineScope) $result, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object p2, Continuation c) {
        float scale = this.scale;
        PdfTextActivity activity = this.activity;
        return new ScreenshotSaver(view, scale, activity, c);
    }

    // Lets checked exceptions escape a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, is thrown as it is, and the
        // declared return value is never produced.
        throw (T) thrown;
    }

}
