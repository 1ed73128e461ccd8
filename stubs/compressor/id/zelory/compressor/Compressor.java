// Stand-in for Compressor 1.x (id.zelory:compressor; Maven Central serves only 2.x and 3.x, without getDefault):
// getDefault(context).compressToFile(file) with the 1.x defaults: scaled to fit 612x816, JPEG at quality 80,
// written under the app's cache directory; the original is returned when it can't be read or written.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Compressor {
    private static volatile Compressor instance;

    private final File destinationDir;
    private final float maxWidth = 612f;
    private final float maxHeight = 816f;
    private final int quality = 80;

    private Compressor(Context context) {
        destinationDir = new File(context.getCacheDir(), "images");
    }

    public static Compressor getDefault(Context context) {
        if (instance == null) {
            synchronized (Compressor.class) {
                if (instance == null) instance = new Compressor(context.getApplicationContext());
            }
        }
        return instance;
    }

    public File compressToFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return file;
        float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, (int) (1 / scale));
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) return file;
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        // Unlike Compressor 1.x, which rotates the decoded bitmap by the file's EXIF orientation
        // tag, this scales the pixels as stored and applies no rotation.
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(destinationDir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        if (!destinationDir.exists() && !destinationDir.mkdirs()) return file;
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (IOException e) {
            return file;
        }
        return out;
    }
}
