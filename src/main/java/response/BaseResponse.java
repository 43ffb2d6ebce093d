package response;

import java.io.Serializable;

import logging.LogPolicy;
import mq1.c_2;

public class BaseResponse implements Serializable {
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = -1467331010057305647L;

    @c_2("logPolicy")
    public LogPolicy mLogPolicy = LogPolicy.NORMAL;

    @c_2("nextRequestPeriodInMs")
    public long mLowFreqNextRequestPeriodInMs;

    @c_2("connected")
    public boolean mConnected = true;

}
