/*
 * Runs a list of processors in order over a response body. Each step's output becomes the next
 * step's input, and the last result is returned as OUTPUT.
 */
package uk.co.quarator.httpclient.processors;

import java.util.List;

public class BBCHttpResponseProcessorChain<OUTPUT> {

    public final List<BBCHttpResponseProcessor<?, ?>> responseProcessors;

    public BBCHttpResponseProcessorChain(List<BBCHttpResponseProcessor<?, ?>> responseProcessors) {
        this.responseProcessors = responseProcessors;
    }

    /**
     * Types are only checked by casts at run time. With an empty list the byte array itself is
     * returned. With [StringResponseProcessor] the bytes come back as a String.
     */
    public OUTPUT process(byte[] responseAsByteArray) throws BBCHttpResponseProcessor.ResponseProcessorException {
        Object result = responseAsByteArray;
        for (BBCHttpResponseProcessor<?, ?> responseProcessor : responseProcessors) {
            BBCHttpResponseProcessor<Object, ?> processor = (BBCHttpResponseProcessor<Object, ?>) responseProcessor;
            result = processor.process(result);
        }
        return (OUTPUT) result;
    }

    /**
     * Equality depends only on the processor lists, in order. OUTPUT is erased and plays no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BBCHttpResponseProcessorChain that = (BBCHttpResponseProcessorChain) o;

        return responseProcessors != null ? responseProcessors.equals(that.responseProcessors) : that.responseProcessors == null;

    }

    @Override
    public int hashCode() {
        return responseProcessors != null ? responseProcessors.hashCode() : 0;
    }
}
