// A small working replacement for the kbeanie image chooser library (ImageChooserManager), written
// for this project.
//
// choose() starts the gallery (ACTION_GET_CONTENT, image/*, request code 291) or the camera
// (ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT = a new file under the folder, request code 294; it
// returns that file's path, which reinitialize(path) restores after the activity was recreated).
// submit(requestCode, data) turns the result into a ChosenImage and calls
// listener.onImageChosen(image), or listener.onError(reason): a picked file path, file:// Uri or
// content:// Uri (its bytes copied to a file under the folder), or the shot file. The folder is
// <external files dir, else files dir>/<folder name>. Thumbnails are scaled JPEG copies in that
// folder (the original path when the image can't be decoded, or when thumbnails are off).
// Results arrive on the calling thread.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {
    private static final String DEFAULT_FOLDER = "imagechooser";
    private static final int THUMBNAIL_SIZE = 400;
    private static final int THUMBNAIL_SMALL_SIZE = 100;

    private final Activity activity;
    private final Fragment fragment;
    private final int type;
    private final String folderName;
    private final boolean createThumbnails;
    private ImageChooserListener listener;
    private String filePathOriginal;

    public ImageChooserManager(Activity activity, int type) {
        this(activity, null, type, DEFAULT_FOLDER, true);
    }

    public ImageChooserManager(Activity activity, int type, String folderName, boolean shouldCreateThumbnails) {
        this(activity, null, type, folderName, shouldCreateThumbnails);
    }

    public ImageChooserManager(Fragment fragment, int type) {
        this(null, fragment, type, DEFAULT_FOLDER, true);
    }

    public ImageChooserManager(Fragment fragment, int type, String folderName, boolean shouldCreateThumbnails) {
        this(null, fragment, type, folderName, shouldCreateThumbnails);
    }

    private ImageChooserManager(Activity activity, Fragment fragment, int type, String folderName,
            boolean createThumbnails) {
        this.activity = activity;
        this.fragment = fragment;
        this.type = type;
        this.folderName = folderName == null || folderName.length() == 0 ? DEFAULT_FOLDER : folderName;
        this.createThumbnails = createThumbnails;
    }

    public void setImageChooserListener(ImageChooserListener imageChooserListener) {
        listener = imageChooserListener;
    }

    public int getChooserType() {
        return type;
    }

    /** Restores the path of the file a capture writes to (after the activity was recreated). */
    public void reinitialize(String path) {
        filePathOriginal = path;
    }

    /** Starts the gallery or the camera; for the camera, returns the path the shot goes to. */
    public String choose() {
        Context context = context();
        if (context == null) {
            error("no activity");
            return null;
        }
        try {
            if (type == ChooserType.REQUEST_PICK_PICTURE) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                start(intent, ChooserType.REQUEST_PICK_PICTURE);
                return null;
            }
            if (type == ChooserType.REQUEST_CAPTURE_PICTURE) {
                File file = new File(folder(context), "IMG_" + System.currentTimeMillis() + ".jpg");
                filePathOriginal = file.getAbsolutePath();
                Uri output = Uri.fromFile(file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                // Given here, the clip data and grants keep the platform from turning the file Uri
                // into a media-store Uri on the way out.
                intent.setClipData(ClipData.newRawUri("", output));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                start(intent, ChooserType.REQUEST_CAPTURE_PICTURE);
                return filePathOriginal;
            }
            error("unknown chooser type " + type);
        } catch (IOException e) {
            error("cannot make the image folder: " + e.getMessage());
        } catch (RuntimeException e) {
            // no gallery or camera app, or the system refused the intent
            error("cannot start the chooser: " + e);
        }
        return null;
    }

    /** Hands the result of the activity choose() started (requestCode 291 or 294) to the listener. */
    public void submit(int requestCode, Intent data) {
        Context context = context();
        if (context == null) {
            error("no activity");
            return;
        }
        try {
            String path;
            if (requestCode == ChooserType.REQUEST_PICK_PICTURE) {
                Uri uri = data == null ? null : data.getData();
                if (uri == null) {
                    error("no image was picked");
                    return;
                }
                path = resolve(context, uri);
            } else if (requestCode == ChooserType.REQUEST_CAPTURE_PICTURE) {
                File shot = filePathOriginal == null ? null : new File(filePathOriginal);
                if (shot != null && shot.length() > 0) {
                    path = shot.getAbsolutePath();
                } else if (data != null && data.getData() != null) {
                    path = resolve(context, data.getData());
                } else {
                    error("no picture was taken");
                    return;
                }
            } else {
                return;
            }
            if (path == null) {
                return;
            }
            File original = new File(path);
            if (!original.isFile() || original.length() == 0) {
                error("no image file at " + path);
                return;
            }
            ChosenImage image = new ChosenImage();
            image.setFilePathOriginal(original.getAbsolutePath());
            if (createThumbnails) {
                File dir = folder(context);
                image.setFileThumbnail(scaledCopy(original, dir, "_thumb", THUMBNAIL_SIZE));
                image.setFileThumbnailSmall(scaledCopy(original, dir, "_thumb_small", THUMBNAIL_SMALL_SIZE));
            } else {
                image.setFileThumbnail(image.getFilePathOriginal());
                image.setFileThumbnailSmall(image.getFilePathOriginal());
            }
            if (listener != null) {
                listener.onImageChosen(image);
            }
        } catch (IOException e) {
            error("cannot read the image: " + e.getMessage());
        } catch (RuntimeException e) {
            error("cannot read the image: " + e);
        }
    }

    /** The file a picked Uri names; content is copied into the folder. Null after an error. */
    private String resolve(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            error("cannot read " + uri);
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String mime;
        try {
            mime = resolver.getType(uri);
        } catch (RuntimeException e) {
            mime = null;
        }
        String extension = mime != null && mime.endsWith("png") ? ".png" : ".jpg";
        File copy = new File(folder(context), "IMG_" + System.currentTimeMillis() + extension);
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            error("cannot open " + uri);
            return null;
        }
        OutputStream out = new FileOutputStream(copy);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
        return copy.getAbsolutePath();
    }

    /** A JPEG copy at most maxSide px a side, or the original path when it can't be decoded. */
    private static String scaledCopy(File original, File dir, String suffix, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return original.getAbsolutePath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        if (bitmap == null) {
            return original.getAbsolutePath();
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        if (longest > maxSide) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, width * maxSide / longest), Math.max(1, height * maxSide / longest), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File copy = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + suffix + ".jpg");
        try {
            OutputStream out = new FileOutputStream(copy);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return original.getAbsolutePath();
        } finally {
            bitmap.recycle();
        }
    }

    private Context context() {
        if (activity != null) {
            return activity;
        }
        return fragment == null ? null : fragment.getActivity();
    }

    private File folder(Context context) throws IOException {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, folderName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return dir;
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private void error(String reason) {
        if (listener != null) {
            listener.onError(reason);
        }
    }
}
