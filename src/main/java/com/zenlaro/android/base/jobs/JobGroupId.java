/*
 * String keys for Params.setGroupId; jobs given the same key run one at a time in the job queue.
 */
package com.zenlaro.android.base.jobs;

public class JobGroupId {
    public static final String ConfigurationJobGroupId = "ConfigurationJobGroupId";
    public static final String CreatePaymentJobGroupId = "CreatePaymentJobGroupId";
    public static final String UpdatePaymentJobGroupId = "UpdatePaymentJobGroupId";
    public static final String MessageJobGroupId = "MessageJobGroupId";
}
