/*
 * Stand-in for AndroidX FileProvider.SimplePathStrategy: the provider's authority and its named
 * roots (name -> canonical directory), as declared in the provider's paths XML.
 */
package provider;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class PathConfig {
    public final String authority;
    public final HashMap<String, File> roots = new HashMap<>();

    public PathConfig(String authority) {
        this.authority = authority;
    }

    /** Whether path is rootPath itself or lies below it. */
    public static boolean isChildPath(String path, String rootPath) {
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
        if (!isChildPath(file.getPath(), root.getPath())) {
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
