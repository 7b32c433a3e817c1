/*
 * Decodes the body bytes with the platform's default charset, as new String(byte[]) does.
 */
package uk.co.quarator.httpclient.processors;

public class StringResponseProcessor implements BBCHttpResponseProcessor<byte[], String> {

    @Override
    public String process(byte[] result) {
        return new String(result);
    }
}
