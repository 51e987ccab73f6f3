// Stand-in for the AWS SDK's S3 client; the app builds it (Util.getS3Client) but sends nothing with it.
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;

public class AmazonS3Client {
    public AmazonS3Client(AWSCredentialsProvider credentials, ClientConfiguration configuration) { }
}
