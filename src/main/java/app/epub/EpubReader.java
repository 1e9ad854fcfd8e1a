/*
 * Builds a Book from an epub zip archive. readEpub turns each file entry into a resource: a lazy
 * one that records only name and size for the listed media types, or one backed by a stream that
 * openEntryStream opens after checking the entry's local header. It then takes the mimetype and
 * container entries out of the resources and uses findPackageResource to locate the package
 * document from the container's rootfile path. PackageDocumentReader fills the book from that
 * document, and the NCX navMap becomes the table of contents. Failures in the package and NCX
 * steps are logged, not thrown, so a partly read book is still returned.
 */
package app.epub;

import dom.DomUtil;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import logging.Log;
import logging.Logs;

import media.MediaTypes;

import net.sf.jazzlib.ZipException;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.LazyResource;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Resources;
import nl.siegmann.epublib.domain.TableOfContents;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import text.TextUtil;

import xml.XmlDocuments;

import zip.DecompressingInputStream;
import zip.Decompressor;
import zip.ZipArchive;
import zip.ZipArchiveEntry;

/**
 * Reads an epub file.
 * 
 */
public final class EpubReader {
	
    public static final Log LOG = Logs.getLogger(EpubReader.class);

    /**
     * Loads the book from the zip file.
     *
     * @param zipFile         the epub zip file
     * @param lazyLoadedTypes the media types whose resources are loaded lazily
     * @throws IOException on error
     */
    public static Book readEpub(ZipArchive zipFile, List lazyLoadedTypes) throws IOException {
        int loaderFlag = ResourceLoader.initFlag;
        Resources resources = new Resources();
        ZipArchive.EntryEnumeration entries = null;
        try {
            Iterator iterator = zipFile.getEntries().values().iterator();
            entries = new ZipArchive.EntryEnumeration(iterator);
        } catch (IOException e) { throw e; }
        while (entries.hasMoreElements()) {
            ZipArchiveEntry entry = (ZipArchiveEntry) entries.nextElement();
            // Directory entries, whose names end in '/', carry no data and are skipped.
            if (entry == null || entry.name.endsWith("/")) {
                continue;
            }
            final String entryName = entry.name;
            Resource resource;
            // The lazy path is taken only when the list is non-empty and contains the media type
            // worked out from the entry's file name; otherwise a stream is opened now.
            if (lazyLoadedTypes != null && !lazyLoadedTypes.isEmpty() && lazyLoadedTypes.contains(MediaTypes.determineMediaType(entryName))) {
                // Bit 1 of knownFlags marks the uncompressed size as known, and the mask keeps its
                // low 32 bits as an unsigned value; an unknown size is passed as -1.
                long size = (entry.knownFlags & 1) != 0 ? 0xffffffffL & entry.size : -1L;
                resource = new LazyResource(zipFile.name, size, entryName);
            } else {
                resource = new Resource(openEntryStream(zipFile, entry), entryName);
            }
            if (resource.getMediaType() == MediaTypes.XHTML) {
                resource.setInputEncoding("utf-8");
            }
            resources.add(resource);
        }
        Book result = new Book();
        // Both entries are taken out of the resources, so neither ends up among the book's own
        // resources.
        resources.remove("mimetype");
        Resource containerResource = resources.remove("META-INF/container.xml");
        Resource packageResource = findPackageResource(containerResource, resources);
        // A failure while reading the package document is only logged, and reading goes on with
        // whatever was filled in.
        try {
            PackageDocumentReader.read(packageResource, result, resources);
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
        result.setOpfResource(packageResource);
        Log ncxLog = NcxDocument.LOG;
        Resource tocResource = result.getSpine().getTocResource();
        Resource ncxResource;
        if (tocResource == null) {
            ncxLog.error("Book does not contain a table of contents file");
            ncxResource = null;
        } else {
            // If the TOC lookup succeeds but parsing throws, the NCX resource stays set even
            // though no table of contents is set.
            ncxResource = null;
            try {
                ncxResource = result.getSpine().getTocResource();
                if (ncxResource != null) {
                    // Any exception while parsing the NCX or finding its navMap element is caught
                    // below and logged.
                    ArrayList tocReferences = NcxDocument.readTocReferences(DomUtil.getFirstElementByTagNameNS(XmlDocuments.parse(ncxResource).getDocumentElement(),
                            "http://www.daisy.org/z3986/2005/ncx/", "navMap").getChildNodes(), result);
                    result.setTableOfContents(new TableOfContents(tocReferences));
                }
            } catch (Exception e) {
                ncxLog.error(e.getMessage(), e);
            }
        }
        result.setNcxResource(ncxResource);
        return result;
    }

    /**
     * Opens a stream over the data of the given entry after checking its local header.
     * @param zipFile the zip file
     * @param entry the entry to read
     * @return the stream over the (decompressed) entry data
     * @throws IOException on error
     */
    private static FilterInputStream openEntryStream(ZipArchive zipFile, ZipArchiveEntry entry) throws IOException {
        // The entry is looked up again by name; a missing name throws NoSuchElementException, not
        // a ZipException.
        HashMap entriesByName = zipFile.getEntries();
        String name = entry.name;
        ZipArchiveEntry localEntry = (ZipArchiveEntry) entriesByName.get(name);
        if (localEntry == null) {
            throw new NoSuchElementException(name);
        }
        long dataOffset;
        // The shared RandomAccessFile and header buffer are used under a lock on raf, so that one
        // thread's seek and read do not interleave with another's.
        synchronized (zipFile.raf) {
            zipFile.raf.seek(localEntry.offset);
            zipFile.raf.readFully(zipFile.buffer);
            // 0x04034b50, the local file header signature
            if (ZipArchive.readLeInt(zipFile.buffer, 0) != 67324752) {
                throw new ZipException("Wrong Local header signature: " + zipFile.name);
            }
            // The compression method at offset 8 and the name length at offset 26 of the local
            // header must match the central entry.
            if (localEntry.method != ZipArchive.readLeShort(zipFile.buffer, 8)) {
                throw new ZipException("Compression method mismatch: " + zipFile.name);
            }
            if (localEntry.name.length() != ZipArchive.readLeShort(zipFile.buffer, 26)) {
                throw new ZipException("file name length mismatch: " + zipFile.name);
            }
            int variableLength = localEntry.name.length() + ZipArchive.readLeShort(zipFile.buffer, 28);
            // Data starts after the 30-byte fixed local header, the name and the extra field whose
            // length is at offset 28. For example, offset 1000, a 20-character name and 4 extra
            // bytes give 1000 + 30 + 24 = 1054.
            dataOffset = localEntry.offset + 30 + variableLength;
        }
        short method = localEntry.method;
        RandomAccessFile raf = zipFile.raf;
        // Bit 2 of knownFlags marks the compressed size as known; otherwise -1 is passed as the
        // partial stream's length.
        long compressedSize = (localEntry.knownFlags & 2) != 0 ? localEntry.compressedSize & 0xffffffffL : -1L;
        ZipArchive.PartialInputStream partialStream = new ZipArchive.PartialInputStream(raf, dataOffset, compressedSize);
        BufferedInputStream bufferedStream = new BufferedInputStream(partialStream);
        FilterInputStream stream = bufferedStream;
        // Method 0 (stored) returns the buffered raw bytes, method 8 (deflate) wraps them in a
        // decompressor, and any other method throws.
        if (method != 0) {
            if (method != 8) {
                throw new ZipException(android.support.v4.media.b_2.a("Unknown compression method ", method));
            }
            stream = new DecompressingInputStream(bufferedStream, new Decompressor());
        }
        return stream;
    }

	
    /**
     * Find the package resource in the given resources based on the container resource
     * @param containerResource the container resource
     * @param resources the resources
     * @return the package resource
     */
	private static Resource findPackageResource(Resource containerResource, Resources resources) {
        // Default path, kept when there is no container, or when its rootfile path is blank or
        // cannot be read.
        String packageResourceHref = "OEBPS/content.opf";
        if (containerResource != null) {
            String fullPath;
            try {
                Document containerDocument = XmlDocuments.parse(containerResource);
                // Takes the first rootfile of the first rootfiles element; if either is missing
                // the resulting exception is logged and the default path is used.
                Element rootFileElement = (Element) ((Element) containerDocument.getDocumentElement().getElementsByTagName("rootfiles").item(0)).getElementsByTagName("rootfile").item(0);
                fullPath = rootFileElement.getAttribute("full-path");
            } catch (Exception e) {
            	LOG.error(e.getMessage(), e);
            	fullPath = "OEBPS/content.opf";
            }
            if (!TextUtil.isBlank(fullPath)) {
                packageResourceHref = fullPath;
            }
        }
        Resource packageResource;
        // Removing the package document means it is not also kept as an ordinary book resource.
        packageResource = resources.remove(packageResourceHref);
		return packageResource;
	}

}
