// Stand-in for the GDT ad SDK's AdData: what a loaded ad shows. The stand-in never loads an ad.
package com.qq.e.comm.pi;

public interface AdData {

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }

    String getTitle();

    String getDesc();

    int getAdPatternType();

    <T> T getProperty(Class<T> type);
}
