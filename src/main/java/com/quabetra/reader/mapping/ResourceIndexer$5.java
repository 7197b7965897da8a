package com.quabetra.reader.mapping;

import java.util.zip.ZipFile;

/**
 * Keeps the given source for a provider yielding ZipFile.
 */
final class ResourceIndexer$5 extends ResourceIndexer.Provider<ZipFile> {
    public final ResourceIndexer.Source pkg;

    public ResourceIndexer$5(ResourceIndexer.Source source) {
        this.pkg = source;
    }
}
