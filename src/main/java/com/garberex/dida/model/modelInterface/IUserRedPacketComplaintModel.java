/*
 * Declares filing complainContent against a redPacketId, with the outcome sent to IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IUserRedPacketComplaintModel {
    void userComplaint(String diandiToken, String redPacketId, String complainContent, IResultListener listener);

}
