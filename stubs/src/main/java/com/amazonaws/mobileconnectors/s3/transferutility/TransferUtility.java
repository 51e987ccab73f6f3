// Stand-in for the AWS SDK's TransferUtility; the app builds it (Util.getTransferUtility) but
// transfers nothing with it.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import com.amazonaws.services.s3.AmazonS3Client;

public class TransferUtility {
    public TransferUtility(AmazonS3Client s3, Context context) { }
}
