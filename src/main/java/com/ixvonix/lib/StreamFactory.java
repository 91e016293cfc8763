/*
 * Builds token parsers and generators over strings, char arrays, byte arrays, readers and input
 * streams, and over writers and output streams. All of them share this factory's feature bitmasks,
 * codec, quote character, depth limit and pretty printer. Every call first creates a
 * StreamContext. Its BufferPool is a fresh pool unless feature 4 of parserFeatures is set, in
 * which case a pool is reused through a soft reference kept in RecyclerHolder. Char-based parsers
 * get a child of bufferRecycler, while byte-based parsers receive both root tables through
 * ParserBootstrapper. The mask defaults are computed once in the static initializer.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.Writer;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public class StreamFactory
extends BaseSerializable
implements Serializable {
    public static final int DEFAULT_GENERATOR_FEATURES;
    public static final int DEFAULT_OUTPUT_FEATURES;
    public static final SerializableText DEFAULT_PRETTY_PRINTER;
    public static final int DEFAULT_PARSER_FEATURES;
    private static final long serialVersionUID = 2;
    /**
     * This field is transient, so deserialization leaves it unset. readResolve rebuilds the
     * factory to give it a fresh root.
     */
    public final transient CharSymbolTable bufferRecycler = CharSymbolTable.createRoot();
    public int generatorFeatures = DEFAULT_GENERATOR_FEATURES;
    public AbstractBase codec;
    public final transient ByteSymbolTable symbolTable = ByteSymbolTable.createRoot();
    public int parserFeatures = DEFAULT_PARSER_FEATURES;
    public int outputFeatures = DEFAULT_OUTPUT_FEATURES;
    public SerializableText prettyPrinter = DEFAULT_PRETTY_PRINTER;
    /**
     * Only positive values are passed to setMaxDepth. Zero or a negative value leaves generators
     * at their own depth setting.
     */
    public int maxDepth;
    public final char quoteChar;

    public StreamFactory() {
        this(null);
    }

    public StreamFactory(AbstractBase abstractBase) {
        this.codec = abstractBase;
        this.quoteChar = (char)34;
    }

    /**
     * Copies the configuration but not the transient tables; the field initializers give this
     * instance new roots.
     */
    public StreamFactory(StreamFactory streamFactory, AbstractBase abstractBase) {
        this.codec = abstractBase;
        this.parserFeatures = streamFactory.parserFeatures;
        this.generatorFeatures = streamFactory.generatorFeatures;
        this.outputFeatures = streamFactory.outputFeatures;
        this.prettyPrinter = streamFactory.prettyPrinter;
        this.maxDepth = streamFactory.maxDepth;
        this.quoteChar = streamFactory.quoteChar;
    }

    public TokenParser createParser(String string) throws IOException, StreamParseException {
        int length = string.length();
        // Strings of up to 32768 chars, such as a 100-char one, are copied into a buffer from the
        // context's recycler and parsed as an array. A 40000-char string goes through a
        // StringReader instead.
        if (length <= 32768) {
            StreamContext context = this.createContext(string, true);
            context.verifyAllocation(context.tokenBuffer);
            char[] buffer = context.recycler.allocCharBuffer(0, length);
            context.tokenBuffer = buffer;
            string.getChars(0, length, buffer, 0);
            // true is passed here because this buffer came from the recycler, unlike the
            // caller-owned array in createParser(char[]).
            return this.createParser(buffer, 0, length, context, true);
        }
        return this.createParser(new StringReader(string));
    }

    public StreamContext createContext(Object source, boolean managed) {
        BufferPool recycler;
        // With feature 4 off, every context gets its own new BufferPool and nothing is shared.
        if (FeatureFlags.isEnabled(4, this.parserFeatures)) {
            SoftReference<BufferPool> reference = RecyclerHolder.recyclerRef.get();
            if (reference == null) {
                recycler = null;
            } else {
                recycler = reference.get();
            }
            // If there is no reference, or the soft reference has been cleared, the result is null
            // and a new pool is made.
            if (recycler == null) {
                recycler = new BufferPool();
                ReferenceTracker tracker = RecyclerHolder.referenceTracker;
                SoftReference newReference;
                // With a tracker present, the new reference is tied to the tracker's queue and
                // recorded in trackedReferences, so a later drain can remove it once it has been
                // collected.
                if (tracker != null) {
                    ReferenceQueue queue = tracker.referenceQueue;
                    newReference = new SoftReference<>(recycler, queue);
                    tracker.trackedReferences.put(newReference, Boolean.TRUE);
                    // Drop references the garbage collector has already cleared
                    while (true) {
                        SoftReference staleReference = (SoftReference) tracker.referenceQueue.poll();
                        if (staleReference == null) {
                            break;
                        }
                        tracker.trackedReferences.remove(staleReference);
                    }
                } else {
                    newReference = new SoftReference<>(recycler);
                }
                // Later contexts reuse this pool until the garbage collector clears it.
                RecyclerHolder.recyclerRef.set(newReference);
            }
        } else {
            recycler = new BufferPool();
        }
        return new StreamContext(recycler, source, managed);
    }

    public TokenGenerator createGenerator(Writer writer, StreamContext context) throws IOException {
        BaseGenerator generator = new WriterGenerator(context, this.outputFeatures, this.codec, writer, this.quoteChar);
        int maxDepth = this.maxDepth;
        // The depth limit and the printer are set only when they differ from the defaults. The
        // printer check compares references, so an equal but distinct printer is still set.
        if (maxDepth > 0) {
            generator.setMaxDepth(maxDepth);
        }
        SerializableText prettyPrinter = this.prettyPrinter;
        if (prettyPrinter != DEFAULT_PRETTY_PRINTER) {
            generator.printer = prettyPrinter;
        }
        return generator;
    }

    /**
     * The end index passed on is offset plus length; for example, offset 5 and length 10 cover
     * chars 5 through 14.
     */
    public TokenParser createParser(char[] cArray, int offset, int length, StreamContext context, boolean recyclable) throws IOException {
        return new ReaderParser(context, this.generatorFeatures, null, this.codec, this.bufferRecycler.makeChild(this.parserFeatures), cArray, offset, offset + length, recyclable);
    }

    public TokenGenerator createGenerator(OutputStream stream) throws IOException {
        StreamContext context = this.createContext(stream, false);
        context.encoding = 1;
        BaseGenerator generator = new StreamGenerator(context, this.outputFeatures, this.codec, stream, this.quoteChar);
        int maxDepth = this.maxDepth;
        if (maxDepth > 0) {
            generator.setMaxDepth(maxDepth);
        }
        SerializableText prettyPrinter = this.prettyPrinter;
        if (prettyPrinter != DEFAULT_PRETTY_PRINTER) {
            generator.printer = prettyPrinter;
        }
        return generator;
    }

    public TokenParser createParser(InputStream inputStream) throws IOException, StreamParseException {
        StreamContext context = this.createContext(inputStream, false);
        // Byte input goes through ParserBootstrapper, which receives both symbol-table roots
        // together with the feature masks.
        return new ParserBootstrapper(context, inputStream).constructParser(this.generatorFeatures, this.codec, this.symbolTable, this.bufferRecycler, this.parserFeatures);
    }

    public TokenParser createParser(Reader reader) throws IOException, StreamParseException {
        StreamContext context = this.createContext(reader, false);
        return new ReaderParser(context, this.generatorFeatures, reader, this.codec, this.bufferRecycler.makeChild(this.parserFeatures));
    }

    public TokenParser createParser(byte[] byArray) throws IOException, StreamParseException {
        StreamContext context = this.createContext(byArray, true);
        int length = byArray.length;
        return new ParserBootstrapper(context, byArray, 0, length).constructParser(this.generatorFeatures, this.codec, this.symbolTable, this.bufferRecycler, this.parserFeatures);
    }

    public TokenParser createParser(char[] cArray) throws IOException {
        return this.createParser(cArray, 0, cArray.length, this.createContext(cArray, true), false);
    }

    /**
     * Runs after deserialization and returns a copy made with the copy constructor, which restores
     * the transient tables that deserialization left null.
     */
    public Object readResolve() {
        return new StreamFactory(this, this.codec);
    }

    static {
        // Only the first four factory feature values are checked. Each one that is on by default
        // sets the bit at its ordinal; for example, ordinals 0 and 2 give 0b101, which is 5.
        int[] factoryFeatures = FeatureFlags.factoryFeatureValues();
        int parserDefaults = 0;
        for (int index = 0; index < 4; index++) {
            int feature = factoryFeatures[index];
            if (FeatureFlags.isEnabledByDefault(feature)) {
                parserDefaults |= 1 << FeatureFlags.ordinal(feature);
            }
        }
        DEFAULT_PARSER_FEATURES = parserDefaults;
        TokenParser.Feature[] features = TokenParser.Feature.values();
        int generatorDefaults = 0;
        // The first fifteen TokenParser.Feature values add their masks when enabledByDefault is
        // set. Any later values are ignored, and an array with fewer than fifteen would throw
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < 15; index++) {
            TokenParser.Feature feature = features[index];
            if (feature.enabledByDefault) {
                generatorDefaults |= feature.mask;
            }
        }
        DEFAULT_GENERATOR_FEATURES = generatorDefaults;
        DEFAULT_OUTPUT_FEATURES = TokenGenerator.Feature.collectDefaults();
        DEFAULT_PRETTY_PRINTER = PrinterDefaults.ROOT_SEPARATOR;
    }
}
