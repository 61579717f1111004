/*
 * Flow that reads a body from a source flow as text. On collect it wraps the downstream collector
 * in a DecodingReader configured with the stored charset, content info and channel, then collects
 * the delegate into it. The only behavioural choice is the mode flag handed to the reader.
 */
package body.reader;

import content.ContentInfo;
import continuation.Continuation;
import flow.Flow;
import app.coroutines.FlowCollector;
import flow.SourceFlow;
import intrinsics.CoroutineSingletons;
import unit.UnitValue;

import io.ktor.utils.io.n_2;

import java.nio.charset.Charset;

public final class TextBodyReader implements Flow {
    public final ContentInfo contentInfo;
    public final n_2 channel;
    public final Charset charset;
    public final Flow delegate;
    /**
     * Selector for the reader: 0 picks reader mode 0, and any other value picks reader mode 1.
     */
    public final int mode;

    public TextBodyReader(SourceFlow sourceFlow, Charset charset, ContentInfo contentInfo, n_2 channel, int mode) {
        this.mode = mode;
        this.delegate = sourceFlow;
        this.charset = charset;
        this.contentInfo = contentInfo;
        this.channel = channel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Example: mode 5 falls to the default branch and builds a reader with mode 1.
        switch (this.mode) {
            case 0: {
                DecodingReader decodingReader = new DecodingReader(flowCollector, this.charset, this.contentInfo, this.channel, 0);
                Object objCollect = this.delegate.collect(decodingReader, continuation);
                // If the delegate finished without suspending, the result is Unit. Otherwise the
                // suspension marker is returned so the caller suspends.
                return objCollect != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : objCollect;
            }
            default: {
                DecodingReader decodingReader = new DecodingReader(flowCollector, this.charset, this.contentInfo, this.channel, 1);
                Object objCollect = this.delegate.collect(decodingReader, continuation);
                return objCollect != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : objCollect;
            }
        }
    }
}
