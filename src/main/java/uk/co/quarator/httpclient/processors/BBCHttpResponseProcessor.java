/*
 * One conversion step from INPUT to OUTPUT. A failing step reports it as the checked
 * ResponseProcessorException, with a message and a cause.
 */
package uk.co.quarator.httpclient.processors;

public interface BBCHttpResponseProcessor<INPUT, OUTPUT> {

    OUTPUT process(INPUT result) throws ResponseProcessorException;

    public class ResponseProcessorException extends Exception {
        public ResponseProcessorException(String message, Exception e) {
            super(message, e);
        }
    }
}
