/*
 * Stand-in for AndroidX androidx.core.content.FileProvider: a content provider that serves files
 * below the roots named in its paths XML (meta-data android.support.FILE_PROVIDER_PATHS) as
 * content://<authority>/<root name>/<path> URIs, e.g. to hand a downloaded APK to the installer.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
    private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";
    private static final HashMap<String, FileProvider.SimplePathStrategy> cache = new HashMap<>();

    /** The roots of the provider with this authority, read once from its paths XML. */
    public static FileProvider.SimplePathStrategy getPathStrategy(Context context, String authority) {
        synchronized (cache) {
            FileProvider.SimplePathStrategy config = cache.get(authority);
            if (config == null) {
                try {
                    config = parsePathStrategy(context, authority);
                } catch (IOException | XmlPullParserException e) {
                    throw new IllegalArgumentException("Failed to parse " + META_DATA_FILE_PROVIDER_PATHS + " meta-data", e);
                }
                cache.put(authority, config);
            }
            return config;
        }
    }

    private static FileProvider.SimplePathStrategy parsePathStrategy(Context context, String authority)
            throws IOException, XmlPullParserException {
        FileProvider.SimplePathStrategy config = new FileProvider.SimplePathStrategy(authority);
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null || info.metaData == null) {
            throw new IllegalArgumentException("Missing " + META_DATA_FILE_PROVIDER_PATHS + " meta-data for " + authority);
        }
        XmlResourceParser in = context.getResources().getXml(info.metaData.getInt(META_DATA_FILE_PROVIDER_PATHS));
        int type;
        while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String name = in.getAttributeValue(null, "name");
            String path = in.getAttributeValue(null, "path");
            File target = null;
            // The public FileProvider also accepts "external-media-path"; this stub has no case
            // for that tag, so such a root is skipped.
            switch (in.getName()) {
                case "root-path":
                    target = new File("/");
                    break;
                case "files-path":
                    target = context.getFilesDir();
                    break;
                case "cache-path":
                    target = context.getCacheDir();
                    break;
                case "external-path":
                    target = Environment.getExternalStorageDirectory();
                    break;
                case "external-files-path":
                    target = context.getExternalFilesDir(null);
                    break;
                case "external-cache-path":
                    target = context.getExternalCacheDir();
                    break;
            }
            if (target != null) {
                config.addRoot(name, path == null ? target : new File(target, path));
            }
        }
        return config;
    }

    private File fileFor(Uri uri) {
        return getPathStrategy(getContext(), uri.getAuthority()).getFileForUri(uri);
    }

    /**
     * The public FileProvider checks in attachInfo that the provider is not exported and grants
     * URI permissions, throwing SecurityException otherwise; this stub has no such check.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        File file = fileFor(uri);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    /** The display name and size of the file, the columns a receiving app asks for. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection argument is ignored here and both columns are always returned, whereas
        // the public FileProvider returns only the requested columns.
        File file = fileFor(uri);
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, 1);
        cursor.addRow(new Object[] {file.getName(), file.length()});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return fileFor(uri).delete() ? 1 : 0;
    }

    /**
     * FileProvider.SimplePathStrategy: the provider's authority and its named roots (name ->
     * canonical directory), as declared in the provider's paths XML.
     */
    public static final class SimplePathStrategy {
        public final String authority;
        public final HashMap<String, File> roots = new HashMap<>();

        public SimplePathStrategy(String authority) {
            this.authority = authority;
        }

        /** Whether path is rootPath itself or lies below it. */
        public static boolean belongsToRoot(String path, String rootPath) {
            String root = rootPath.endsWith("/") ? rootPath.substring(0, rootPath.length() - 1) : rootPath;
            return path.equals(root) || path.startsWith(root + "/");
        }

        /** The file a content URI of this authority names (root name, then the path below it). */
        public File getFileForUri(Uri uri) {
            String path = uri.getEncodedPath();
            int split = path.indexOf('/', 1);
            String name = Uri.decode(path.substring(1, split));
            File root = roots.get(name);
            if (root == null) {
                throw new IllegalArgumentException("Unable to find configured root for " + uri);
            }
            File file = new File(root, Uri.decode(path.substring(split + 1)));
            try {
                file = file.getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            if (!belongsToRoot(file.getPath(), root.getPath())) {
                throw new SecurityException("Resolved path jumped beyond configured root");
            }
            return file;
        }

        /** Adds a root under name (FileProvider does, from the paths XML); kept in canonical form. */
        public void addRoot(String name, File dir) {
            try {
                roots.put(name, dir.getCanonicalFile());
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + dir, e);
            }
        }
    }
}
