/*
 * Matches only a cache's namespace files, whose names start with the cache name plus '#', and
 * never the cache's own file.
 */
package app.cache;

import java.io.File;
import java.io.FilenameFilter;

public class CachePrefixFilter implements FilenameFilter {

    public final PersistentCache cache;

    public CachePrefixFilter(PersistentCache cache) {
        this.cache = cache;
    }

    @Override
    public boolean accept(File directory, String filename) {
        return filename.startsWith(cache.name + "#");
    }

}
