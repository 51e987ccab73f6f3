// Stand-in for the AWS SDK's ClientConfiguration; the S3 client of this stand-in only keeps it.
package com.amazonaws;

public class ClientConfiguration {
    private int socketTimeout, connectionTimeout, maxErrorRetry, maxConnections;

    public void setSocketTimeout(int millis) { socketTimeout = millis; }
    public void setConnectionTimeout(int millis) { connectionTimeout = millis; }
    public void setMaxErrorRetry(int retries) { maxErrorRetry = retries; }
    public void setMaxConnections(int connections) { maxConnections = connections; }
}
