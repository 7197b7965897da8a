/*
 * A ResourceIndexer.Provider for ZipFile that only stores the Source passed to its constructor.
 */
package com.quabetra.reader.mapping;

import java.util.zip.ZipFile;

final class ZipFileProvider extends ResourceIndexer.Provider<ZipFile> {
    public final ResourceIndexer.Source pkg;

    public ZipFileProvider(ResourceIndexer.Source source) {
        this.pkg = source;
    }
}
