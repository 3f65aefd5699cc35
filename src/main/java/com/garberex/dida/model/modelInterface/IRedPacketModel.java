/*
 * Declares uploading files for a red packet and saving one, each reporting through
 * IResultListener.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.entity.Position;
import com.garberex.dida.listener.IResultListener;

import java.io.File;
import java.util.List;

public interface IRedPacketModel {
    void uploadRedPacketOSS(String diandiToken, int type, List<File> files, IResultListener listener);

    /**
     * amount is a string, location is a Position and validCards is a list of long ids, sent
     * together with the privates and show flags.
     */
    void saveRedPacket(String diandiToken, String amount, String payType, String redPacketType, String content, boolean privates, String provAdrId, boolean show, int lowCount, int bigCount, Position location, String address, List<Long> validCards, IResultListener listener);
}
